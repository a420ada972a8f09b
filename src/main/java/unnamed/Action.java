/*
 * Callback that a Command carries and runs when that command is chosen.
 */
package unnamed;

public interface Action {
    void onAction();
}
