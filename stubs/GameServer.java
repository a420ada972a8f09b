// Stand-in for the game's server: players, rooms, money and items in memory.
// Run from the project root: java stubs/GameServer.java [port]
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class GameServer {
    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Path.of("src/main/resources/items.txt"))) {
            String[] f = line.split(" ");
            int[] v = new int[f[0].equals("p") ? 3 : 4];
            for (int i = 0; i < v.length; i++)
                v[i] = Integer.parseInt(f[i + 1]);
            if (f[0].equals("p"))
                Client.packages.put(v[0], new int[] { v[1], v[2] });
            else
                Client.items.put(Integer.parseInt(f[0]), v);
        }
        Client npc = new Client(null);
        npc.id = 2000000001;
        npc.name = "Em g\u00e1i";
        npc.equips.set(0, 1);
        npc.map = 0;
        npc.x = 300;
        npc.y = 150;
        Client.clients.add(npc);
        ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 19128, 50, InetAddress.getLoopbackAddress());
        while (true)
            new Thread(new Client(server.accept())).start();
    }
}

class Client implements Runnable {
    static final List<Client> clients = new ArrayList<>();
    // item id -> type, category, gp, vcoin; package id -> category, price
    static final Map<Integer, int[]> items = new TreeMap<>(), packages = new HashMap<>();
    static int nextId = 1;

    static byte[] encode(Object... fields) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            for (Object f : fields) {
                if (f instanceof Integer) out.writeInt((Integer) f);
                else if (f instanceof Short) out.writeShort((Short) f);
                else if (f instanceof Byte) out.writeByte((Byte) f);
                else if (f instanceof String) out.writeUTF((String) f);
                else out.write((byte[]) f);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    // a byte count, then each element as a short, an int or a player record
    static byte[] list(Collection<?> elements, boolean shorts) {
        byte[] all = encode((byte) elements.size());
        for (Object e : elements)
            all = encode(all, e instanceof Client ? ((Client) e).record() : shorts ? (Object) (short) (int) (Integer) e : e);
        return all;
    }

    static Client find(int id) {
        for (Client c : clients)
            if (c.id == id) return c;
        return null;
    }

    static int count(int map, int room) {
        int count = 0;
        for (Client c : clients)
            if (c.out != null && c.map == map && c.room == room) count++;
        return count;
    }

    Socket socket;
    DataOutputStream out;
    int id, x, y, dir, status, petId = -1, detailId = -1, money = 1000, vcoin = 50, map = -1, room, house;
    String name;
    List<Integer> equips = new ArrayList<>(List.of(0, 4)), inventory = new ArrayList<>(List.of(5, 11));
    short[] stats = { 0, 100, 0, 10, 10, 50 };

    Client(Socket socket) {
        this.socket = socket;
    }

    byte[] record() {
        return encode(id, name, (short) x, (short) y, (byte) dir, (byte) status, (short) petId, detailId, money, vcoin, list(equips, true));
    }

    byte[] statsRecord() {
        byte[] r = {};
        for (short s : stats) r = encode(r, s);
        return r;
    }

    void send(int command, Object... fields) {
        try {
            if (out != null) out.write(encode((byte) command, encode(fields)));
        } catch (IOException e) {
            // that connection's reader cleans up
        }
    }

    void toRoom(boolean self, int command, Object... fields) {
        for (Client c : clients)
            if (c.map == map && c.room == room && (self || c != this)) c.send(command, fields);
    }

    void enter(int newMap, int newRoom) {
        if (count(newMap, newRoom) >= 4) {
            send(31, (byte) newMap, (byte) -1, (short) 0, (short) 0, (byte) 0);
            return;
        }
        toRoom(false, 33, id);
        map = newMap;
        room = newRoom;
        x = 100 + 20 * (id % 5);
        y = 200;
        List<Client> others = new ArrayList<>();
        for (Client c : clients)
            if (c != this && c.map == map && c.room == room) others.add(c);
        send(31, (byte) map, (byte) room, (short) x, (short) y, list(others, false));
        toRoom(false, 32, record());
    }

    public void run() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            synchronized (clients) {
                out = new DataOutputStream(socket.getOutputStream());
                id = nextId++;
                name = "ZoomBie" + id;
                equips.set(0, id % 2 == 1 ? 0 : 1);
                clients.add(this);
                send(30, record(), statsRecord());
                send(5, (byte) 9);
                int free = 0;
                while (count(0, free) >= 4) free++;
                enter(0, free);
            }
            while (true) {
                int command = in.readByte();
                synchronized (clients) {
                    handle(command, in);
                }
            }
        } catch (IOException e) {
            synchronized (clients) {
                clients.remove(this);
                toRoom(false, 33, id);
            }
        }
    }

    void handle(int command, DataInputStream in) throws IOException {
        Client other;
        int value, item;
        switch (command) {
        case 1:
            x = in.readShort();
            y = in.readShort();
            dir = in.readByte();
            toRoom(true, 1, id, (short) x, (short) y, (byte) dir);
            break;
        case 2:
            toRoom(true, 2, id, in.readUTF());
            break;
        case 3:
            toRoom(true, 3, id, in.readByte());
            break;
        case 4:
            other = find(in.readInt());
            String text = in.readUTF();
            if (other != null) other.send(4, id, name, text);
            break;
        case 5:
            value = in.readByte();
            send(5, (byte) value);
            if (value == 8 || value == 11) enter(24, (value == 8 ? id : house) % 100);
            break;
        case 6:
            value = in.readByte();
            List<Integer> prizes = new ArrayList<>();
            for (Map.Entry<Integer, int[]> e : items.entrySet())
                if (e.getValue()[1] == 99) prizes.add(e.getKey());
            if (value == 3) send(42, (byte) 1, "C\u1eeda h\u00e0ng", (byte) 0, 0, (byte) 0);
            if (value == 5) send(42, (byte) 99, "Quay s\u1ed1", list(prizes, true), 0, (byte) 0);
            if (value == 7 || value == 1) send(41, value == 7 ? "G\u00f3i" : "VIP", (byte) (value == 7 ? 7 : 5));
            send(5, (byte) 9);
            break;
        case 7:
            value = in.readByte();
            List<Integer> ranking = new ArrayList<>();
            clients.stream().filter(c -> c.out != null).sorted((a, b) -> b.money - a.money).forEach(c -> ranking.add(c.id));
            if (value == 1) send(45, 1, id, "Tr\u1ea1ng th\u00e1i", (byte) 3, "Online", "B\u1eadn", "V\u1eafng");
            if (value == 2) send(40, list(inventory, true));
            if (value == 3) send(48, list(ranking, false));
            break;
        case 8:
            value = in.readByte();
            other = find(in.readInt());
            if (other != null && value == 0) other.send(49, (byte) 0, id);
            if (other != null && value == 1) {
                house = other.house = other.id;
                send(49, (byte) 1, other.id);
                other.send(49, (byte) 1, other.id);
            }
            break;
        case 9:
            in.readByte();
            value = in.readInt();
            if (value == -1) value = map == 24 ? 0 : map;
            Object[] f = { 10, value, "Ch\u1ecdn ph\u00f2ng", (byte) 4, null, null, null, null };
            for (int i = 0; i < 4; i++)
                f[4 + i] = "Ph\u00f2ng " + (i + 1) + " (" + count(value, i) + "/4)";
            send(45, f);
            break;
        case 10:
            int target = in.readInt(), action = in.readByte();
            toRoom(true, 34, id, target, action, "");
            // satiety, charm, anger, strength
            int[] change = action == 100 ? new int[] { -10, 2, 0, 0 } : action == 101 ? new int[] { 0, 1, 0, 0 }
                    : action == 0 ? new int[] { 0, 0, 10, 1 } : new int[4], slots = { 5, 3, 2, 4 };
            for (int i = 0; i < 4; i++)
                stats[slots[i]] = (short) Math.max(0, Math.min(100, stats[slots[i]] + change[i]));
            send(39, id, statsRecord());
            break;
        case 11:
            other = find(in.readInt());
            if (other != null) other.send(36, record());
            break;
        case 12:
            other = find(in.readInt());
            send(39, other != null ? other.id : -1, (other != null ? other : this).statsRecord());
            break;
        case 13:
            other = find(in.readInt());
            if (other != null) send(50, other.record());
            break;
        case 14:
            List<Client> partners = new ArrayList<>();
            for (Client c : clients)
                if (c.detailId == id) partners.add(c);
            send(38, list(partners, false));
            break;
        case 15:
            other = find(in.readInt());
            boolean accepted = in.readBoolean();
            if (other != null && accepted) {
                detailId = other.id;
                other.detailId = id;
            }
            if (other != null) other.send(37, record(), (byte) (accepted ? 1 : 0));
            break;
        case 16:
            value = in.readShort();
            int[] pack = packages.get(value);
            if (pack == null || money < pack[1]) {
                send(43, (short) -1, money);
                break;
            }
            money -= pack[1];
            if (pack[0] == 5) equips.add(7);
            send(43, (short) value, money);
            break;
        case 17:
            item = in.readShort();
            value = in.readByte();
            other = find(in.readInt());
            int price = items.get(item)[1 + value], balance = value == 1 ? money : vcoin;
            if (other == null || price <= 0 || balance < price) {
                send(35, id, other != null ? other.id : -1, -1, "Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n", 0, (byte) 0);
                break;
            }
            if (value == 1) money -= price;
            else vcoin -= price;
            other.wear(item);
            toRoom(true, 35, id, other.id, item, "", balance - price, (byte) value);
            break;
        case 18:
            int request = in.readInt(), targetId = in.readInt(), index = in.readByte();
            if (request == 1) {
                status = index;
                toRoom(true, 44, id, (byte) status);
            } else {
                send(5, (byte) 9);
                enter(targetId, index);
            }
            break;
        case 19:
            item = in.readShort();
            if (items.get(item)[0] == -1) petId = petId == item ? -1 : item;
            else if (equips.remove((Integer) item)) inventory.add(item);
            else if (inventory.remove((Integer) item)) wear(item);
            toRoom(true, 46, id, (short) item);
            break;
        case 20:
            item = in.readShort();
            if (!equips.remove((Integer) item)) inventory.remove((Integer) item);
            toRoom(false, 47, id, (short) item);
            break;
        }
    }

    // worn items of the same type go back to the inventory
    void wear(int item) {
        for (Iterator<Integer> i = equips.iterator(); i.hasNext();) {
            int worn = i.next();
            if (items.get(worn)[0] == items.get(item)[0]) {
                i.remove();
                inventory.add(worn);
            }
        }
        equips.add(item);
    }
}
