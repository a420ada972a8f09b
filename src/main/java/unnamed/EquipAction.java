/*
 * Sends message 19 with the item id. It sends only when the owner is the local player and ItemDb
 * does not treat the item's type as locked.
 */
package unnamed;

import main.GameMidlet;

class EquipAction implements Action {
    private int ownerId;
    private ItemInfo item;

    EquipAction(GameScreen screen, int ownerId, ItemInfo item, Equip equip) {
        this.ownerId = ownerId;
        this.item = item;
    }

    public void onAction() {
        if (ownerId == GameMidlet.player.id && !ItemDb.isLocked(item.type))
            Service.getInstance().send(19, "s", item.id, 0, 0, null);
    }
}
