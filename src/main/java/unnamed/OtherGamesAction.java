/*
 * Passes the MIDlet-Info-URL application property to platformRequest; a
 * ConnectionNotFoundException is caught and ignored.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameMidlet;

class OtherGamesAction implements Action {
    OtherGamesAction(GameScreen screen) {
    }

    public void onAction() {
        try {
            GameMidlet.instance.platformRequest(GameMidlet.instance.getAppProperty("MIDlet-Info-URL"));
        } catch (ConnectionNotFoundException e) {
        }
    }
}
