/*
 * Sends the emotion whose number is this entry's index.
 */
package unnamed;

class IconMenuItemAction implements Action {
    private int index;

    IconMenuItemAction(GameScreen screen, int index) {
        this.index = index;
    }

    public void onAction() {
        GameScreen.sendEmotion((byte) index);
    }
}
