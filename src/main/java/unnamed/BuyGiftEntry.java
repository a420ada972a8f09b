/*
 * Entry that displays a fixed caption instead of its label.
 */
package unnamed;

class BuyGiftEntry extends EquipEntry {
    BuyGiftEntry(GameScreen screen, String label, Action action) {
        super(label, action, "Mua qu\u00e0");
    }
}
