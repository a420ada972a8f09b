package unnamed;

class HitAction implements Action {
    HitAction(GameScreen screen) {
    }

    /**
     * Sends paid action 0.
     */
    public void onAction() {
        GameScreen.sendPaidAction(0);
    }
}
