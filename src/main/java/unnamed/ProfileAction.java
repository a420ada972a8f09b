/*
 * For the local player it sets GameScreen's pending state to 0. For another player with a detail
 * id other than -1, it asks the server for that profile.
 */
package unnamed;

import main.GameMidlet;

class ProfileAction implements Action {
    private Player player;

    ProfileAction(Player player) {
        this.player = player;
    }

    public void onAction() {
        if (player.id == GameMidlet.player.id)
            GameScreen.getInstance().setPendingState((byte) 0);
        else if (player.detailId != -1)
            RoomService.getInstance().viewProfile(player.detailId);
    }
}
