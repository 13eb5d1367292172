/*
 * a hands the wrapper and the source, wrapped by u24.A, to host.h.o together with the fixed values
 * -1 and -9223372036854775807. On the future it gets back, it registers a d73 holding that future
 * and a zj5 built from host, wrapper and both flags, with ab(host, 2) as the second argument.
 */
package unnamed;

/// Session task that sets a single media item and hands the result to a callback.
public final class PlaybackStarter implements dk5 {
    public final ek5 host;
    public final ph5 source;
    public final boolean playWhenReady;
    public final boolean loop;

    public PlaybackStarter(ek5 host, ph5 source, boolean playWhenReady, boolean loop) {
        this.host = host;
        this.source = source;
        this.playWhenReady = playWhenReady;
        this.loop = loop;
    }

    @Override
    public final void a(ni5 wrapper) {
        ek5 host = this.host;
        q2 createFuture = host.h.o(wrapper, u24.A(this.source), -1, -9223372036854775807L);
        zj5 onSuccess = new zj5(host, wrapper, this.playWhenReady, this.loop);
        ab onFailure = new ab(host, (byte) 2);
        createFuture.a(new d73(createFuture, onSuccess, (byte) 0), onFailure);
    }
}
