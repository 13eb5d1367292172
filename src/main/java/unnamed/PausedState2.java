/*
 * Value-style playback state carrying one flag; equals, hashCode and toString depend only on
 * streamHeld, so two instances with the same flag are equal and hash alike.
 */
package unnamed;

public final class PausedState2 implements PlaybackState5 {
    public final boolean streamHeld;

    public PausedState2(final boolean streamHeld) {
        this.streamHeld = streamHeld;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PausedState2)) {
            return false;
        }
        final PausedState2 paused = (PausedState2)o;
        return this.streamHeld == paused.streamHeld;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.streamHeld);
    }

    @Override
    public final String toString() {
        return "Paused(streamHeld=" + this.streamHeld + ")";
    }
}
