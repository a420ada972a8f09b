/*
 * A worn or carried piece, known only by its item id.
 */
package unnamed;

public class Equip {
    public short itemId;

    public Equip(short itemId) {
        this.itemId = itemId;
    }
}
