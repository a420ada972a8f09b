/*
 * Callback that receives the index of the item chosen in a Menu.
 */
package unnamed;

public interface MenuListener {
    void onSelect(int index);
}
