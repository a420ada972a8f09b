/*
 * Shared item fields. prices has two entries: Gp first, then vcoin.
 */
package unnamed;

public class ItemBase {
    public int id, type, value;
    public int[] prices = new int[2];
}
