/*
 * Records the selected icon menu index in GameScreen.iconMenuIndex.
 */
package unnamed;

class IconMenuListener implements MenuListener {
    IconMenuListener(GameScreen screen) {
    }

    public void onSelect(int index) {
        GameScreen.iconMenuIndex = index;
    }
}
