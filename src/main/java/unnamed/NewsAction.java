/*
 * Menu action that calls the static GameScreen.openMessages; the screen argument is unused.
 */
package unnamed;

class NewsAction implements Action {
    NewsAction(GameScreen screen) {
    }

    public void onAction() {
        GameScreen.openMessages();
    }
}
