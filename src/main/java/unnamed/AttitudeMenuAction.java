/*
 * Opens the game screen's icon menu when chosen.
 */
package unnamed;

class AttitudeMenuAction implements Action {
    private GameScreen screen;

    AttitudeMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public void onAction() {
        screen.showIconMenu();
    }
}
