/*
 * Opens the shop listing for category 8 with a fixed title.
 */
package unnamed;

class BuyMoreAction implements Action {
    private GameScreen screen;

    BuyMoreAction(GameScreen screen) {
        this.screen = screen;
    }

    public void onAction() {
        screen.openShop("G\u00f3i qu\u00e0", 8);
    }
}
