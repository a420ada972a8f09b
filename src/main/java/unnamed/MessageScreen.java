/*
 * Singleton screen that keeps private chat lines and pending ConfirmDialog requests in one Vector
 * and draws them as a list. open resets the shared unread counter and selects the newest row.
 * startChat stores the partner id and adds a write command handled by KeyHandler. send sends
 * through Service and adds the line locally with the player's name. FIRE on a request row hands
 * the dialog to GameCanvas.dialog and removes that row. Other keys go to Screen's soft-key
 * handling.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.App;
import main.GameCanvas;
import main.GameMidlet;

public class MessageScreen extends Screen {
    private static MessageScreen instance;
    Vector rows = new Vector();
    int selected, chatId;

    public static MessageScreen getInstance() {
        if (instance == null)
            instance = new MessageScreen();
        return instance;
    }

    MessageScreen() {
        rightCommand = new Command("\u0110\u00f3ng", this);
    }

    public void open(Screen back) {
        unreadCount = 0;
        // With no rows this is -1, which the FIRE check rejects and paintList treats as no
        // highlight.
        selected = rows.size() - 1;
        super.open(back);
    }

    public void startChat(int id, String name) {
        chatId = id;
        leftCommand = new Command("Vi\u1ebft", KeyHandler.getInstance());
    }

    public void addLine(String line) {
        rows.addElement(line);
    }

    public void addRequest(ConfirmDialog dialog) {
        rows.addElement(dialog);
    }

    void send(String text) {
        Service.getInstance().sendPrivate(chatId, text);
        addLine(GameMidlet.player.name + ": " + text);
    }

    public void handleKey(int key) {
        int action = App.canvas.getGameAction(key);
        if (action == Canvas.UP || action == Canvas.DOWN) {
            // Clamped to the first and last row instead of wrapping, e.g. DOWN on the last of 5
            // rows stays at 4.
            selected = Math.max(0, Math.min(rows.size() - 1, selected + (action == Canvas.UP ? -1 : 1)));
        } else if (action == Canvas.FIRE && selected >= 0 && rows.elementAt(selected) instanceof ConfirmDialog) {
            GameCanvas.dialog = (ConfirmDialog) rows.elementAt(selected);
            rows.removeElementAt(selected);
            // Stays on the row that moved up into this slot, or moves to the new last row when the
            // removed row was last.
            selected = Math.min(selected, rows.size() - 1);
        } else {
            super.handleKey(key);
        }
    }

    public void paint(Graphics g) {
        // Each row becomes a label-only Command so that paintList can measure and draw it; a
        // request shows as its title, a colon and its text.
        Vector lines = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.elementAt(i);
            lines.addElement(new Command(row instanceof ConfirmDialog ? ((ConfirmDialog) row).title + ": " + ((ConfirmDialog) row).text : (String) row, null));
        }
        paintList(g, "Tin T\u1ee9c", lines, selected);
        super.paint(g);
    }
}
