/*
 * Entry drawn as a 16-pixel icon taken from cell index of a horizontal strip. For example, index 3
 * takes the region starting at x 48.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

class IconMenuEntry extends Command {
    private int index;

    IconMenuEntry(GameScreen screen, String label, Action action, int index) {
        super(label, action);
        this.index = index;
    }

    public void paint(Graphics g, int x, int y) {
        g.drawRegion(GameScreen.iconImage, index * 16, 0, 16, 16, 0, x, y, 0);
    }
}
