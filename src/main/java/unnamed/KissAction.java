/*
 * Menu action that calls the static GameScreen.kissSelected and ignores the screen argument.
 */
package unnamed;

class KissAction implements Action {
    KissAction(GameScreen screen) {
    }

    public void onAction() {
        GameScreen.kissSelected();
    }
}
