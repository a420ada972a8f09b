/*
 * Records each selected menu index in the static GameScreen.textMenuIndex.
 */
package unnamed;

class TextMenuListener implements MenuListener {
    TextMenuListener(GameScreen screen) {
    }

    public void onSelect(int index) {
        GameScreen.textMenuIndex = index;
    }
}
