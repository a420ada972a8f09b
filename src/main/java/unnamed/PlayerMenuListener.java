/*
 * Stores the chosen index in the static GameScreen.playerMenuIndex field.
 */
package unnamed;

class PlayerMenuListener implements MenuListener {
    PlayerMenuListener(GameScreen screen) {
    }

    public void onSelect(int index) {
        GameScreen.playerMenuIndex = index;
    }
}
