/*
 * Returns the first pending effect aimed at the given player id, or null if there is none.
 */
package unnamed;

public class EffectManager {
    public static Effect findByPlayer(int playerId) {
        for (int i = 0; i < GameScreen.effects.size(); i++) {
            Effect effect = (Effect) GameScreen.effects.elementAt(i);
            if (effect.player.id == playerId)
                return effect;
        }
        return null;
    }
}
