/*
 * Passes an sms: URI, with the MIDlet-Jar-URL property as its body, to platformRequest; a
 * ConnectionNotFoundException is ignored.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameMidlet;

class ShareGameAction implements Action {
    ShareGameAction(GameScreen screen) {
    }

    public void onAction() {
        try {
            GameMidlet.instance.platformRequest("sms:?body=" + GameMidlet.instance.getAppProperty("MIDlet-Jar-URL"));
        } catch (ConnectionNotFoundException e) {
        }
    }
}
