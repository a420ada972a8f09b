/*
 * Tells the platform the midlet has ended, closing the application.
 */
package unnamed;

import main.GameMidlet;

class ExitAction implements Action {
    ExitAction(GameScreen screen) {
    }

    public void onAction() {
        GameMidlet.instance.notifyDestroyed();
    }
}
