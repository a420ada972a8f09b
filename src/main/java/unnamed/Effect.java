/*
 * Yellow square that flies from the attacker toward a point 20 pixels above the target player,
 * moving at most 6 pixels per axis each update. Once within 6 pixels on both axes, it leaves
 * GameScreen.effects, applies the fight item and resets the player's action to 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Effect {
    Player player;
    int x, y;

    Effect(Player player) {
        this.player = player;
        Player from = World.findPlayer(player.attackerId);
        // Starts at the target itself when the attacker is not in the world.
        x = (from != null ? from : player).posX;
        y = (from != null ? from : player).posY - 20;
    }

    public void update() {
        int dx = player.posX - x, dy = player.posY - 20 - y;
        if (Math.abs(dx) <= 6 && Math.abs(dy) <= 6) {
            GameScreen.effects.removeElement(this);
            GameScreen.applyFightItem(player);
            player.action = 0;
            return;
        }
        x += Math.max(-6, Math.min(6, dx));
        y += Math.max(-6, Math.min(6, dy));
    }

    public void paint(Graphics g) {
        Painter.fillRect(x - 3, y - 3, 6, 6, 0xffff00, g);
    }
}
