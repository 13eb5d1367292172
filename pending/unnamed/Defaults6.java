/*
 * Holds one shared DefaultFactory, created once when the class initializes.
 */
package unnamed;

public abstract class Defaults6 {

public static final DefaultFactory DEFAULT;

static {
DEFAULT = new DefaultFactory((byte) 17);
}
}
