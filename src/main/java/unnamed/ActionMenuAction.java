/*
 * Opens the game screen's text menu when chosen.
 */
package unnamed;

class ActionMenuAction implements Action {
    private GameScreen screen;

    ActionMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public void onAction() {
        screen.showTextMenu();
    }
}
