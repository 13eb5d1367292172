/*
 * Mutable pair of a speed value and a TimeSpan duration.
 */
package unnamed;

public final class SpeedEntry {
    public float speed;
    public TimeSpan duration;
}
