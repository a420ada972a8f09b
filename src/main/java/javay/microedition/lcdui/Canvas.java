package javay.microedition.lcdui;

public abstract class Canvas extends javax.microedition.lcdui.Canvas {
}
