/*
 * Holds the opponent list as a shared static vector of players. onLoad stores a received list,
 * drops the loading banner, then acts on openOnLoad. A value of 1 challenges the selected player,
 * 2 shows the list as a single tab, and anything else does nothing. The flag is then reset.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public class ChallengeList {
    private static ChallengeList instance;
    public static Vector entries;
    public static int openOnLoad;

    public static ChallengeList getInstance() {
        if (instance == null)
            instance = new ChallengeList();
        return instance;
    }

    /**
     * Linear search by id that returns null when the id is absent. entries must already be loaded.
     */
    public static Player find(int id) {
        for (int i = 0; i < entries.size(); i++) {
            Player player = (Player) entries.elementAt(i);
            if (player.id == id)
                return player;
        }
        return null;
    }

    public void add(Player player) {
        entries.addElement(player);
    }

    public void onLoad(Vector players) {
        entries = players;
        GameCanvas.endWaiting();
        if (openOnLoad == 1)
            GameScreen.challengePlayer(GameScreen.selectedPlayer);
        else if (openOnLoad == 2)
            show();
        // Resetting the flag means the next load does nothing unless openOnLoad is set again.
        openOnLoad = 0;
    }

    /**
     * Builds one profile row per opponent and shows them on the tab screen under a single tab.
     */
    void show() {
        Vector rows = new Vector();
        for (int i = 0; i < entries.size(); i++)
            rows.addElement(GameScreen.createProfileEntry((Player) entries.elementAt(i)));
        TabScreen.getInstance().setTabs(new String[] { "\u0110\u1ed1i Th\u1ee7" }, new Vector[] { rows }, null);
        TabScreen.getInstance().show();
    }
}
