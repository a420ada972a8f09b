/*
 * Opens the player menu when a player is selected, otherwise the main menu.
 */
package unnamed;

class ChooseAction implements Action {
    private GameScreen screen;

    ChooseAction(GameScreen screen) {
        this.screen = screen;
    }

    public void onAction() {
        if (GameScreen.selectedPlayer != null)
            screen.showPlayerMenu();
        else
            screen.showMainMenu();
    }
}
