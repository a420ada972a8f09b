/*
 * Raises the loading banner, then sends message 16 with the package id. The banner stays up until
 * something calls endWaiting.
 */
package unnamed;

import main.GameCanvas;

class BuyPackageAction implements Action {
    private ShopPackage pack;

    BuyPackageAction(GameScreen screen, ShopPackage pack) {
        this.pack = pack;
    }

    public void onAction() {
        GameCanvas.startWaiting();
        Service.getInstance().send(16, "s", pack.id, 0, 0, null);
    }
}
