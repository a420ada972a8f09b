/*
 * Passes the owning screen and code 3 to GameScreen.sendAction.
 */
package unnamed;

class ChallengeMenuAction implements Action {
    private GameScreen screen;

    ChallengeMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public void onAction() {
        GameScreen.sendAction(screen, 3);
    }
}
