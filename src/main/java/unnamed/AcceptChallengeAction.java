/*
 * Sends message 15 carrying the stored player's id and the value 1.
 */
package unnamed;

class AcceptChallengeAction implements Action {
    private Player player;

    AcceptChallengeAction(GameScreen screen, Player player) {
        this.player = player;
    }

    public void onAction() {
        Service.getInstance().send(15, "iz", player.id, 1, 0, null);
    }
}
