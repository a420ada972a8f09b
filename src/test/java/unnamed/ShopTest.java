package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.Test;

import main.GameCanvas;
import main.GameMidlet;

public class ShopTest {
    @Test
    public void choicesOpenTheirShopsAndPackagesArePaid() throws Exception {
        start();
        GameMidlet.state = 3;
        for (int i = 0; i < 4; i++) {
            GameScreen.getInstance().startChoice(i);
            receive(5, (byte) 3);
        }
        assertArrayEquals(bytes(0x05030603, 0x05030607, 0x05030605, 0x05030601), sent());
        GameScreen screen = GameScreen.getInstance();
        screen.openItemList(50, "", null, 0, null);
        assertSame(screen, GameCanvas.currentScreen);
        screen.openItemList(1, "", null, 0, null);
        screen.openItemList(1, "", new short[] { 12 }, 0, null);
        assertEquals(4, TabScreen.getInstance().tabItems[0].size());
        screen.openShop("", 7);
        assertEquals(1, TabScreen.getInstance().tabItems[0].size());
        receive(43, (short) -1, 5);
        receive(43, (short) 1, 700);
        assertEquals(700, GameMidlet.player.getMoney());
        assertArrayEquals(bytes((byte) 13, 1), sent());
    }

    @Test
    public void invitesLeadIntoHousesAndTheOwnIsAskedForOnce() throws Exception {
        start();
        receive(49, (byte) 0, 99);
        assertNull(GameCanvas.dialog);
        receive(49, (byte) 0, 2);
        ((Command) GameCanvas.dialog.commands.elementAt(0)).listener.onAction();
        receive(49, (byte) 1, 2);
        assertArrayEquals(bytes((byte) 8, (byte) 1, 2, (byte) 5, (byte) 11), sent());
        receive(31, (byte) 24, (byte) 2, (short) 100, (short) 200, (byte) 0);
        assertSame(HouseScreen.getInstance(), GameCanvas.currentScreen);
        sent();
        GameMidlet.state = 8;
        GameScreen.getInstance().setPendingState((byte) 0);
        GameScreen.getInstance().setPendingState((byte) 0);
        assertArrayEquals(bytes((byte) 5, (byte) 8), sent());
        GameScreen.getInstance().show();
        receive(5, (byte) 8);
        assertSame(HouseScreen.getInstance(), GameCanvas.currentScreen);
    }

    @Test
    public void statusAndRankingShow() throws Exception {
        start();
        receive(44, 1, (byte) 1);
        receive(44, 2, (byte) 2);
        assertEquals(1, GameMidlet.player.status);
        assertEquals(2, World.findPlayer(2).status);
        receive(48, (byte) 2, 2, 1);
        assertSame(RankingScreen.getInstance(), GameCanvas.currentScreen);
    }
}
