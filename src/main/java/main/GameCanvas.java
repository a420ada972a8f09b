/*
 * Drives the game from one canvas. A background thread calls update and tick on the current
 * screen, ages the floating texts, then repaints, sleeping 50 ms between frames. run, paint and
 * keyPressed all hold the canvas lock, so these three never interleave. Layers stack in a fixed
 * order: screen, menu, dialog, then the loading banner. Each key press goes only to the topmost
 * layer present. Static helpers let any class open alerts and confirm dialogs, show or hide the
 * banner, and add floating texts drawn in map coordinates.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.Camera;
import unnamed.Command;
import unnamed.ConfirmDialog;
import unnamed.Fonts;
import unnamed.GameMap;
import unnamed.Menu;
import unnamed.Painter;
import unnamed.Screen;

public class GameCanvas extends Canvas implements Runnable {
    public static Screen currentScreen;
    public static Menu menu = new Menu();
    public static GameMap map = new GameMap();
    /**
     * Shared second command for confirm dialogs. Its listener is null, so choosing it only closes
     * the dialog.
     */
    public static Command cancelCommand = new Command("Kh\u00f4ng", null);
    public static ConfirmDialog dialog;
    /**
     * While this is true, paint draws the banner and keyPressed stops passing keys to the screen;
     * open menus and dialogs still get them.
     */
    public static boolean waiting;
    static String waitingText;
    // each entry: { text, int[] { x, y, color, speed, life } }
    static Vector flyingTexts = new Vector();

    public GameCanvas() {
        setFullScreenMode(true);
    }

    public void run() {
        while (true) {
            // Takes the same lock that paint and keyPressed hold, so screen updates and text
            // ageing never run while a frame is drawn or a key is handled.
            synchronized (this) {
                if (currentScreen != null) {
                    currentScreen.update();
                    currentScreen.tick();
                }
                // Walks backwards so removeElementAt does not skip the element that slides into
                // index i. Each tick moves a text up by its speed and counts down its life. For
                // example, a life of 20 lasts 20 ticks, roughly a second at the 50 ms sleep.
                for (int i = flyingTexts.size() - 1; i >= 0; i--) {
                    int[] t = (int[]) ((Object[]) flyingTexts.elementAt(i))[1];
                    t[1] -= t[3];
                    if (--t[4] <= 0)
                        flyingTexts.removeElementAt(i);
                }
            }
            // Repainting happens after the lock is released, because serviceRepaints waits for
            // paint, which needs that same lock.
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected synchronized void paint(Graphics g) {
        // Clears to black each frame; each later layer draws over the earlier ones.
        Painter.fillRect(0, 0, getWidth(), getHeight(), 0, g);
        if (currentScreen != null)
            currentScreen.paint(g);
        // A non-null items field is what marks the menu as open; resetView closes the menu by
        // nulling it.
        if (menu.items != null)
            menu.paint(g);
        if (dialog != null)
            dialog.paint(g);
        if (waiting) {
            // The banner is a 24-pixel band centred vertically. The text at height/2-7 is
            // top-anchored and centred (align 1) inside it.
            Painter.fillRect(0, getHeight() / 2 - 12, getWidth(), 24, 0x303060, g);
            g.setColor(0xffffff);
            Fonts.normal.drawString(g, waitingText, getWidth() / 2, getHeight() / 2 - 7, 1);
        }
    }

    protected synchronized void keyPressed(int key) {
        // Priority order is dialog, then open menu, then the screen; the screen is skipped
        // entirely while the banner is up.
        if (dialog != null)
            dialog.handleKey(key);
        else if (menu.items != null)
            menu.handleKey(key);
        else if (!waiting && currentScreen != null)
            currentScreen.handleKey(key);
    }

    public static void startWaiting() {
        showWaitingText("\u0110ang t\u1ea3i...");
    }

    public static void showWaitingText(String text) {
        waitingText = text;
        waiting = true;
    }

    public static void endWaiting() {
        waiting = false;
    }

    public static void showAlert(String text) {
        showAlert(text, null);
    }

    /**
     * Replaces any dialog already open. Choosing OK closes the dialog before running action, if
     * there is one.
     */
    public static void showAlert(String text, Action action) {
        dialog = new ConfirmDialog("", 0, new Command("OK", action), null, false);
        dialog.setText(text);
    }

    public static void showConfirm(String text, Action action) {
        dialog = new ConfirmDialog("", 0, new Command("C\u00f3", action), cancelCommand, false);
        dialog.setText(text);
    }

    /**
     * Builds a yes/no dialog, then swaps in the caller's vector, so only those commands are
     * offered, starting from the first.
     */
    public static void showConfirm(String text, Vector commands) {
        showConfirm(text, (Action) null);
        dialog.commands = commands;
    }

    /**
     * Groups digits in threes with dots, counting from the right. A dot goes before index i
     * whenever the digits remaining, length minus i, are a multiple of three. For example, 1234567
     * becomes 1.234.567.
     */
    public static String formatNumber(int n) {
        String s = String.valueOf(n);
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && (s.length() - i) % 3 == 0)
                b.append('.');
            b.append(s.charAt(i));
        }
        return b.toString();
    }

    /**
     * Sentinel values pick defaults: colour -1 gives white, speed 0 gives 1 pixel per tick, and
     * life -1 gives 20 ticks. The int array layout must match what run and paintOverlay read.
     */
    public static void addFlyingText(String text, int x, int y, int color, int speed, int life) {
        flyingTexts.addElement(new Object[] { text,
                new int[] { x, y, color == -1 ? 0xffffff : color, speed == 0 ? 1 : speed, life == -1 ? 20 : life } });
    }

    public static void paintOverlay(Graphics g) {
        // Cancels any existing translation, then shifts by the camera, so texts are placed in map
        // coordinates like the entities.
        g.translate(-g.getTranslateX() - Camera.x, -g.getTranslateY() - Camera.y);
        for (int i = 0; i < flyingTexts.size(); i++) {
            Object[] f = (Object[]) flyingTexts.elementAt(i);
            int[] t = (int[]) f[1];
            g.setColor(t[2]);
            Fonts.normal.drawString(g, (String) f[0], t[0], t[1], 1);
        }
    }

    /**
     * Closes the menu and drops all floating texts. It leaves the dialog and the current screen as
     * they are.
     */
    public static void resetView() {
        menu.items = null;
        flyingTexts.removeAllElements();
    }
}
