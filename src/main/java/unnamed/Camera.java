/*
 * Keeps the view origin centred on the player, clamped inside the map. For example, posX 100 on a
 * 240-wide screen gives max(0, min(240, -20)) = 0.
 */
package unnamed;

import main.App;
import main.GameMidlet;

public class Camera {
    public static int x, y;

    public static void center() {
        x = spotX();
        y = spotY();
    }

    static int spotX() {
        return Math.max(0, Math.min(GameMap.WIDTH - App.canvas.getWidth(), GameMidlet.player.posX - App.canvas.getWidth() / 2));
    }

    static int spotY() {
        return Math.max(0, Math.min(GameMap.HEIGHT - App.canvas.getHeight(), GameMidlet.player.posY - App.canvas.getHeight() / 2));
    }
}
