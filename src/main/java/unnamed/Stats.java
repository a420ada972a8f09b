/*
 * Six short counters for one character, read by StatsEntry to draw its bars and experience line.
 */
package unnamed;

public class Stats {
    public short experience, health, anger, charm, strength, satiety;
}
