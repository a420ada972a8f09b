/*
 * Singleton screen that lists ranked player ids, numbered from 1. It uses the player's name when
 * World finds the id and shows the bare id otherwise. setData must run before the first paint,
 * because paint reads ids.length.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class RankingScreen extends Screen {
    private static RankingScreen instance;
    int[] ids;

    public static RankingScreen getInstance() {
        if (instance == null)
            instance = new RankingScreen();
        return instance;
    }

    RankingScreen() {
        rightCommand = new Command("\u0110\u00f3ng", this);
    }

    public void setData(int[] ids) {
        this.ids = ids;
    }

    public void paint(Graphics g) {
        Vector rows = new Vector();
        for (int i = 0; i < ids.length; i++) {
            Player player = World.findPlayer(ids[i]);
            rows.addElement(new Command((i + 1) + ". " + (player != null ? player.name : String.valueOf(ids[i])), null));
        }
        // Passing -1 leaves no row highlighted and starts the list at its first row.
        paintList(g, "X\u1ebfp h\u1ea1ng", rows, -1);
        super.paint(g);
    }
}
