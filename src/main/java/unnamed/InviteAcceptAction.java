/*
 * Requests room info of kind 1 for the stored player id.
 */
package unnamed;

class InviteAcceptAction implements Action {
    private int playerId;

    InviteAcceptAction(GameScreen screen, int playerId) {
        this.playerId = playerId;
    }

    public void onAction() {
        RoomService.getInstance().requestInfo(1, playerId);
    }
}
