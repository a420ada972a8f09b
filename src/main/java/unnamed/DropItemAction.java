/*
 * Removes the piece from the carried items, sends message 20 with the item id and reopens the
 * profile. Unlike dropping worn equipment, it does not refresh the player's look.
 */
package unnamed;

import main.GameMidlet;

class DropItemAction implements Action {
    private GameScreen screen;
    private ItemInfo item;
    private Equip equip;

    DropItemAction(GameScreen screen, ItemInfo item, Equip equip) {
        this.screen = screen;
        this.item = item;
        this.equip = equip;
    }

    public void onAction() {
        GameMidlet.items.removeElement(equip);
        Service.getInstance().send(20, "s", item.id, 0, 0, null);
        screen.showProfile(GameMidlet.player, GameMidlet.stats);
    }
}
