/*
 * Wraps an ItemDescriptor, passing name, type and subtitle straight through to delegate, while
 * getVersion reports the index given at construction rather than anything from the delegate.
 */
package unnamed;

public final class TrackInfoWrapper implements ItemDescriptor {
    public final ItemDescriptor delegate;
    public final int index;

    public TrackInfoWrapper(ItemDescriptor delegate, int index) {
        this.delegate = delegate;
        this.index = index;
    }

    @Override
    public final String getName() {
        return delegate.getName();
    }

    @Override
    public final ConnectorType getType() {
        return delegate.getType();
    }

    @Override
    public final int getVersion() {
        return index;
    }

    @Override
    public final String getSubtitle() {
        return delegate.getSubtitle();
    }
}
