/*
 * When fired, calls the static GameScreen.requestSelectedProfile.
 */
package unnamed;

class ViewItemsAction implements Action {
    ViewItemsAction(GameScreen screen) {
    }

    public void onAction() {
        GameScreen.requestSelectedProfile();
    }
}
