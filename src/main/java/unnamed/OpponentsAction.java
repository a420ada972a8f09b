/*
 * Shows the challenge list when its entries exist. Otherwise it sets ChallengeList.openOnLoad to
 * 2, requests the data and starts waiting.
 */
package unnamed;

import main.GameCanvas;

class OpponentsAction implements Action {
    OpponentsAction(GameScreen screen) {
    }

    public void onAction() {
        if (ChallengeList.entries == null) {
            ChallengeList.openOnLoad = 2;
            ChallengeRequests.getInstance().load();
            GameCanvas.startWaiting();
        } else {
            ChallengeList.getInstance().show();
        }
    }
}
