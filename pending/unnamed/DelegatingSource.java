/*
 * Wraps another ResultSink2 and forwards duration, seekability, seeking and position reads and
 * writes to it, returning its results as they are. The list passed in is converted by
 * MediaItemConverter.convert and stored in items.
 */
package unnamed;

import java.util.List;

public final class DelegatingSource implements ResultSink2 {
    public final ResultSink2 delegate;
    public final MediaItemConverter items;

    public DelegatingSource(ResultSink2 resultSink2, List list) {
        this.delegate = resultSink2;
        // The conversion runs once per instance, at construction, not on each call.
        this.items = MediaItemConverter.convert(list);
    }

    @Override // unnamed.ResultSink2
    public final long getDurationUs() {
        return this.delegate.getDurationUs();
    }

    @Override // unnamed.ResultSink2
    public final boolean isSeekable() {
        return this.delegate.isSeekable();
    }

    @Override // unnamed.ResultSink2
    public final boolean seekTo(PlaybackSnapshot playbackSnapshot) {
        return this.delegate.seekTo(playbackSnapshot);
    }

    @Override // unnamed.ResultSink2
    public final void setPositionUs(long j) {
        this.delegate.setPositionUs(j);
    }

    @Override // unnamed.ResultSink2
    public final long getPositionUs() {
        return this.delegate.getPositionUs();
    }
}
