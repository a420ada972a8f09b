/*
 * Entry text shows the item name followed by both prices, Gp first, then vcoin.
 */
package unnamed;

class GiftItemEntry extends EquipEntry {
    GiftItemEntry(GameScreen screen, String label, Action action, ItemInfo item, int index) {
        super(label, action, item.name + "  " + item.prices[0] + " Gp / " + item.prices[1] + " vcoin");
    }
}
