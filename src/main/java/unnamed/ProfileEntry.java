/*
 * Menu row that draws three lines: the player's name, a text line and, when a pet is given, the
 * pet item's name from ItemDb.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

class ProfileEntry extends Command {
    private Player player;
    private Pet pet;
    private TextLine line;

    ProfileEntry(String label, Action action, Player player, Pet pet, TextLine line) {
        super(label, action);
        this.player = player;
        this.pet = pet;
        this.line = line;
    }

    public void paint(Graphics g, int x, int y) {
        int fh = Fonts.normal.font.getHeight();
        Fonts.normal.drawString(g, player.name, x, y, 0);
        Fonts.normal.drawString(g, line.text, x, y + fh, 0);
        if (pet != null)
            Fonts.normal.drawString(g, ItemDb.getItem(pet.itemId).name, x, y + 2 * fh, 0);
    }

    public int getHeight() {
        // The height is the same whether or not there is a pet; for example, a 14-pixel font gives
        // 3*14+4 = 46.
        return 3 * Fonts.normal.font.getHeight() + 4;
    }
}
