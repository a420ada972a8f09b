/*
 * A headless phone shared by the tests. Its static block boots a MicroEmulator device without a
 * window, builds the game canvas and GameScreen, points Service's output at an in-memory buffer
 * and makes the screen Service's listener. Tests feed server messages with receive, which encodes
 * the fields with bytes and calls Service.handle on the calling thread, and read the client's
 * requests with sent, which drains the buffer. The static block runs once per JVM, so every test
 * class shares the screen, canvas and buffer.
 */
package unnamed;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.microemu.EmulatorContext;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.*;

import main.App;
import main.GameCanvas;

class Phone {
    /**
     * Collects every byte the client writes through Service.out until sent drains it.
     */
    static ByteArrayOutputStream sent = new ByteArrayOutputStream();
    static GameScreen screen;

    static {
        // Maps the names of no-argument EmulatorContext methods to the objects they return.
        final Map<String, Object> parts = new HashMap<String, Object>();
        // A call with arguments casts the first one to String and loads that resource from the
        // test classpath. A call without arguments returns the parts entry for the method name, or
        // null if none was put.
        EmulatorContext context = (EmulatorContext) Proxy.newProxyInstance(Phone.class.getClassLoader(),
                new Class<?>[] { EmulatorContext.class }, (proxy, method, args) -> args != null
                        ? Phone.class.getResourceAsStream((String) args[0]) : parts.get(method.getName()));
        parts.put("getDisplayComponent", new NoUiDisplayComponent());
        parts.put("getDeviceInputMethod", new J2SEInputMethod());
        // The display needs the context, so the proxy comes first; the proxy reads parts only when
        // called, so filling parts afterwards works.
        parts.put("getDeviceDisplay", new J2SEDeviceDisplay(context));
        parts.put("getDeviceFontManager", new J2SEFontManager());
        J2SEDevice device = new J2SEDevice();
        // MicroEmulator's lcdui classes get the device from DeviceFactory, so it is registered and
        // initialized before the canvas is created.
        DeviceFactory.setDevice(device);
        device.init(context, DeviceImpl.RESIZABLE_LOCATION);
        App.canvas = new GameCanvas();
        screen = GameScreen.getInstance();
        // Requests now go into sent instead of a socket, and handled messages reach screen.
        Service.getInstance().out = new DataOutputStream(sent);
        Service.getInstance().listener = screen;
    }

    // player 1 enters room 0 of map 0 with ZoomBie2 and the girl
    static void start() throws IOException {
        // Clears any dialog left by an earlier test.
        GameCanvas.dialog = null;
        // Player 1 at (100, 200) wearing items 0 and 4, followed by twelve zero bytes.
        receive(30, player(1, "ZoomBie1", 100, 200, 0, 4), new byte[12]);
        receive(5, (byte) 9);
        // Room entry: bytes 0 and 0, position (100, 200), a byte count of 2, then the two player
        // records.
        receive(31, (byte) 0, (byte) 0, (short) 100, (short) 200, (byte) 2, player(2, "ZoomBie2", 140, 200, 1),
                player(2000000001, "Em", 300, 150, 1));
        // Discards what the entry sent, so a test's first sent() returns only its own requests.
        sent();
    }

    static byte[] player(int id, String name, int x, int y, int... equips) throws IOException {
        // Layout: int id, UTF name, short x, short y, two zero bytes, short -1, int -1, int 1000,
        // int 50, then the item count as a byte.
        byte[] record = bytes(id, name, (short) x, (short) y, (byte) 0, (byte) 0, (short) -1, -1, 1000, 50, (byte) equips.length);
        // Each item follows as a short: for items 0 and 4 the count byte 2 is followed by four
        // bytes.
        for (int equip : equips)
            record = bytes(record, (short) equip);
        return record;
    }

    static void receive(int command, Object... fields) throws IOException {
        // Prefixes the command byte to the encoded fields.
        Service.getInstance().handle(new DataInputStream(new ByteArrayInputStream(bytes((byte) command, bytes(fields)))));
    }

    static byte[] sent() {
        byte[] requests = sent.toByteArray();
        // The reset means the next call returns only bytes written after this one.
        sent.reset();
        return requests;
    }

    static byte[] bytes(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The boxed type sets the width: a plain 2 is an Integer and takes four bytes, (short) 2
        // takes two and (byte) 2 one. writeUTF adds a two-byte length, so "hi" takes four bytes.
        // Anything else is cast to byte[] and copied raw, which lets encodings nest; any other
        // type throws ClassCastException.
        for (Object f : fields) {
            if (f instanceof Integer)
                out.writeInt((Integer) f);
            else if (f instanceof Short)
                out.writeShort((Short) f);
            else if (f instanceof Byte)
                out.writeByte((Byte) f);
            else if (f instanceof String)
                out.writeUTF((String) f);
            else
                out.write((byte[]) f);
        }
        return bytes.toByteArray();
    }
}
