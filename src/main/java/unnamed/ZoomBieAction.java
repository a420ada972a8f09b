/*
 * When fired, calls GameScreen.sendAction for its screen with the code 2.
 */
package unnamed;

class ZoomBieAction implements Action {
    private GameScreen screen;

    ZoomBieAction(GameScreen screen) {
        this.screen = screen;
    }

    public void onAction() {
        GameScreen.sendAction(screen, 2);
    }
}
