/*
 * Keeps a static registry of what is in the current room: one Vector holding players, pets and
 * other actors. Lookups scan it linearly and return the first match or null. update walks it
 * backwards, drops players flagged removed and advances every other actor except GameMidlet's own
 * player.
 */
package unnamed;

import java.util.Vector;

import main.GameMidlet;

public class World {
    public static Vector entities = new Vector();
    public static int mapType = -1;
    public static Actor focused;
    public static Command focusCommand = new Command("Chat", KeyHandler.getInstance());

    public static void addPlayer(Player player) {
        entities.addElement(player);
        // A pet id of -1 means none, so only players that have a pet get setPet.
        if (player.petId != -1)
            player.setPet(player.petId);
    }

    public static Player findPlayer(int id) {
        for (int i = 0; i < entities.size(); i++) {
            Object entity = entities.elementAt(i);
            if (entity instanceof Player && ((Player) entity).id == id)
                return (Player) entity;
        }
        return null;
    }

    public static Pet findPet(int ownerId) {
        for (int i = 0; i < entities.size(); i++) {
            Object entity = entities.elementAt(i);
            if (entity instanceof Pet && ((Pet) entity).ownerId == ownerId)
                return (Pet) entity;
        }
        return null;
    }

    public static void update() {
        // Walking from the end means removing index i shifts only elements already visited. Every
        // element must be an Actor or the cast throws.
        for (int i = entities.size() - 1; i >= 0; i--) {
            Actor actor = (Actor) entities.elementAt(i);
            if (actor instanceof Player && ((Player) actor).removed)
                entities.removeElementAt(i);
            else if (actor != GameMidlet.player)
                actor.update();
        }
    }
}
