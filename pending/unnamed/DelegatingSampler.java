/*
 * Wraps an ExoTrackSelection and pairs it with its own TrackGroup. Most calls go straight to the
 * delegate, while c returns the stored group and e, i and o translate between formats and indexes
 * through it. Two wrappers are equal only when both delegates and groups are equal, and hashCode
 * combines the same two values, so equal wrappers hash alike.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import java.util.List;

public final class DelegatingSampler implements ExoTrackSelection {
    public final ExoTrackSelection delegate;
    public final TrackGroup layout;

    public DelegatingSampler(ExoTrackSelection trackSelection, TrackGroup trackGroup) {
        this.delegate = trackSelection;
        this.layout = trackGroup;
    }

    /**
     * A null or foreign object fails the instanceof test and gives false. equals builds on this by
     * also comparing groups.
     */
    public final boolean isSameDelegate(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DelegatingSampler) && this.delegate.equals(((DelegatingSampler) obj).delegate);
    }

    @Override
    public final boolean a(int index, long time) {
        return this.delegate.a(index, time);
    }

    @Override
    public final void b(long positionUs, long bufferedDurationUs, long availableDurationUs, List list, MediaChunkIterator[] mediaChunkIterators) {
        this.delegate.b(positionUs, bufferedDurationUs, availableDurationUs, list, mediaChunkIterators);
    }

    @Override
    public final TrackGroup c() {
        return this.layout;
    }

    @Override
    public final int d() {
        return this.delegate.d();
    }

    @Override
    public final int e(Format format) {
        // The format is first turned into its index in the stored group, and the delegate then
        // maps that group index to its own.
        int index = this.layout.a(format);
        return this.delegate.v(index);
    }

    public final boolean equals(Object obj) {
        if (!isSameDelegate(obj)) {
            return false;
        }
        DelegatingSampler delegatingSampler = (DelegatingSampler) obj;
        return this.layout.equals(delegatingSampler.layout);
    }

    @Override
    public final void f() {
        this.delegate.f();
    }

    @Override
    public final boolean g(long positionUs, Chunk chunk, List list) {
        return this.delegate.g(positionUs, chunk, list);
    }

    @Override
    public final void h(boolean enabled) {
        this.delegate.h(enabled);
    }

    public final int hashCode() {
        // Delegate hash times 31 plus group hash. For example, delegate 2 and group 5 give 67.
        return this.layout.hashCode() + (this.delegate.hashCode() * 31);
    }

    @Override
    public final Format i(int index) {
        // The delegate maps the selection index to a group index, which picks the entry from the
        // stored group's formats.
        return this.layout.formats[this.delegate.k(index)];
    }

    @Override
    public final void j() {
        this.delegate.j();
    }

    @Override
    public final int k(int index) {
        return this.delegate.k(index);
    }

    @Override
    public final int l(long positionUs, List list) {
        return this.delegate.l(positionUs, list);
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final void m() {
        this.delegate.m();
    }

    @Override
    public final int n() {
        return this.delegate.n();
    }

    @Override
    public final Format o() {
        // The delegate's n() is used as a group index, so it must lie within the stored group's
        // formats.
        return this.layout.formats[this.delegate.n()];
    }

    @Override
    public final int p() {
        return this.delegate.p();
    }

    @Override
    public final boolean q(int index, long time) {
        return this.delegate.q(index, time);
    }

    @Override
    public final void r(float speed) {
        this.delegate.r(speed);
    }

    @Override
    public final Object s() {
        return this.delegate.s();
    }

    @Override
    public final void t() {
        this.delegate.t();
    }

    @Override
    public final void u() {
        this.delegate.u();
    }

    @Override
    public final int v(int index) {
        return this.delegate.v(index);
    }
}
