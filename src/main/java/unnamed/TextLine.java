/*
 * Holds one string of text taken at construction.
 */
package unnamed;

public class TextLine {
    String text;

    public TextLine(String text, int width) {
        this.text = text;
    }
}
