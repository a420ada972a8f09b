/*
 * Turns map keys into movement, portal use and target selection, and opens a system text box for
 * chat. Each direction key steps the player's target 8 pixels within the map and sends the move.
 * It then checks for portals within 16 pixels and selects the nearest other player within 40
 * pixels. The # key instead shows a chat TextBox. Its OK sends the text to the message screen when
 * that screen is current, otherwise as game chat, and both OK and cancel return to the canvas.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import main.App;
import main.GameCanvas;
import main.GameMidlet;

public class KeyHandler implements Action, CommandListener {
    private static KeyHandler instance;
    private TextBox box;

    public static KeyHandler getInstance() {
        if (instance == null)
            instance = new KeyHandler();
        return instance;
    }

    public void handle(int key, GameScreen screen) {
        // The # key opens chat and never moves the player.
        if (key == '#') {
            onAction();
            return;
        }
        int action = App.canvas.getGameAction(key);
        Player me = GameMidlet.player;
        int dx = action == Canvas.LEFT ? -8 : action == Canvas.RIGHT ? 8 : 0;
        int dy = action == Canvas.UP ? -8 : action == Canvas.DOWN ? 8 : 0;
        if (dx == 0 && dy == 0)
            return;
        // Only horizontal keys change facing: left uses Actor.altDirection and right uses 0.
        if (dx != 0)
            me.direction = dx < 0 ? Actor.altDirection : 0;
        // Steps from the target rather than the current position, so repeated presses move
        // further. For example, a target of 476 plus 8 clamps to 480.
        int x = Math.max(0, Math.min(GameMap.WIDTH, me.targetX + dx)), y = Math.max(0, Math.min(GameMap.HEIGHT, me.targetY + dy));
        GameScreen.moveTo(x, y, me.direction);
        Portal[] portals = GameCanvas.map.portals;
        for (int i = 0; i < portals.length; i++) {
            // Once used is set, no other portal fires until it is cleared again, so a single press
            // requests at most one map change.
            if (!Portal.used && Math.abs(portals[i].x - x) <= 16 && Math.abs(portals[i].y - y) <= 16) {
                Portal.used = true;
                Portal.target = portals[i].to;
                RoomService.getInstance().requestList(10, portals[i].mapId);
            }
        }
        Player nearest = null;
        // Squared distances avoid a square root. Starting at 40*40+1 means only players within 40
        // pixels, inclusive, qualify.
        int best = 40 * 40 + 1;
        for (int i = 0; i < World.entities.size(); i++) {
            Object entity = World.entities.elementAt(i);
            if (entity instanceof Player && entity != me) {
                Player other = (Player) entity;
                int d = (other.posX - x) * (other.posX - x) + (other.posY - y) * (other.posY - y);
                if (d < best) {
                    best = d;
                    nearest = other;
                }
            }
        }
        // Set even when null, so moving away from everyone clears the selection.
        World.focused = GameScreen.selectedPlayer = nearest;
    }

    public void onAction() {
        box = new TextBox("Chat", "", 100, TextField.ANY);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("H\u1ee7y", Command.CANCEL, 2));
        box.setCommandListener(this);
        Display.getDisplay(GameMidlet.instance).setCurrent(box);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Takes the canvas lock like run, paint and keyPressed, so the send does not interleave
        // with them.
        synchronized (App.canvas) {
            if (command.getCommandType() == Command.OK) {
                if (GameCanvas.currentScreen == MessageScreen.getInstance())
                    MessageScreen.getInstance().send(box.getString());
                else
                    GameScreen.getInstance().sendChat(box.getString());
            }
        }
        // Cancel also reaches here, restoring the canvas without sending anything.
        Display.getDisplay(GameMidlet.instance).setCurrent(App.canvas);
    }
}
