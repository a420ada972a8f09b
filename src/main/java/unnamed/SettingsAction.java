/*
 * Calls GameScreen.sendAction with its stored screen and the value 1.
 */
package unnamed;

class SettingsAction implements Action {
    private GameScreen screen;

    SettingsAction(GameScreen screen) {
        this.screen = screen;
    }

    public void onAction() {
        GameScreen.sendAction(screen, 1);
    }
}
