/*
 * Requests room info about the currently selected player.
 */
package unnamed;

class InviteAction implements Action {
    InviteAction(GameScreen screen) {
    }

    public void onAction() {
        GameScreen.requestSelectedInfo();
    }
}
