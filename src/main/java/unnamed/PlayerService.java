/*
 * Lazily created singleton with two senders: command 3 carries an expression byte, and command 13
 * carries a player id int.
 */
package unnamed;

public class PlayerService {
    private static PlayerService instance;

    public static PlayerService getInstance() {
        if (instance == null)
            instance = new PlayerService();
        return instance;
    }

    public void sendExpression(int value) {
        Service.getInstance().send(3, "b", value, 0, 0, null);
    }

    public void refreshPlayer(int playerId) {
        Service.getInstance().send(13, "i", playerId, 0, 0, null);
    }
}
