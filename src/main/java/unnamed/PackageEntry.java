/*
 * Equip entry whose detail text is the package name, two spaces, then its price formatted by
 * GameCanvas.
 */
package unnamed;

import main.GameCanvas;

class PackageEntry extends EquipEntry {
    PackageEntry(GameScreen screen, String label, Action action, ShopPackage pack, int index) {
        super(label, action, pack.name + "  " + GameCanvas.formatNumber(pack.price));
    }
}
