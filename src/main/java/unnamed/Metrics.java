/*
 * Mutable holder for a width, a height and a float weight, with no checks on the values.
 */
package unnamed;

public final class Metrics {
    public int width;
    public int height;
    public float weight;
}
