/*
 * Immutable triple grouping a media source with a callback and an event forwarder, each set once
 * in the constructor.
 */
package unnamed;

public final class MediaSourceEntry 
{
    public final BaseMediaSource   first;
    public final MediaSourceCallback second;
    public final MediaSourceEventForwarder third;

    public MediaSourceEntry(final BaseMediaSource mediaSource, final MediaSourceCallback mediaSourcePredicate, final MediaSourceEventForwarder mediaSourceEventListener) {
        this.first = mediaSource;
        this.second = mediaSourcePredicate;
        this.third = mediaSourceEventListener;
    }
}
