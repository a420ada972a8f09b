/*
 * Sends command 17 for the item. The fields are the item id as a short, 1 if the first price is
 * positive and 2 otherwise, then the target id as an int. The target is the selected player, or
 * the local player when none is selected.
 */
package unnamed;

import main.GameMidlet;

class ShopItemAction implements Action {
    private ItemInfo item;

    ShopItemAction(GameScreen screen, int category, int shopId, ItemInfo item, String[] extras, int index) {
        this.item = item;
    }

    public void onAction() {
        Player target = GameScreen.selectedPlayer != null ? GameScreen.selectedPlayer : GameMidlet.player;
        Service.getInstance().send(17, "sbi", item.id, item.prices[0] > 0 ? 1 : 2, target.id, null);
    }
}
