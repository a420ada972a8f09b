/*
 * Asks the game screen to show its gift list.
 */
package unnamed;

class GiftAction implements Action {
    private GameScreen screen;

    GiftAction(GameScreen screen) {
        this.screen = screen;
    }

    public void onAction() {
        screen.showGiftList();
    }
}
