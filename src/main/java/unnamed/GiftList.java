package unnamed;

import java.util.Vector;

/**
 * load rebuilds a list of items in one category that have a non-zero price and that the player
 * doesn't already wear. filter then keeps only items whose value equals the player's gender or the
 * given catch-all value.
 */
public class GiftList {
    private static GiftList instance;
    public Vector items = new Vector();

    public static GiftList getInstance() {
        if (instance == null)
            instance = new GiftList();
        return instance;
    }

    public void load(int category, Player player) {
        items = new Vector();
        for (int i = 0; i < ItemDb.items.length; i++) {
            ItemInfo item = ItemDb.items[i];
            if (item != null && item.category == category && (item.prices[0] > 0 || item.prices[1] > 0)
                    && ItemDb.findEquip(player.equips, item.id) == null)
                items.addElement(item);
        }
    }

    public void filter(int any, Player player) {
        // Walks backwards so removals don't skip the element shifted into i.
        for (int i = items.size() - 1; i >= 0; i--) {
            int value = ((ItemInfo) items.elementAt(i)).value;
            if (value != player.gender && value != any)
                items.removeElementAt(i);
        }
    }
}
