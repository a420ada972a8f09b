/*
 * Actor that follows its owner and finds that owner by id on each update. Each update it moves at
 * most 4 pixels per axis toward a spot 20 pixels left of the owner when the owner's direction is
 * 0, and 20 right otherwise. It stays still while the owner is not found.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Pet extends Actor {
    int ownerId, itemId;

    Pet(Player owner, int itemId) {
        ownerId = owner.id;
        this.itemId = itemId;
        posX = owner.posX - 20;
        posY = owner.posY;
    }

    public void update() {
        Player owner = World.findPlayer(ownerId);
        if (owner != null) {
            posX += Math.max(-4, Math.min(4, owner.posX + (owner.direction == 0 ? -20 : 20) - posX));
            posY += Math.max(-4, Math.min(4, owner.posY - posY));
        }
    }

    public void paint(Graphics g) {
        Painter.fillRect(posX - 4, posY - 8, 8, 8, 0xe0a040, g);
    }
}
