/*
 * Base for things placed on the map: name, position, facing and optional chat bubble. Subclasses
 * supply the per-frame update and paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Actor {
    public String name;
    public int posX, posY, direction;
    public ChatBubble chatBubble;
    public static byte altDirection = 2;

    public abstract void update();

    public abstract void paint(Graphics g);
}
