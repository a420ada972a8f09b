/*
 * Challenges the currently selected player when chosen.
 */
package unnamed;

class ChallengeAction implements Action {
    ChallengeAction(GameScreen screen) {
    }

    public void onAction() {
        GameScreen.challengePlayer(GameScreen.selectedPlayer);
    }
}
