package unnamed;

import main.GameMidlet;

class SpinAction implements Action {
    SpinAction(GameScreen screen) {
    }

    public void onAction() {
        GameMidlet.instance.notifyDestroyed();
    }
}
