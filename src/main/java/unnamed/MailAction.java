/*
 * Menu action that calls chatWithSelected on the screen it was built with.
 */
package unnamed;

class MailAction implements Action {
    private GameScreen screen;

    MailAction(GameScreen screen) {
        this.screen = screen;
    }

    public void onAction() {
        screen.chatWithSelected();
    }
}
