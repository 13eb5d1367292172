/*
 * Six distinct instances of a stateless class, told apart only by reference identity, so callers
 * compare them with ==.
 */
package unnamed;

public final class Marker3 {

    public static final Marker3 first = new Marker3();
    public static final Marker3 second = new Marker3();
    public static final Marker3 third = new Marker3();
    public static final Marker3 fourth = new Marker3();
    public static final Marker3 fifth = new Marker3();
    public static final Marker3 sixth = new Marker3();
}
