/*
 * Shows the game screen, then opens its item list for category 8 under a fixed title.
 */
package unnamed;

class BuyGiftAction implements Action {
    private GameScreen screen;

    BuyGiftAction(GameScreen screen) {
        this.screen = screen;
    }

    public void onAction() {
        screen.show();
        screen.openItemList(8, "Qu\u00e0", null, 8, null);
    }
}
