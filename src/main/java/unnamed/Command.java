/*
 * A labelled choice with an optional Action. paint draws the label left-aligned, and getHeight
 * adds 4 pixels of padding to the font height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Command {
    public String label;
    public Action listener;
    public int icon = -1;

    public Command(String label, Action listener) {
        this.label = label;
        this.listener = listener;
    }

    public void paint(Graphics g, int x, int y) {
        Fonts.normal.drawString(g, label, x, y, 0);
    }

    public int getHeight() {
        return Fonts.normal.font.getHeight() + 4;
    }
}
