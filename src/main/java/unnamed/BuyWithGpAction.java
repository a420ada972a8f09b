/*
 * Sends message 17 with the item id, payment kind 1 and the selected player's id.
 * GameScreen.selectedPlayer must be set.
 */
package unnamed;

class BuyWithGpAction implements Action {
    private ItemBase item;

    BuyWithGpAction(GameScreen screen, ItemBase item) {
        this.item = item;
    }

    public void onAction() {
        Service.getInstance().send(17, "sbi", item.id, 1, GameScreen.selectedPlayer.id, null);
    }
}
