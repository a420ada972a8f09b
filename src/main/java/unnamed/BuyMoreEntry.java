/*
 * Entry that displays its own fixed caption instead of the label.
 */
package unnamed;

class BuyMoreEntry extends EquipEntry {
    BuyMoreEntry(GameScreen screen, String label, Action action) {
        super(label, action, "Mua g\u00f3i");
    }
}
