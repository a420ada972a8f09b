/*
 * Map exit with a position, a map id and a linked Portal. The static used flag is cleared by
 * Service whenever a room is entered.
 */
package unnamed;

public class Portal {
    public static boolean used;
    public static Portal target;
    public int x, y;
    int mapId;
    Portal to;

    Portal(int x, int y, int mapId, Portal to) {
        this.x = x;
        this.y = y;
        this.mapId = mapId;
        this.to = to;
    }
}
