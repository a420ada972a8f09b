/*
 * JUnit tests that drive GameScreen and Service through Phone. Each test calls start for a fresh
 * room, feeds server messages with receive and calls client methods directly. It then compares the
 * captured requests from sent, or the resulting client state. The tests share static state such as
 * World, GameMidlet, GameCanvas and TabScreen, so each one sets the fields its checks depend on,
 * like selectedPlayer, ChallengeList.entries or unreadCount.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.Test;

import main.GameCanvas;
import main.GameMidlet;

public class PlayerTest {
    @Test
    public void kissAndLoveKeepTheirRulesAndAnimateBoth() throws Exception {
        start();
        // Targeting the local player is expected to send nothing.
        GameScreen.selectedPlayer = GameMidlet.player;
        GameScreen.kissSelected();
        GameScreen.selectedPlayer = World.findPlayer(2);
        GameScreen.kissSelected();
        // Only one of these two kisses at player 2 may reach the output.
        GameScreen.kissSelected();
        // At anger 80 the love request must be withheld; at anger 79 with satiety 10 it goes out.
        GameMidlet.stats.anger = 80;
        GameScreen.loveSelected();
        GameMidlet.stats.satiety = 10;
        GameMidlet.stats.anger = 79;
        GameScreen.loveSelected();
        // The unboxed 2 is a four-byte int, so each expected request is six bytes: 10, target 2,
        // then 101 or 100.
        assertArrayEquals(bytes((byte) 10, 2, (byte) 101, (byte) 10, 2, (byte) 100), sent());
        // An echo of action 101 from player 1 to player 2 must set player 2's action to 11, and 40
        // frames later it is back at 0.
        receive(34, 1, 2, 101, "");
        assertEquals(11, World.findPlayer(2).action);
        for (int i = 0; i < 40; i++)
            screen.update();
        assertEquals(0, World.findPlayer(2).action);
    }

    @Test
    public void aGiftIsPaidFliesAndIsWornInPlaceOfTheSameType() throws Exception {
        start();
        GameScreen.selectedPlayer = World.findPlayer(2);
        // Player 2 now wears items 1 and 4.
        GameScreen.selectedPlayer.addEquip(new Equip((short) 4));
        // The offer for item 9 must show a dialog with two commands.
        screen.showBuyOptions(9);
        assertEquals(2, GameCanvas.dialog.commands.size());
        screen.showBuyOptions(6);
        // Key code -5 on the dialog for item 6 sends byte 17, short 6, byte 1 and the int target
        // 2.
        GameCanvas.dialog.handleKey(-5);
        assertArrayEquals(bytes((byte) 17, (short) 6, (byte) 1, 2), sent());
        // A reply with item -1 and a message must leave a dialog open.
        receive(35, 1, 2, -1, "x", 0, (byte) 0);
        assertNotNull(GameCanvas.dialog);
        receive(35, 1, 2, 6, "", 700, (byte) 1);
        // Thirty update and tick rounds run before the money and worn items are checked.
        for (int i = 0; i < 30; i++) {
            screen.update();
            screen.tick();
        }
        assertEquals(700, GameMidlet.player.getMoney());
        // Without a swap three items would be worn, so a count of 2 with item 6 last shows one of
        // them was replaced.
        assertEquals(2, World.findPlayer(2).equips.size());
        assertEquals(6, ((Equip) World.findPlayer(2).equips.elementAt(1)).itemId);
    }

    @Test
    public void aChallengeWaitsForTheListGoesOutOnceAndIsAnswered() throws Exception {
        start();
        // With no cached list the first challenge must wait for it, so the expected output begins
        // with the lone byte 14.
        ChallengeList.entries = null;
        GameScreen.challengePlayer(World.findPlayer(2));
        receive(38, (byte) 0);
        receive(37, player(2, "ZoomBie2", 0, 0), (byte) 0);
        receive(37, player(2, "ZoomBie2", 0, 0), (byte) 1);
        // After the two answers, with flags 0 then 1, the list's first entry must be the same
        // Player object that World holds.
        assertSame(World.findPlayer(2), ChallengeList.entries.elementAt(0));
        // The second challenge must not repeat the request: only one 11 with int 2 appears.
        GameScreen.challengePlayer(World.findPlayer(2));
        Screen.unreadCount = 0;
        receive(36, player(3, "ZoomBie3", 0, 0));
        // A challenge arriving from player 3 counts as one unread message.
        assertEquals(1, Screen.unreadCount);
        MessageScreen.getInstance().open(screen);
        MessageScreen.getInstance().handleKey(-5);
        GameCanvas.dialog.handleKey(-5);
        // The output ends with byte 15, int 3 and byte 1, produced by answering player 3 through
        // the message screen and then the dialog.
        assertArrayEquals(bytes((byte) 14, (byte) 11, 2, (byte) 15, 3, (byte) 1), sent());
    }

    @Test
    public void profilesShowWornItemsAndOnlyTheOwnOffersDropsItemsAndPets() throws Exception {
        start();
        TabScreen tabs = TabScreen.getInstance();
        receive(39, 2, new byte[12]);
        // Reply 39 for player 2 with twelve zero bytes leaves tab 2 empty; the same reply for id
        // -1 must open a dialog instead.
        assertEquals(0, tabs.tabItems[2].size());
        receive(39, -1, new byte[12]);
        assertNotNull(GameCanvas.dialog);
        // A two-item list, 5 and 11, fills tab 3 with two rows and gives tab 2's first row a left
        // command.
        receive(40, (byte) 2, (short) 5, (short) 11);
        assertNotNull(tabs.commands[2].elementAt(0));
        assertEquals(2, tabs.tabItems[3].size());
        receive(46, 1, (short) 11);
        // The first message 46 for player 1 with item 11 sends byte 13 and int 1; after the
        // second, World has no pet for owner 1.
        assertArrayEquals(bytes((byte) 13, 1), sent());
        receive(46, 1, (short) 11);
        assertNull(World.findPet(1));
        receive(46, 1, (short) 4);
        receive(47, 1, (short) 0);
        // Player 1 started wearing 0 and 4; after message 46 with item 4 and message 47 with item
        // 0, one worn item remains.
        assertEquals(1, GameMidlet.player.equips.size());
    }

    @Test
    public void choicesOpenTheirShopsAndPackagesArePaid() throws Exception {
        start();
        // The choices run with GameMidlet.state at 3.
        GameMidlet.state = 3;
        for (int i = 0; i < 4; i++) {
            screen.startChoice(i);
            receive(5, (byte) 3);
        }
        // As big-endian bytes these are 5,3,6,3 then 5,3,6,7, then 5,3,6,5, then 5,3,6,1: only
        // every fourth byte changes with choices 0 to 3.
        assertArrayEquals(bytes(0x05030603, 0x05030607, 0x05030605, 0x05030601), sent());
        screen.openItemList(50, "", null, 0, null);
        // List 50 must not replace GameScreen as the current screen.
        assertSame(screen, GameCanvas.currentScreen);
        screen.openItemList(1, "", null, 0, null);
        screen.openItemList(1, "", new short[] { 12 }, 0, null);
        // List 1 with the extra short 12 must give tab 0 four rows; shop 7 afterwards gives one.
        assertEquals(4, TabScreen.getInstance().tabItems[0].size());
        screen.openShop("", 7);
        assertEquals(1, TabScreen.getInstance().tabItems[0].size());
        receive(43, (short) -1, 5);
        receive(43, (short) 1, 700);
        // After a reply for package -1 and one for package 1 with balance 700, the money is 700
        // and the only request sent is byte 13 with int 1.
        assertEquals(700, GameMidlet.player.getMoney());
        assertArrayEquals(bytes((byte) 13, 1), sent());
    }

    @Test
    public void housesStatusAndRanking() throws Exception {
        start();
        receive(49, (byte) 0, 99);
        // Flag 0 from the unknown id 99 opens no dialog; from player 2 it does.
        assertNull(GameCanvas.dialog);
        receive(49, (byte) 0, 2);
        GameCanvas.dialog.handleKey(-5);
        receive(49, (byte) 1, 2);
        // Accepting sends 8, byte 1 and int 2; the flag-1 message that follows then sends 5 with
        // byte 11.
        assertArrayEquals(bytes((byte) 8, (byte) 1, 2, (byte) 5, (byte) 11), sent());
        receive(31, (byte) 24, (byte) 2, (short) 100, (short) 200, (byte) 1, player(2, "ZoomBie2", 0, 0));
        // Entering map 24, room 2 must switch to HouseScreen.
        assertSame(HouseScreen.getInstance(), GameCanvas.currentScreen);
        sent();
        GameMidlet.state = 8;
        screen.setPendingState((byte) 0);
        screen.setPendingState((byte) 0);
        // With state 8, two identical pending states must send byte 5 and byte 8 only once.
        assertArrayEquals(bytes((byte) 5, (byte) 8), sent());
        screen.show();
        receive(5, (byte) 8);
        // After GameScreen is shown again, reply 5 with byte 8 must return to HouseScreen.
        assertSame(HouseScreen.getInstance(), GameCanvas.currentScreen);
        receive(44, 1, (byte) 1);
        receive(44, 2, (byte) 2);
        // Status messages apply both to the own player and to player 2.
        assertEquals(1, GameMidlet.player.status);
        assertEquals(2, World.findPlayer(2).status);
        receive(48, (byte) 2, 2, 1);
        // Ranking reply 48 with two ids must open RankingScreen.
        assertSame(RankingScreen.getInstance(), GameCanvas.currentScreen);
    }
}
