/*
 * An equip entry showing the item's name, with nothing added to EquipEntry.
 */
package unnamed;

class ItemEntry extends EquipEntry {
    ItemEntry(GameScreen screen, String label, Action action, ItemInfo item, Equip equip, int index) {
        super(screen, label, action, item, equip, index);
    }
}
