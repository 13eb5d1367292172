/*
 * MediaClock that, while started, advances from a base position by the wall time elapsed since a
 * reference point, scaled by playback speed. start records the reference time, resetPosition moves
 * the base, and setPlaybackParameters first folds elapsed time into the base so a new speed only
 * applies to later time. Time comes from SystemClock.elapsedRealtime; the injected clock is only
 * checked for null.
 */
package unnamed;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.MediaClock;
import android.os.SystemClock;

public final class StandaloneMediaClock implements MediaClock {

    public final Clock clock;
    public boolean started;
    public PlaybackParameters playbackParameters;
    public long basePositionMs;
    public long referenceTimeMs;

    public StandaloneMediaClock(Clock clock) {
        this.clock = clock;
        this.playbackParameters = PlaybackParameters.DEFAULT;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Rebasing first keeps the time already elapsed at the old speed.
        if (this.started) resetPosition(getPositionUs());
        this.playbackParameters = playbackParameters;
    }

    /**
     * The base holds microseconds, as getPositionUs adds converted microseconds to it.
     */
    public void resetPosition(long positionUs) {
        this.basePositionMs = positionUs;
        // When stopped only the base changes; start sets the reference time later.
        if (started) {
            this.clock.getClass();
            this.referenceTimeMs = SystemClock.elapsedRealtime();
        }
    }

    public void start() {
        // Repeated start calls keep the first reference time.
        if (!started) {
            this.clock.getClass();
            this.referenceTimeMs = SystemClock.elapsedRealtime();
            this.started = true;
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public long getPositionUs() {
        // e.g. a base of 1,000,000 us and 500 ms elapsed at speed 1.0 give 1,500,000 us; at speed
        // 2.0 they give 2,000,000 us.
        long basePositionMs = this.basePositionMs;
        if (this.started) {
            this.clock.getClass();
            long elapseTimeMs = SystemClock.elapsedRealtime() - this.referenceTimeMs;
            PlaybackParameters playbackParameters = this.playbackParameters;
            // At normal speed, milliseconds are converted directly; otherwise they are multiplied
            // by the speed through PlaybackParameters.
            return basePositionMs + (playbackParameters.speed == 1.0f ? AudioDeviceMatcher.msToUs(elapseTimeMs) : playbackParameters.getMediaTimeUsForPlayoutTimeMs(elapseTimeMs));
        }
        // While stopped the position stays at the base.
        return basePositionMs;
    }
}
