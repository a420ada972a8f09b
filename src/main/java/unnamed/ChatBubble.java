/*
 * Chat text pre-wrapped to lines of at most 100 pixels where spaces allow, stored with a time
 * value.
 */
package unnamed;

public class ChatBubble {
    int time;
    public String[] lines;

    public ChatBubble(int time, String text) {
        setText(time, text);
    }

    public void setText(int time, String text) {
        this.time = time;
        lines = Fonts.wrap(text, 100);
    }
}
