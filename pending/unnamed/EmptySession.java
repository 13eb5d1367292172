/*
 * A DrmSession that only carries the session object given to its constructor and returns it from
 * getSession. It always reports the default scheme id and state 1, is not seekable, supports no
 * feature, has no error, and does nothing on start or stop.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;
import java.util.UUID;

public final class EmptySession implements DrmSession {
    public final ErrorCodeException2 session;

    public EmptySession(ErrorCodeException2 session) {
        this.session = session;
    }

    @Override
    public final UUID getId() {
        return SchemeIds.DEFAULT_SCHEME;
    }

    @Override
    public final boolean isSeekable() {
        return false;
    }

    @Override
    public final void onStarted(DrmRequestContext context) {
    }

    @Override
    public final void onStopped(DrmRequestContext context) {
    }

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final boolean hasFeature(String feature) {
        return false;
    }

    @Override
    public final ErrorCodeException2 getSession() {
        return this.session;
    }

    @Override
    public final ErrorDetails getError() {
        return null;
    }
}
