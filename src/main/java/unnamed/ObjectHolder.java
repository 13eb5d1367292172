/*
 * Only holds one shared Placeholder, created at class load.
 */
package unnamed;

public abstract class ObjectHolder {
    public static final Placeholder DEFAULT = new Placeholder();
}
