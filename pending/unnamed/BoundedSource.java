/*
 * Subclass of Wrapper that passes its callback and int argument unchanged to the superclass
 * constructor.
 */
package unnamed;

public final class BoundedSource extends Wrapper {
    public BoundedSource(LifecycleCallback lifecycleCallback, int loopback) {
        super(lifecycleCallback, loopback);
    }
}
