/*
 * Entry point. On first start it creates and shows the canvas, starts the canvas loop thread,
 * raises the loading banner and connects to the Server-Url property, or a local default if that is
 * absent. The static fields hold the player, stats and carried items shared across the game.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;
import unnamed.Player;
import unnamed.Service;
import unnamed.Stats;

public class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    public static byte state;
    public static Player player;
    public static Stats stats;
    public static Vector items;

    protected void startApp() {
        // startApp runs again after a pause; this check limits setup to the first call.
        if (instance != null)
            return;
        instance = this;
        App.canvas = new GameCanvas();
        Display.getDisplay(this).setCurrent(App.canvas);
        new Thread(App.canvas).start();
        GameCanvas.startWaiting();
        String url = getAppProperty("Server-Url");
        Service.getInstance().connect(url != null ? url : "socket://localhost:19128", GameScreen.getInstance());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
