/*
 * Modal box with text and one or more commands, active while GameCanvas.dialog refers to it. Left
 * and right step through the commands without wrapping. Fire clears GameCanvas.dialog before
 * running the chosen command's action, so that action can open a new dialog without it being
 * cleared. paint wraps the text to 200 pixels, centres the box vertically and shows the current
 * command, with arrows when there are several.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.App;
import main.GameCanvas;

public class ConfirmDialog {
    String title, text;
    public Vector commands = new Vector();
    int selected;

    /**
     * Only the title and the non-null commands are kept; the int and boolean arguments are not
     * stored.
     */
    public ConfirmDialog(String title, int unusedType, Command first, Command second, boolean unusedFlag) {
        this.title = title;
        if (first != null)
            commands.addElement(first);
        if (second != null)
            commands.addElement(second);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void handleKey(int key) {
        int action = App.canvas.getGameAction(key);
        if (action == Canvas.LEFT && selected > 0)
            selected--;
        else if (action == Canvas.RIGHT && selected < commands.size() - 1)
            selected++;
        else if (action == Canvas.FIRE) {
            // Cleared first so a listener that opens another dialog keeps it.
            GameCanvas.dialog = null;
            Command command = (Command) commands.elementAt(selected);
            if (command.listener != null)
                command.listener.onAction();
        }
    }

    public void paint(Graphics g) {
        String[] lines = Fonts.wrap(title.length() > 0 ? title + ": " + text : text, 200);
        // Height fits the wrapped lines plus one command row and 12 pixels. For example, 2 lines
        // with a 12-pixel font give 48, centred on a 320-high screen at y 136.
        int fh = Fonts.normal.font.getHeight(), h = (lines.length + 1) * fh + 12, y = (App.canvas.getHeight() - h) / 2;
        Painter.fillRect(10, y, 220, h, 0xf0f0e0, g);
        g.setColor(0);
        for (int i = 0; i < lines.length; i++)
            Fonts.normal.drawString(g, lines[i], 20, y + 4 + i * fh, 0);
        String label = ((Command) commands.elementAt(selected)).label;
        // x 120 is the middle of the 220-wide box that starts at x 10.
        Fonts.normal.drawString(g, commands.size() > 1 ? "< " + label + " >" : label, 120, y + 8 + lines.length * fh, 1);
    }
}
