/*
 * Base for full-screen pages with three soft commands. show makes this the current screen in
 * GameCanvas. open also remembers a back screen. Firing the screen itself as an Action returns to
 * that back screen, or to the game screen when there is none. handleKey maps key -6 to the left
 * command, -7 to the right one and FIRE to the center one. paint draws the command bar with the
 * static unread counter, and paintList draws a titled list above it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.App;
import main.GameCanvas;

public abstract class Screen implements Action {
    public Command leftCommand, centerCommand, rightCommand;
    public static int unreadCount;
    Screen back;

    public void show() {
        GameCanvas.currentScreen = this;
    }

    public void open(Screen back) {
        this.back = back;
        show();
    }

    public void onAction() {
        (back != null ? back : GameScreen.getInstance()).show();
    }

    public void update() {
    }

    public void tick() {
    }

    public void handleKey(int key) {
        // A command without a listener does nothing, so a Command built with a null action only
        // works as a label.
        Command command = key == -6 ? leftCommand : key == -7 ? rightCommand
                : App.canvas.getGameAction(key) == Canvas.FIRE ? centerCommand : null;
        if (command != null && command.listener != null)
            command.listener.onAction();
    }

    public void paint(Graphics g) {
        // Undoes any translation left by earlier drawing so the bar is placed in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // h is the top of the bar: one font line plus 2 pixels above the bottom edge.
        int w = App.canvas.getWidth(), h = App.canvas.getHeight() - Fonts.normal.font.getHeight() - 2;
        Painter.fillRect(0, h, w, 40, 0x202020, g);
        g.setColor(0xffffff);
        // The unread count appears in brackets after the left label, and only when it is positive.
        Fonts.normal.drawString(g, (leftCommand != null ? leftCommand.label : "")
                + (unreadCount > 0 ? " (" + unreadCount + ")" : ""), 2, h + 1, 0);
        if (centerCommand != null)
            Fonts.normal.drawString(g, centerCommand.label, w / 2, h + 1, 1);
        if (rightCommand != null)
            Fonts.normal.drawString(g, rightCommand.label, w - 2, h + 1, 2);
    }

    // a page with a title and rows, from eight above the selected one
    void paintList(Graphics g, String title, Vector rows, int selected) {
        int w = App.canvas.getWidth(), bottom = App.canvas.getHeight() - Fonts.normal.font.getHeight() - 2;
        Painter.fillRect(0, 0, w, bottom, 0xffffff, g);
        Painter.fillRect(0, 0, w, 18, 0x304050, g);
        g.setColor(0xffffff);
        Fonts.normal.drawString(g, title, w / 2, 2, 1);
        // Rows stop once y reaches the bar. For example, selected 12 starts drawing at row 4, and
        // -1 starts at row 0.
        for (int i = Math.max(0, selected - 8), y = 20; i < rows.size() && y < bottom; i++) {
            Command row = (Command) rows.elementAt(i);
            if (i == selected)
                Painter.fillRect(0, y, w, row.getHeight(), 0xc0d0f0, g);
            g.setColor(0);
            row.paint(g, 4, y + 1);
            y += row.getHeight();
        }
    }
}
