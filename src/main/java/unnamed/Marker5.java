/*
 * An empty marker type that implements Marker2 and has no fields or methods.
 */
package unnamed;

public final class Marker5 implements Marker2 {}
