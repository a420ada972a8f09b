/*
 * One queued waypoint of a remote player's walk: target position and facing direction.
 */
package unnamed;

public class PathPoint {
    int x, y, direction;

    public PathPoint(int x, int y, int direction) {
        this.x = x;
        this.y = y;
        this.direction = direction;
    }
}
