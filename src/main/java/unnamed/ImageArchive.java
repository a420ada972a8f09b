/*
 * Reads a resource made of repeated records: a UTF key, an int length, then that many bytes. Each
 * record goes into a table until an IOException, which also marks the end of the stream. get
 * decodes the stored bytes into a new Image on each call, and close drops the table.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class ImageArchive {
    private static Hashtable entries;

    public static void open(String name) {
        entries = new Hashtable();
        DataInputStream in = new DataInputStream(ImageArchive.class.getResourceAsStream(name));
        try {
            while (true) {
                String key = in.readUTF();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                entries.put(key, data);
            }
        } catch (IOException end) {
        }
    }

    public static Image get(String name) {
        byte[] data = (byte[]) entries.get(name);
        return Image.createImage(data, 0, data.length);
    }

    public static void close() {
        entries = null;
    }
}
