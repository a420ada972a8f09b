/*
 * Entry that paints its own text instead of the label. The long constructor uses the item's name;
 * other constructors take the caption directly.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

class EquipEntry extends Command {
    private String text;

    EquipEntry(GameScreen screen, String label, Action action, ItemInfo item, Equip equip, int index) {
        this(label, action, item.name);
    }

    EquipEntry(String label, Action action, String text) {
        super(label, action);
        this.text = text;
    }

    public void paint(Graphics g, int x, int y) {
        Fonts.normal.drawString(g, text, x, y, 0);
    }
}
