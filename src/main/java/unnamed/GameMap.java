/*
 * Fixed 480 by 320 map. load sets the map type, clears the world, re-adds the local player and
 * builds portals for types 1 and 10, and none for other types. scroll eases the camera toward the
 * player each call. paint draws in map coordinates: a background colour by type, the portals, the
 * entities with lower ones over higher ones, and an arrow above the selected player.
 * paintForeground then adds names and chat lines above each named actor.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

public class GameMap {
    static final int WIDTH = 480, HEIGHT = 320;
    Portal[] portals = {};

    public void load(int n) {
        World.mapType = n;
        World.entities.removeAllElements();
        World.addPlayer(GameMidlet.player);
        // Each portal holds a position and a nested Portal. KeyHandler stores that nested Portal
        // as the target when the player walks onto the outer one.
        portals = n == 1 ? new Portal[] { new Portal(460, 200, 9, new Portal(30, 200, 0, null)) }
                : n == 10 ? new Portal[] { new Portal(20, 200, 0, new Portal(440, 200, 0, null)) } : new Portal[0];
    }

    public void scroll() {
        // Moves a third of the remaining gap per call. Going from 0 toward 90, the camera steps to
        // 30, 50 and 63, and integer division leaves it up to 2 pixels short.
        Camera.x += (Camera.spotX() - Camera.x) / 3;
        Camera.y += (Camera.spotY() - Camera.y) / 3;
    }

    public void update() {
        World.update();
    }

    public void paint(Graphics g) {
        // Cancels any translation, then offsets by the camera, so everything after is drawn in map
        // coordinates.
        g.translate(-g.getTranslateX() - Camera.x, -g.getTranslateY() - Camera.y);
        Painter.fillRect(0, 0, WIDTH, HEIGHT, World.mapType == 1 ? 0x3a6b35 : World.mapType == 10 ? 0x35506b : 0x6b4a35, g);
        for (int i = 0; i < portals.length; i++)
            g.drawImage(GameScreen.portalImage, portals[i].x, portals[i].y, Graphics.HCENTER | Graphics.VCENTER);
        // one sorting pass a frame keeps the entities in order of posY
        for (int i = 1; i < World.entities.size(); i++) {
            Actor upper = (Actor) World.entities.elementAt(i - 1);
            if (upper.posY > ((Actor) World.entities.elementAt(i)).posY) {
                // Moving the element by remove and insert carries the larger posY forward. One
                // pass can therefore move an actor many places down the list but only one place
                // up.
                World.entities.removeElementAt(i - 1);
                World.entities.insertElementAt(upper, i);
            }
        }
        // The list now runs roughly from smallest to largest posY, so actors further down the map
        // are drawn over those behind them.
        for (int i = 0; i < World.entities.size(); i++)
            ((Actor) World.entities.elementAt(i)).paint(g);
        if (GameScreen.selectedPlayer != null)
            g.drawImage(GameScreen.arrowImage, GameScreen.selectedPlayer.posX, GameScreen.selectedPlayer.posY - 62,
                    Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Drawn after the entities so labels sit on top; actors without a name get no label.
     */
    public void paintForeground(Graphics g) {
        g.translate(-g.getTranslateX() - Camera.x, -g.getTranslateY() - Camera.y);
        int fh = Fonts.normal.font.getHeight();
        for (int i = 0; i < World.entities.size(); i++) {
            Actor actor = (Actor) World.entities.elementAt(i);
            if (actor.name == null)
                continue;
            g.setColor(0xffffff);
            Fonts.normal.drawString(g, actor.name, actor.posX, actor.posY - 44 - fh, 1);
            String[] lines = actor.chatBubble != null ? actor.chatBubble.lines : null;
            g.setColor(0xffff80);
            for (int j = 0; lines != null && j < lines.length; j++)
                Fonts.normal.drawString(g, lines[j], actor.posX, actor.posY - 44 - fh * (lines.length - j + 1), 1);
        }
    }
}
