/*
 * Menu action that holds a shop package and passes it to the screen's confirmBuyPackage when
 * fired.
 */
package unnamed;

class PackageAction implements Action {
    private GameScreen screen;
    private ShopPackage pack;

    PackageAction(GameScreen screen, ShopPackage pack) {
        this.screen = screen;
        this.pack = pack;
    }

    public void onAction() {
        screen.confirmBuyPackage(pack);
    }
}
