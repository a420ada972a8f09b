/*
 * Lazily created singleton that turns room requests into Service.send calls, each with its own
 * command number.
 */
package unnamed;

public class RoomService {
    private static RoomService instance;

    public static RoomService getInstance() {
        if (instance == null)
            instance = new RoomService();
        return instance;
    }

    public void requestInfo(int type, int playerId) {
        // Command 8 sends the type as a byte, then the player id as an int.
        Service.getInstance().send(8, "bi", type, playerId, 0, null);
    }

    public void requestList(int type, int id) {
        Service.getInstance().send(9, "bi", type, id, 0, null);
    }

    public void move(int x, int y, int direction) {
        // x and y go as shorts, so values outside -32768..32767 keep only their low 16 bits;
        // direction goes as a byte.
        Service.getInstance().send(1, "ssb", x, y, direction, null);
    }

    public void chat(String text) {
        // The text goes as a UTF string; the numeric arguments play no part for the u field.
        Service.getInstance().send(2, "u", 0, 0, 0, text);
    }

    public void doAction(int targetId, int action) {
        // Command 10 sends the target id as an int, then the action as a byte.
        Service.getInstance().send(10, "ib", targetId, action, 0, null);
    }

    public void challenge(int playerId) {
        Service.getInstance().send(11, "i", playerId, 0, 0, null);
    }

    public void viewProfile(int playerId) {
        Service.getInstance().send(12, "i", playerId, 0, 0, null);
    }
}
