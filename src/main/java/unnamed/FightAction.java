/*
 * Calls GameScreen.loveSelected when chosen.
 */
package unnamed;

class FightAction implements Action {
    FightAction(GameScreen screen) {
    }

    public void onAction() {
        GameScreen.loveSelected();
    }
}
