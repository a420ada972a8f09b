/*
 * Menu action that calls the static GameScreen.requestRooms.
 */
package unnamed;

class RoomFullAction implements Action {
    RoomFullAction(GameScreen screen) {
    }

    public void onAction() {
        GameScreen.requestRooms();
    }
}
