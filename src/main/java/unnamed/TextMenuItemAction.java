/*
 * An Action that starts the GameScreen choice with the index given at construction.
 */
package unnamed;

class TextMenuItemAction implements Action {
    private GameScreen screen;
    private int index;

    TextMenuItemAction(GameScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public void onAction() {
        screen.startChoice(index);
    }
}
