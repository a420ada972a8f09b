/*
 * Answers a server option prompt with command 18: request id and target id as ints, then the
 * chosen index as a byte.
 */
package unnamed;

class OptionAction implements Action {
    private int requestId;
    private int targetId;
    private int index;

    OptionAction(GameScreen screen, int requestId, int targetId, int index) {
        this.requestId = requestId;
        this.targetId = targetId;
        this.index = index;
    }

    public void onAction() {
        Service.getInstance().send(18, "iib", requestId, targetId, index, null);
    }
}
