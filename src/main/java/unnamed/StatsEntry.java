/*
 * A list row that draws a Stats value as five labelled bars spaced 14 pixels apart, with an
 * experience line below them. It reports a fixed height of 90, which leaves room for the last line
 * drawn at y + 72.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

class StatsEntry extends Command {
    private Stats stats;

    StatsEntry(GameScreen screen, String label, Action action, Stats stats) {
        super(label, action);
        this.stats = stats;
    }

    public void paint(Graphics g, int x, int y) {
        GameScreen.drawBar(g, "S\u1ee9c kh\u1ecfe", x, y + 2, stats.health);
        GameScreen.drawBar(g, "Gi\u1eadn", x, y + 16, stats.anger);
        GameScreen.drawBar(g, "Quy\u1ebfn r\u0169", x, y + 30, stats.charm);
        GameScreen.drawBar(g, "S\u1ee9c m\u1ea1nh", x, y + 44, stats.strength);
        GameScreen.drawBar(g, "No", x, y + 58, stats.satiety);
        g.setColor(0);
        Fonts.normal.drawString(g, "Kinh nghi\u1ec7m: " + stats.experience, x, y + 72, 0);
    }

    public int getHeight() {
        return 90;
    }
}
