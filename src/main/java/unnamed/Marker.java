/*
 * Five shared stateless MarkerKey instances; with no equals of their own, they differ only by
 * identity.
 */
package unnamed;

public final class Marker implements MarkerKey {
    public static final Marker FIRST = new Marker();
    public static final Marker SECOND = new Marker();
    public static final Marker THIRD = new Marker();
    public static final Marker FOURTH = new Marker();
    public static final Marker FIFTH = new Marker();

    public Marker() {
    }
}
