/*
 * Equip entry whose detail text is the pet item's name.
 */
package unnamed;

class PetEntry extends EquipEntry {
    PetEntry(GameScreen screen, String label, Action action, ItemInfo petItem, Player owner) {
        super(label, action, petItem.name);
    }
}
