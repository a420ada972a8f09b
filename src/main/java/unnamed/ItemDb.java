/*
 * Loads the item catalogue once, from the UTF-8 resource /items.txt, in a static initializer.
 * Lines starting with p become shop packages; all other lines become items. Parsing moves one
 * shared cursor through the text: nextInt reads up to the next space, and next reads up to a given
 * character. Items are kept in file order and getItem indexes that array by id, so the item on
 * line n must have id n, counting only item lines. Helpers search a player's equip vector by item
 * type or item id.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class ItemDb {
    public static ItemInfo[] items;
    public static Vector packages = new Vector();

    private static String data;
    private static int position;

    static {
        StringBuffer text = new StringBuffer();
        try {
            InputStreamReader in = new InputStreamReader(ItemDb.class.getResourceAsStream("/items.txt"), "UTF-8");
            for (int c; (c = in.read()) != -1;)
                text.append((char) c);
        } catch (IOException e) {
        }
        data = text.toString();
        // item: id type category gp vcoin value name, in the order of the ids; package: p id category price name
        Vector all = new Vector();
        while (position < data.length()) {
            if (data.charAt(position) == 'p') {
                // Skips the p and the space after it.
                position += 2;
                ShopPackage pack = new ShopPackage();
                pack.id = nextInt();
                pack.category = nextInt();
                pack.price = nextInt();
                // The name runs to the newline, so it may contain spaces; every record must end
                // with a newline.
                pack.name = next('\n');
                packages.addElement(pack);
            } else {
                ItemInfo item = new ItemInfo();
                item.id = nextInt();
                item.type = nextInt();
                item.category = nextInt();
                item.prices[0] = nextInt();
                item.prices[1] = nextInt();
                item.value = nextInt();
                item.name = next('\n');
                all.addElement(item);
            }
        }
        items = new ItemInfo[all.size()];
        all.copyInto(items);
    }

    private static String next(char end) {
        int start = position;
        // Moves the cursor past the terminator, which the returned text leaves out. For example,
        // on "5 1 ..." at position 0, next(' ') returns "5" and leaves position at 2.
        position = data.indexOf(end, start) + 1;
        return data.substring(start, position - 1);
    }

    private static int nextInt() {
        return Integer.parseInt(next(' '));
    }

    public static ItemInfo getItem(int id) {
        return items[id];
    }

    public static ItemInfo getTemplate(int id) {
        return getItem(id);
    }

    /**
     * Item of the first equip whose item has the given type, or null if none does.
     */
    public static ItemInfo findByType(Vector equips, int type) {
        Equip equip = findEquipOfType(type, equips);
        return equip == null ? null : getItem(equip.itemId);
    }

    public static Equip findEquipOfType(int type, Vector equips) {
        for (int i = 0; i < equips.size(); i++) {
            Equip equip = (Equip) equips.elementAt(i);
            if (getItem(equip.itemId).type == type)
                return equip;
        }
        return null;
    }

    public static Equip findEquip(Vector equips, int itemId) {
        for (int i = 0; i < equips.size(); i++) {
            Equip equip = (Equip) equips.elementAt(i);
            if (equip.itemId == itemId)
                return equip;
        }
        return null;
    }

    /**
     * Types 30, 40, 50 and 60 count as locked, and EquipAction sends nothing for them.
     */
    public static boolean isLocked(int type) {
        return type == 30 || type == 40 || type == 50 || type == 60;
    }
}
