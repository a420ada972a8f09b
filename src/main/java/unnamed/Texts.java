/*
 * Static text arrays: three board strings and four menu labels.
 */
package unnamed;

public class Texts {
    public static String[] board = { "Ch\u00e0o", "m\u1eebng", "b\u1ea1n" };
    public static String[] menuLabels = { "C\u1eeda h\u00e0ng", "G\u00f3i", "Quay s\u1ed1", "VIP" };
}
