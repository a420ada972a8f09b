/*
 * Catalogue item with a category and a display name.
 */
package unnamed;

public class ItemInfo extends ItemBase {
    public int category;
    public String name;
}
