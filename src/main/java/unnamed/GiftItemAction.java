/*
 * Opens the game screen's buy options for this item's id.
 */
package unnamed;

class GiftItemAction implements Action {
    private GameScreen screen;
    private ItemInfo item;

    GiftItemAction(GameScreen screen, ItemInfo item) {
        this.screen = screen;
        this.item = item;
    }

    public void onAction() {
        screen.showBuyOptions(item.id);
    }
}
