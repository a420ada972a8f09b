/*
 * When fired, sends request 19 through the shared Service with the equip's item id.
 */
package unnamed;

class UseItemAction implements Action {
    private Equip equip;

    UseItemAction(GameScreen screen, Equip equip) {
        this.equip = equip;
    }

    public void onAction() {
        Service.getInstance().send(19, "s", equip.itemId, 0, 0, null);
    }
}
