/*
 * Relays each positioning callback's coordinates to the delegate, which must be assigned before
 * the first callback.
 */
package unnamed;

public final class DelegatingNode extends Modifier2 implements UnmanagedNode {
    public Invokable delegate;

    public DelegatingNode() {
    }

    @Override
    public final void onPositioned(Coord coordinates) {
        this.delegate.invoke(coordinates);
    }
}
