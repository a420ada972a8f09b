/*
 * An Action that, when fired, shows the GameScreen it was built with.
 */
package unnamed;

class StatsAction implements Action {
    private GameScreen screen;

    StatsAction(GameScreen screen) {
        this.screen = screen;
    }

    public void onAction() {
        screen.show();
    }
}
