/*
 * Sends command 19 with the pet id as a short, but only when the owner is the local player.
 */
package unnamed;

import main.GameMidlet;

class PetAction implements Action {
    private Player owner;

    PetAction(GameScreen screen, Player owner) {
        this.owner = owner;
    }

    public void onAction() {
        if (owner.id == GameMidlet.player.id)
            Service.getInstance().send(19, "s", owner.petId, 0, 0, null);
    }
}
