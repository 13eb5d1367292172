/*
 * Base for sources that pass seekability, liveness, seek points and duration to a wrapped
 * delegate. Subclasses can override seekPoints and durationUs, while canSeek and isLive are final.
 */
package unnamed;

public abstract class ForwardingSource implements u38 {
    public final u38 delegate;

    public ForwardingSource(u38 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean canSeek() {
        return delegate.canSeek();
    }

    @Override
    public final boolean isLive() {
        return delegate.isLive();
    }

    @Override
    public TimelineItem seekPoints(long timeUs) {
        return delegate.seekPoints(timeUs);
    }

    @Override
    public long durationUs() {
        return delegate.durationUs();
    }
}
