/*
 * Sends message 17 with the item id, payment kind 2 and the selected player's id.
 * GameScreen.selectedPlayer must be set.
 */
package unnamed;

class BuyWithVcoinAction implements Action {
    private ItemBase item;

    BuyWithVcoinAction(GameScreen screen, ItemBase item) {
        this.item = item;
    }

    public void onAction() {
        Service.getInstance().send(17, "sbi", item.id, 2, GameScreen.selectedPlayer.id, null);
    }
}
