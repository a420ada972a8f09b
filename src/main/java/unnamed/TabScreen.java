/*
 * A singleton screen showing one of several tabs at a time; each tab is a list of rows or, when
 * its list is null, its single info entry. setTabs must run before layout, key handling or
 * painting, because it sizes the per-tab commands array and resets the tab and row. Left and right
 * keys cycle the tabs and up and down move the row. After each change, layout clamps the row and
 * takes the center command from the rows and the left command from that tab's parallel commands
 * Vector at the same index.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.App;

public class TabScreen extends Screen {
    private static TabScreen instance;
    public Vector[] tabItems;
    public static int currentTab;
    public boolean profileMode;
    String[] titles;
    Vector info;
    Vector[] commands;
    int row;

    public static TabScreen getInstance() {
        if (instance == null)
            instance = new TabScreen();
        return instance;
    }

    public void setTabs(String[] titles, Vector[] lists, Vector info) {
        this.titles = titles;
        tabItems = lists;
        this.info = info;
        // One commands slot per tab, each null until setCommands fills it.
        commands = new Vector[lists.length];
        currentTab = 0;
        row = 0;
        layout();
    }

    public void setCommands(Vector rowCommands, int tab) {
        commands[tab] = rowCommands;
        layout();
    }

    public void layout() {
        Vector rows = rows();
        // Clamps row into 0..size-1; with an empty list the min gives -1 and the max lifts it to
        // 0, and centerCommand is then null.
        row = Math.max(0, Math.min(row, rows.size() - 1));
        centerCommand = rows.size() > 0 ? (Command) rows.elementAt(row) : null;
        Vector left = commands[currentTab];
        // A tab without commands, or with a shorter commands Vector, leaves those rows without a
        // left command.
        leftCommand = left != null && row < left.size() ? (Command) left.elementAt(row) : null;
    }

    // the rows of the current tab, or its info entry when it has no list
    Vector rows() {
        Vector rows = tabItems[currentTab];
        if (rows == null) {
            rows = new Vector();
            // info must hold an entry at every tab index whose list is null.
            rows.addElement(info.elementAt(currentTab));
        }
        return rows;
    }

    public void show() {
        // The close command uses this screen as its Action, so pressing it runs onAction below.
        rightCommand = new Command("\u0110\u00f3ng", this);
        super.show();
    }

    public void onAction() {
        profileMode = false;
        super.onAction();
    }

    public void handleKey(int key) {
        int action = App.canvas.getGameAction(key);
        if (action == Canvas.LEFT || action == Canvas.RIGHT) {
            // Adding titles.length - 1 modulo the count steps back one: with 3 tabs, LEFT from tab
            // 0 gives (0 + 2) % 3 = 2, and RIGHT from tab 2 gives 0.
            currentTab = (currentTab + (action == Canvas.LEFT ? titles.length - 1 : 1)) % titles.length;
            row = 0;
        } else if (action == Canvas.UP) {
            // row may leave the list here; layout below clamps it back.
            row--;
        } else if (action == Canvas.DOWN) {
            row++;
        } else {
            super.handleKey(key);
            return;
        }
        layout();
    }

    public void paint(Graphics g) {
        String title = titles[currentTab];
        // Arrows frame the title only when there is another tab to switch to.
        paintList(g, titles.length > 1 ? "< " + title + " >" : title, rows(), row);
        super.paint(g);
    }
}
