/*
 * Wraps a small plain system font for drawing and measuring text. Text is always top-anchored;
 * align 0 means left, 1 means centre and anything else means right. wrap splits text into lines at
 * spaces.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Fonts {
    public static Fonts normal = new Fonts(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    Font font;

    Fonts(Font font) {
        this.font = font;
    }

    public void drawString(Graphics g, String text, int x, int y, int align) {
        g.setFont(font);
        g.drawString(text, x, y, Graphics.TOP | (align == 0 ? Graphics.LEFT : align == 1 ? Graphics.HCENTER : Graphics.RIGHT));
    }

    public int getWidth(String text) {
        return font.stringWidth(text);
    }

    /**
     * Greedy wrap: at each space it measures from the line start to the next space, or to the end.
     * If that is too wide, the line ends at the current space. For example, if "aa bb" fits but
     * "aa bb cc" doesn't, the result is "aa bb" and "cc". A word wider than width stays whole on
     * its own line.
     */
    static String[] wrap(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        // a line ends at the last space that keeps it within the width
        for (int end = text.indexOf(' '); end >= 0; end = text.indexOf(' ', end + 1)) {
            int next = text.indexOf(' ', end + 1);
            if (normal.getWidth(text.substring(start, next < 0 ? text.length() : next)) > width) {
                lines.addElement(text.substring(start, end));
                start = end + 1;
            }
        }
        lines.addElement(text.substring(start));
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
