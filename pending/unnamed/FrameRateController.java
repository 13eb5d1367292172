/*
 * Manages the frame rate requested from a Surface on Android API 30 and later. The content rate is
 * scaled by playbackSpeed and sent through MiscUtils.setSurfaceFrameRate, and the last value sent
 * is kept in surfaceFrameRate so an unchanged rate is not sent again. updateSurfaceFrameRate
 * pushes the computed rate, and clearSurfaceFrameRate sends 0 when a nonzero rate is set. Both do
 * nothing without a valid surface or when frameRateCompatibility is Integer.MIN_VALUE.
 * resetTimestamps separately returns the frame-timing fields to their start values.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

public final class FrameRateController {
    public boolean started;
    public VsyncFrameHelper frameRateStrategy;
    public boolean frameRateEnabled;
    public Surface surface;
    public float frameRate;
    public float surfaceFrameRate;
    public long lastPresentationTime;
    public long frameTimeOffset;
    public long lastFrameIndex;
    public long lastReleaseTime;
    public long lastTimeNs;
    public long nextFrameTime;
    public long releaseTime;
    public long startTime;
    public final Context context;
    public float playbackSpeed;
    public int frameRateCompatibility;

    public FrameRateController(Context context) {
        this.context = context;
        this.playbackSpeed = 1.0f;
        this.frameRateCompatibility = 0;
    }

    public final void clearSurfaceFrameRate() {
        if (Build.VERSION.SDK_INT >= 30) {
            Surface surface = this.surface;
            if (surface == null || this.frameRateCompatibility == Integer.MIN_VALUE || this.surfaceFrameRate == 0.0f || !surface.isValid()) {
                return;
            }
            this.surfaceFrameRate = 0.0f;
            MiscUtils.setSurfaceFrameRate(this.surface, 0.0f);
        }
    }

    public final void resetTimestamps() {
        this.nextFrameTime = -1L;
        this.lastFrameIndex = -1L;
        this.lastTimeNs = -9223372036854775807L;
        this.lastPresentationTime = 0L;
        this.frameTimeOffset = 0L;
    }

    public final void updateSurfaceFrameRate(boolean z) {
        float f;
        if (Build.VERSION.SDK_INT >= 30) {
            Surface surface = this.surface;
            if (surface == null || this.frameRateCompatibility == Integer.MIN_VALUE || !surface.isValid()) {
                return;
            }
            float f2;
            // Example: frameRate 30 at playbackSpeed 2.0 requests 60, while a frameRate of -1 or
            // frameRateEnabled false requests 0.
            if (this.frameRateEnabled && (f2 = this.frameRate) != -1.0f) {
                f = f2 * this.playbackSpeed;
            } else {
                f = 0.0f;
            }
            // z forces the call even when f already equals the cached rate.
            if (z || this.surfaceFrameRate != f) {
                this.surfaceFrameRate = f;
                MiscUtils.setSurfaceFrameRate(this.surface, f);
            }
        }
    }
}
