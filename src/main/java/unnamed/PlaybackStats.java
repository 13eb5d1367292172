/*
 * An immutable snapshot: the constructor only copies its fourteen arguments into final fields. Six
 * getters expose the width, the height, the frame rate and three counters, some under names that
 * differ from their fields.
 */
package unnamed;

/**
 * One reading of the player's video counters and state, as the stats line prints it.
 */
public final class PlaybackStats {
    public final long renderedFrames;
    public final long queuedBuffers;
    public final long droppedFrames;
    public final long positionMs;
    public final long latencyMs;
    /**
     * Boxed, unlike the primitive counters, so it may be null; a reader must check it before
     * unboxing.
     */
    public final Long loadedBytes;
    public final boolean playing;
    public final boolean hasError;
    public final int width;
    public final int height;
    public final float frameRate;
    public final String videoCodec;
    public final String audioCodec;
    /**
     * Also boxed and possibly null, like loadedBytes.
     */
    public final Long durationMs;

    public PlaybackStats(long renderedFrames, long queuedBuffers, long droppedFrames, long positionMs, long latencyMs, Long loadedBytes, boolean playing, boolean hasError, int width, int height, float frameRate, String videoCodec, String audioCodec, Long durationMs) {
        this.renderedFrames = renderedFrames;
        this.queuedBuffers = queuedBuffers;
        this.droppedFrames = droppedFrames;
        this.positionMs = positionMs;
        this.latencyMs = latencyMs;
        this.loadedBytes = loadedBytes;
        this.playing = playing;
        this.hasError = hasError;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.videoCodec = videoCodec;
        this.audioCodec = audioCodec;
        this.durationMs = durationMs;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * getFps, getBuffer and getFrames read frameRate, queuedBuffers and renderedFrames, so the
     * getter names don't match the field names.
     */
    public float getFps() {
        return this.frameRate;
    }

    /** Decoder input buffers queued so far. */
    public long getBuffer() {
        return this.queuedBuffers;
    }

    public long getDropped() {
        return this.droppedFrames;
    }

    /** Frames rendered so far. */
    public long getFrames() {
        return this.renderedFrames;
    }
}
