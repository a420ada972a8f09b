/*
 * Singleton house screen. It reuses the game screen for update, tick, key movement and world
 * drawing, then adds a title naming the house owner, or the local player when the owner isn't in
 * the world. The right command runs RoomFullAction. start shows the screen and drops the loading
 * banner.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.App;
import main.GameCanvas;
import main.GameMidlet;

public class HouseScreen extends Screen {
    private static HouseScreen instance;

    public static HouseScreen getInstance() {
        if (instance == null)
            instance = new HouseScreen();
        return instance;
    }

    HouseScreen() {
        centerCommand = GameScreen.getInstance().menuChoose;
        rightCommand = new Command("V\u1ec1", new RoomFullAction(GameScreen.getInstance()));
    }

    public static void start() {
        getInstance().show();
        GameCanvas.endWaiting();
    }

    public void update() {
        GameScreen.getInstance().update();
    }

    public void tick() {
        GameScreen.getInstance().tick();
    }

    public void handleKey(int key) {
        // KeyHandler handles movement and chat before the base Screen gets the key.
        KeyHandler.getInstance().handle(key, GameScreen.getInstance());
        super.handleKey(key);
    }

    public void paint(Graphics g) {
        GameScreen.getInstance().paintWorld(g);
        // Undoes the map translation so the title and base painting use screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        Player owner = World.findPlayer(GameScreen.houseOwnerId);
        g.setColor(0xffffff);
        Fonts.normal.drawString(g, "Nh\u00e0 " + (owner != null ? owner : GameMidlet.player).name, App.canvas.getWidth() / 2, 2, 1);
        super.paint(g);
    }
}
