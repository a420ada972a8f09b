/*
 * Singleton client link to the game server over one stream connection. connect stores the URL and
 * listener and starts a thread. run opens the connection and then loops: it reads a command byte
 * and decodes it while holding the App.canvas lock, so handlers never overlap other code
 * synchronized on that lock. An IOException ends the loop and shows an alert. send writes a
 * command byte and up to three typed fields. It is synchronized, so messages sent from different
 * threads do not interleave. handle passes each command to GameScreen statics, other screens or
 * the ServerListener, and shared record layouts are decoded by the read helpers.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import main.App;
import main.GameCanvas;
import main.GameMidlet;

public class Service implements Runnable {
    private static Service instance;
    /**
     * Assigned only after run has opened the connection, so any send before that point has no
     * stream to write to.
     */
    public DataOutputStream out;
    ServerListener listener;
    private String url;

    public static Service getInstance() {
        if (instance == null)
            instance = new Service();
        return instance;
    }

    public void connect(String url, ServerListener listener) {
        this.url = url;
        this.listener = listener;
        // All reading happens on this new thread; connect itself returns at once.
        new Thread(this).start();
    }

    public void run() {
        try {
            StreamConnection connection = (StreamConnection) Connector.open(url);
            out = connection.openDataOutputStream();
            DataInputStream in = connection.openDataInputStream();
            while (true) {
                // Each message starts with a command byte. readByte is signed, so values above 127
                // arrive negative and match no case.
                int command = in.readByte();
                synchronized (App.canvas) {
                    handle(command, in);
                }
            }
        } catch (IOException e) {
            // The alert is raised under the same lock the handlers use.
            synchronized (App.canvas) {
                GameCanvas.endWaiting();
                GameCanvas.showAlert("M\u1ea5t k\u1ebft n\u1ed1i");
            }
        }
    }

    // format: a letter a field: b byte, z boolean, s short, i int (a, b, c in turn), u the text
    synchronized void send(int command, String format, int a, int b, int c, String text) {
        try {
            out.writeByte(command);
            for (int i = 0; i < format.length(); i++) {
                char type = format.charAt(i);
                // Field i takes argument a, b or c, and any letter after the third reuses c. For u
                // the text is written wherever the letter appears, so "iu" writes a as an int and
                // then the text.
                int value = i == 0 ? a : i == 1 ? b : c;
                // Any letter other than u, i and s goes through writeByte, so b and z both send
                // the low 8 bits of the value.
                if (type == 'u')
                    out.writeUTF(text);
                else if (type == 'i')
                    out.writeInt(value);
                else if (type == 's')
                    out.writeShort(value);
                else
                    out.writeByte(value);
            }
            // Flushed after every message so that it does not sit in the buffer.
            out.flush();
        } catch (IOException e) {
        }
    }

    public void enterScreen(int screen) {
        send(5, "b", screen, 0, 0, null);
    }

    public void selectOption(int option) {
        send(6, "b", option, 0, 0, null);
    }

    public void sendPrivate(int playerId, String text) {
        send(4, "iu", playerId, 0, 0, text);
    }

    public void sendAction(int action) {
        send(7, "b", action, 0, 0, null);
    }

    /**
     * Entry point for callers that hold the stream themselves; it reads the command byte before
     * dispatching.
     */
    public void handle(DataInputStream in) throws IOException {
        handle(in.readByte(), in);
    }

    private void handle(int command, DataInputStream in) throws IOException {
        switch (command) {
        case 1:
            // Java evaluates arguments left to right, so these reads follow the wire order: id
            // int, x short, y short, direction byte. The same holds for every inline read below.
            GameScreen.onPlayerMove(in.readInt(), in.readShort(), in.readShort(), in.readByte());
            break;
        case 2:
            GameScreen.onChat(in.readInt(), in.readUTF());
            break;
        case 3:
            GameScreen.onPlayerEmotion(in.readInt(), in.readByte());
            break;
        case 4:
            // The sender id is read and discarded; the line is the next two strings joined by a
            // colon.
            in.readInt();
            MessageScreen.getInstance().addLine(in.readUTF() + ": " + in.readUTF());
            // The counter grows only while the message screen is not current; opening that screen
            // resets it.
            if (GameCanvas.currentScreen != MessageScreen.getInstance())
                Screen.unreadCount++;
            break;
        case 5:
            // State 3 calls sendPendingChoice; state 8 opens the house only when pendingState is
            // not -1.
            GameMidlet.state = in.readByte();
            if (GameMidlet.state == 3)
                GameScreen.getInstance().sendPendingChoice();
            else if (GameMidlet.state == 8 && GameScreen.pendingState != -1)
                GameScreen.openHouse();
            break;
        case 30:
            // The local player's record comes first and its stats second. The player is added to
            // the world before its gender and look are refreshed from the equips just read.
            Player player = GameMidlet.player = readPlayer(in);
            GameMidlet.stats = readStats(in);
            World.addPlayer(player);
            GameScreen.updateGender(player);
            player.refreshLook();
            break;
        case 31:
            listener.onEnterRoom(in.readByte(), in.readByte(), in.readShort(), in.readShort(), readPlayers(in));
            // Cleared after the listener has handled the new room.
            Portal.used = false;
            break;
        case 32:
            listener.onPlayerJoined(readPlayer(in));
            break;
        case 33:
            GameScreen.onPlayerLeave(in.readInt());
            break;
        case 34:
            listener.onFightResult(in.readInt(), in.readInt(), in.readInt(), in.readUTF());
            break;
        case 35:
            listener.onFightResultItem(in.readInt(), in.readInt(), in.readInt(), in.readUTF(), in.readInt(), in.readByte());
            break;
        case 36:
            listener.onChallengeRequest(readPlayer(in));
            break;
        case 37:
            GameScreen.onProposeReply(readPlayer(in), in.readBoolean());
            break;
        case 38:
            ChallengeList.getInstance().onLoad(readPlayers(in));
            break;
        case 39:
            listener.showPlayerInfo(in.readInt(), readStats(in));
            break;
        case 40:
            Vector items = new Vector();
            // The count is a signed byte, so 0 or a negative value gives an empty list.
            for (int n = in.readByte(); n > 0; n--)
                items.addElement(new Equip(in.readShort()));
            listener.setItemList(items);
            break;
        case 41:
            listener.openShop(in.readUTF(), in.readByte());
            // Ends the waiting state once the listener has opened the shop.
            GameCanvas.endWaiting();
            break;
        case 42:
            byte category = in.readByte();
            String title = in.readUTF();
            short[] ids = new short[in.readByte()];
            for (int i = 0; i < ids.length; i++)
                ids[i] = in.readShort();
            int shopId = in.readInt();
            String[] extras = readStrings(in);
            // Empty id or extra arrays are passed to the listener as null, not as arrays of length
            // zero.
            listener.openItemList(category, title, ids.length == 0 ? null : ids, shopId, extras.length == 0 ? null : extras);
            break;
        case 43:
            GameScreen.onBuyPackage(in.readShort(), in.readInt());
            break;
        case 44:
            GameScreen.onStatusChanged(in.readInt(), in.readByte());
            break;
        case 45:
            listener.showOptions(in.readInt(), in.readInt(), in.readUTF(), readStrings(in));
            break;
        case 46:
            GameScreen.onEquipChanged(in.readInt(), in.readShort());
            break;
        case 47:
            GameScreen.onUnequip(in.readInt(), in.readShort());
            break;
        case 48:
            // Count byte, then that many int ids in rank order.
            int[] ranks = new int[in.readByte()];
            for (int i = 0; i < ranks.length; i++)
                ranks[i] = in.readInt();
            listener.updateRanking(ranks);
            break;
        case 49:
            listener.onHouseInvite(in.readByte(), in.readInt());
            break;
        case 50:
            Player record = readPlayer(in);
            // A record for another player is handled as a join; for the local player only the
            // equips and pet are taken from it.
            if (record.id != GameMidlet.player.id) {
                listener.onPlayerJoined(record);
            } else {
                GameMidlet.player.equips = record.equips;
                // leave is called here as well because setPet, which also calls it, is skipped
                // when the new pet id is -1.
                GameMidlet.player.leave();
                GameMidlet.player.petId = record.petId;
                if (record.petId != -1)
                    GameMidlet.player.setPet(record.petId);
                GameMidlet.player.refreshLook();
            }
            break;
        }
    }

    /**
     * Player layout: id int, name UTF, x and y shorts, direction and status bytes, pet id short,
     * detail id int, money int, third currency int, then a count byte followed by that many equip
     * item shorts.
     */
    private static Player readPlayer(DataInputStream in) throws IOException {
        Player player = new Player();
        player.id = in.readInt();
        player.name = in.readUTF();
        // setPosition sets the target as well, so a new player starts at rest at the received
        // spot.
        player.setPosition(in.readShort(), in.readShort());
        player.direction = in.readByte();
        player.status = in.readByte();
        // Read as a signed short, so -1 for no pet stays -1 when widened to int.
        player.petId = in.readShort();
        player.detailId = in.readInt();
        player.setMoney(in.readInt());
        player.currencies[2] = in.readInt();
        for (int n = in.readByte(); n > 0; n--)
            player.addEquip(new Equip(in.readShort()));
        return player;
    }

    private static Vector readPlayers(DataInputStream in) throws IOException {
        Vector players = new Vector();
        for (int n = in.readByte(); n > 0; n--)
            players.addElement(readPlayer(in));
        return players;
    }

    /**
     * Six shorts in this fixed order: experience, health, anger, charm, strength, satiety.
     */
    private static Stats readStats(DataInputStream in) throws IOException {
        Stats stats = new Stats();
        stats.experience = in.readShort();
        stats.health = in.readShort();
        stats.anger = in.readShort();
        stats.charm = in.readShort();
        stats.strength = in.readShort();
        stats.satiety = in.readShort();
        return stats;
    }

    /**
     * Count byte, then that many UTF strings; used for option labels and shop extras.
     */
    private static String[] readStrings(DataInputStream in) throws IOException {
        String[] strings = new String[in.readByte()];
        for (int i = 0; i < strings.length; i++)
            strings[i] = in.readUTF();
        return strings;
    }
}
