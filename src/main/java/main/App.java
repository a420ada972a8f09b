/*
 * Static holder for the shared game canvas, which the midlet assigns once at startup.
 */
package main;

public class App {
    public static GameCanvas canvas;
}
