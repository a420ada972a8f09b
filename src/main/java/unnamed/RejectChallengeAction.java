/*
 * Sends command 15 with the player's id; the z field writes one byte of 0.
 */
package unnamed;

class RejectChallengeAction implements Action {
    private Player player;

    RejectChallengeAction(GameScreen screen, Player player) {
        this.player = player;
    }

    public void onAction() {
        Service.getInstance().send(15, "iz", player.id, 0, 0, null);
    }
}
