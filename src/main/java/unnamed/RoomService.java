package unnamed;

public class RoomService {
    private static RoomService instance;

    public static RoomService getInstance() {
        if (instance == null)
            instance = new RoomService();
        return instance;
    }

    public void requestInfo(int type, int playerId) {
        Service.getInstance().send(8, "bi", new int[] { type, playerId }, null);
    }

    public void requestList(int type, int id) {
        Service.getInstance().send(9, "bi", new int[] { type, id }, null);
    }

    public void move(int x, int y, int direction) {
        Service.getInstance().send(1, "ssb", new int[] { x, y, direction }, null);
    }

    public void chat(String text) {
        Service.getInstance().send(2, "u", null, text);
    }

    public void doAction(int targetId, int action) {
        Service.getInstance().send(10, "ib", new int[] { targetId, action }, null);
    }

    public void challenge(int playerId) {
        Service.getInstance().send(11, "i", new int[] { playerId }, null);
    }

    public void viewProfile(int playerId) {
        Service.getInstance().send(12, "i", new int[] { playerId }, null);
    }
}
