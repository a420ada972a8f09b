package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.Test;

import main.GameCanvas;
import main.GameMidlet;

public class PlayerMenuTest {
    @Test
    public void kissAndLoveKeepTheirRulesAndAnimateBoth() throws Exception {
        start();
        GameScreen.selectedPlayer = GameMidlet.player;
        GameScreen.kissSelected();
        GameScreen.selectedPlayer = World.findPlayer(2);
        GameScreen.kissSelected();
        GameScreen.kissSelected();
        GameMidlet.stats.anger = 80;
        GameScreen.loveSelected();
        GameMidlet.stats.satiety = 10;
        GameMidlet.stats.anger = 79;
        GameScreen.loveSelected();
        assertArrayEquals(bytes((byte) 10, 2, (byte) 101, (byte) 10, 2, (byte) 100), sent());
        receive(34, 1, 2, 101, "");
        assertEquals(11, World.findPlayer(2).action);
        for (int i = 0; i < 40; i++)
            GameScreen.getInstance().update();
        assertEquals(0, World.findPlayer(2).action);
    }

    @Test
    public void aGiftIsPaidFliesAndIsWornInPlaceOfTheSameType() throws Exception {
        start();
        GameScreen.selectedPlayer = World.findPlayer(2);
        GameScreen.selectedPlayer.addEquip(new Equip((short) 4));
        GameScreen.getInstance().showBuyOptions(9);
        assertEquals(2, GameCanvas.dialog.commands.size());
        GameScreen.getInstance().showBuyOptions(6);
        ((Command) GameCanvas.dialog.commands.elementAt(0)).listener.onAction();
        assertArrayEquals(bytes((byte) 17, (short) 6, (byte) 1, 2), sent());
        receive(35, 1, 2, 6, "", 700, (byte) 1);
        for (int i = 0; i < 30; i++) {
            GameScreen.getInstance().update();
            GameScreen.getInstance().tick();
        }
        assertEquals(700, GameMidlet.player.getMoney());
        assertEquals(2, World.findPlayer(2).equips.size());
        assertEquals(6, ((Equip) World.findPlayer(2).equips.elementAt(1)).itemId);
    }

    @Test
    public void aChallengeWaitsForTheListGoesOutOnceAndIsAnswered() throws Exception {
        start();
        ChallengeList.entries = null;
        GameScreen.challengePlayer(World.findPlayer(2));
        receive(38, (byte) 0);
        receive(37, player(2, "ZoomBie2", 0, 0), (byte) 0);
        receive(37, player(2, "ZoomBie2", 0, 0), (byte) 1);
        assertSame(World.findPlayer(2), ChallengeList.entries.elementAt(0));
        GameScreen.challengePlayer(World.findPlayer(2));
        Screen.unreadCount = 0;
        receive(36, player(3, "ZoomBie3", 0, 0));
        assertEquals(1, Screen.unreadCount);
        MessageScreen.getInstance().open(GameScreen.getInstance());
        MessageScreen.getInstance().handleKey(-5);
        ((Command) GameCanvas.dialog.commands.elementAt(0)).listener.onAction();
        assertArrayEquals(bytes((byte) 14, (byte) 11, 2, (byte) 15, 3, (byte) 1), sent());
    }

    @Test
    public void profilesShowWornItemsAndOnlyTheOwnOffersDropsItemsAndPets() throws Exception {
        start();
        TabScreen tabs = TabScreen.getInstance();
        receive(39, 2, new byte[12]);
        assertEquals(0, tabs.tabItems[2].size());
        receive(39, -1, new byte[12]);
        assertNotNull(GameCanvas.dialog);
        receive(40, (byte) 2, (short) 5, (short) 11);
        assertNotNull(tabs.commands[2].elementAt(0));
        assertEquals(2, tabs.tabItems[3].size());
        receive(46, 1, (short) 11);
        assertArrayEquals(bytes((byte) 13, 1), sent());
        receive(46, 1, (short) 11);
        assertNull(World.findPet(1));
        receive(46, 1, (short) 4);
        receive(47, 1, (short) 0);
        assertEquals(1, GameMidlet.player.equips.size());
    }
}
