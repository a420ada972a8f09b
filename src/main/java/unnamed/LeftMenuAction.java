/*
 * Menu action that keeps its screen and asks it to show the options menu when fired.
 */
package unnamed;

class LeftMenuAction implements Action {
    private GameScreen screen;

    LeftMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public void onAction() {
        screen.showOptionsMenu();
    }
}
