/*
 * Holds a package's id, category, price and name, with a linear lookup by id over a Vector of
 * packages.
 */
package unnamed;

import java.util.Vector;

public class ShopPackage {
    public int id, category, price;
    public String name;

    /**
     * Returns the first element whose id equals the given short, or null; every element must be a
     * ShopPackage or the cast throws.
     */
    public static ShopPackage find(Vector packages, short id) {
        for (int i = 0; i < packages.size(); i++) {
            ShopPackage pack = (ShopPackage) packages.elementAt(i);
            if (pack.id == id)
                return pack;
        }
        return null;
    }
}
