/*
 * JUnit tests of room entry, walking, portals and chat, driven through Phone. Each test starts in
 * room 0 of map 0, feeds server messages with receive or presses keys through KeyHandler, then
 * checks World and screen state and the requests captured by sent.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import main.App;
import main.GameCanvas;
import main.GameMidlet;

public class RoomTest {
    @Test
    public void theRoomShowsWithItsPlayersAndAFullRoomOnlyAlerts() throws Exception {
        start();
        assertSame(screen, GameCanvas.currentScreen);
        // The own player, player 2 and the player with id 2000000001 make three entities.
        assertEquals(3, World.entities.size());
        assertEquals(2, World.findPlayer(2).gender);
        // Map 9 with room -1 and no players must set mapType to 1 and open an alert dialog.
        receive(31, (byte) 9, (byte) -1, (short) 5, (short) 5, (byte) 0);
        assertEquals(1, World.mapType);
        assertNotNull(GameCanvas.dialog);
    }

    @Test
    public void othersWalkAndTheOwnStepsSelectAndUsePortals() throws Exception {
        start();
        receive(1, 2, (short) 124, (short) 200, (byte) 0);
        receive(1, 1, (short) 10, (short) 10, (byte) 0);
        for (int i = 0; i < 8; i++)
            screen.update();
        // Player 2 covers the 16 units from 140 to 124 within eight frames.
        assertEquals(124, World.findPlayer(2).posX);
        KeyHandler.getInstance().handle(App.canvas.getKeyCode(Canvas.RIGHT), screen);
        assertSame(World.findPlayer(2), World.focused);
        // The move report is x 108, y 201, dir 0: near the entry x of 100 rather than the echoed
        // 10.
        assertArrayEquals(bytes((byte) 1, (short) 108, (short) 201, (byte) 0), sent());
        receive(33, 2);
        // Player 2 leaving the room must clear selectedPlayer.
        assertNull(GameScreen.selectedPlayer);
        GameMidlet.player.targetX = 444;
        KeyHandler.getInstance().handle(App.canvas.getKeyCode(Canvas.RIGHT), screen);
        // With targetX at 444, the step reports x 452 and is followed by 9, byte 10 and int 9.
        assertArrayEquals(bytes((byte) 1, (short) 452, (short) 201, (byte) 0, (byte) 9, (byte) 10, 9), sent());
        receive(31, (byte) 9, (byte) 0, (short) 30, (short) 200, (byte) 0);
        // Entering map 9, room 0 at (30, 200) must set targetY to 167.
        assertEquals(167, GameMidlet.player.targetY);
        sent();
        GameMidlet.state = 8;
        GameScreen.moveTo(50, 50, 0);
        // With state 8, moveTo must send nothing.
        assertEquals(0, sent().length);
    }

    @Test
    public void chatShowsBubblesAndLinesAndGoesToTheRoomOrPrivately() throws Exception {
        start();
        receive(2, 2, "xin chao");
        // A room chat from player 2 shows as its first bubble line.
        assertEquals("xin chao", World.findPlayer(2).chatBubble.lines[0]);
        Screen.unreadCount = 0;
        receive(4, 2, "ZoomBie2", "hi");
        // A private message counts as unread.
        assertEquals(1, Screen.unreadCount);
        World.mapType = 24;
        receive(2, 2, "b");
        // With mapType 24, the row for the room chat "b" must not come after the private line.
        assertEquals("ZoomBie2: hi", MessageScreen.getInstance().rows.lastElement());
        // The blank text and "dmw x" must send nothing; "hi" goes to the room as byte 2 and the
        // UTF string.
        screen.sendChat("  ");
        screen.sendChat("dmw x");
        screen.sendChat("hi");
        GameScreen.selectedPlayer = World.findPlayer(2);
        screen.sendChat("ptw hi");
        // With a player selected, the typed text goes privately as byte 4, int 2 and the text
        // followed by " ( xin chao).".
        assertArrayEquals(bytes((byte) 2, "hi", (byte) 4, 2, "ptw hi ( xin chao)."), sent());
        receive(3, 2, (byte) 103);
        receive(3, 1, (byte) 5);
        // Gesture 103 from player 2 must set its gesture to 3; gesture 5 for the own player leaves
        // emotionTime at 0.
        assertEquals(3, World.findPlayer(2).gesture);
        assertEquals(0, GameMidlet.player.emotionTime);
    }
}
