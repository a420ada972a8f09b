/*
 * Callbacks that Service's reader loop calls while it holds the App.canvas lock. In openItemList,
 * empty id or extra arrays arrive as null.
 */
package unnamed;

import java.util.Vector;

public interface ServerListener {
    void onEnterRoom(byte mapId, byte roomId, short x, short y, Vector players);

    void onPlayerJoined(Player player);

    void onHouseInvite(byte type, int playerId);

    void onFightResult(int fromId, int toId, int result, String text);

    void onFightResultItem(int fromId, int toId, int result, String text, int value, int valueType);

    void onChallengeRequest(Player player);

    void showPlayerInfo(int playerId, Stats stats);

    void setItemList(Vector items);

    void openShop(String title, int category);

    void openItemList(int category, String title, short[] itemIds, int shopId, String[] extras);

    void showOptions(int requestId, int targetId, String text, String[] labels);

    void updateRanking(int[] ranks);
}
