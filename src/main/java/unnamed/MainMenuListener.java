/*
 * Stores the chosen index in the static GameScreen.mainMenuIndex field; the screen argument is
 * unused.
 */
package unnamed;

class MainMenuListener implements MenuListener {
    MainMenuListener(GameScreen screen) {
    }

    public void onSelect(int index) {
        GameScreen.mainMenuIndex = index;
    }
}
