/*
 * Pop-up list of Commands drawn from y 20 and driven by key presses. The constructor reads one
 * icon strip from an image archive. show sets the item Vector, the highlighted index and an
 * optional listener. handleKey clears items on key -7. UP and DOWN wrap the highlight. On FIRE it
 * clears items, then gives the index to the listener and finally runs the item's own action.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.App;

public class Menu {
    public Vector items;
    int index;
    MenuListener listener;
    Image icons;

    public Menu() {
        ImageArchive.open("/effect.av");
        icons = ImageArchive.get("menu");
        ImageArchive.close();
    }

    public Command createItem(String label, Action action, int icon) {
        Command command = new Command(label, action);
        command.icon = icon;
        return command;
    }

    public void show(Vector items, int index) {
        show(items, index, null);
    }

    public void show(Vector items, int index, MenuListener listener) {
        this.items = items;
        this.index = index;
        this.listener = listener;
    }

    public void handleKey(int key) {
        int action = App.canvas.getGameAction(key);
        if (key == -7) {
            items = null;
        } else if (action == Canvas.UP || action == Canvas.DOWN) {
            // Adding size-1 steps back by one modulo size: with 4 items, UP from 0 gives (0+3)%4 =
            // 3 and DOWN from 3 gives 0.
            index = (index + (action == Canvas.UP ? items.size() - 1 : 1)) % items.size();
        } else if (action == Canvas.FIRE) {
            Command item = (Command) items.elementAt(index);
            items = null;
            if (listener != null)
                listener.onSelect(index);
            if (item.listener != null)
                item.listener.onAction();
        }
    }

    public void paint(Graphics g) {
        for (int i = 0, y = 20; i < items.size(); i++) {
            Command item = (Command) items.elementAt(i);
            Painter.fillRect(2, y, 150, item.getHeight(), i == index ? 0x6080c0 : 0x304050, g);
            // Icon n is the 16x16 cell at x = n*16 in the strip; a negative icon draws nothing.
            if (item.icon >= 0)
                g.drawRegion(icons, item.icon * 16, 0, 16, 16, 0, 6, y, 0);
            g.setColor(0xffffff);
            item.paint(g, 24, y + 1);
            y += item.getHeight();
        }
    }
}
