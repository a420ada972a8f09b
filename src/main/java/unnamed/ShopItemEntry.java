/*
 * A GiftItemEntry built from the same screen, label, action, item and index.
 */
package unnamed;

class ShopItemEntry extends GiftItemEntry {
    ShopItemEntry(GameScreen screen, String label, Action action, ItemInfo item, int index, int shopId) {
        super(screen, label, action, item, index);
    }
}
