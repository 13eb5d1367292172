/*
 * An immutable value: both constructors only assign fields, and the shorter one delegates to the
 * longer. Readers take the channel, engine, format, stats, bitrate and lag through getters, while
 * mimeType, attempt and the three track counts are read from the public fields directly.
 */
package unnamed;

/**
 * What the stats line tells of one playback: the channel's label, the engine, the container, and
 * once samples exist the latest {@link PlaybackStats}, the bitrate over the last 10 s and the lag
 * behind wall time.
 */
public final class PlaybackStatsRecord {
    public final String channelId;
    public final String engine;
    public final Stage format;
    public final String mimeType;
    public final int attempt;
    public final int videoTracks;
    public final int textTracks;
    public final int audioTracks;
    public final PlaybackStats videoStats;
    /**
     * Boxed, so it can be absent on its own, apart from videoStats; the full constructor accepts
     * null here.
     */
    public final Long bitrateKbps;
    public final Long lagMs;

    public PlaybackStatsRecord(String channelId, String engine, Stage format, String mimeType, int attempt, int videoTracks, int textTracks, int audioTracks) {
        // Leaves videoStats, bitrateKbps and lagMs null, so getVideoStats, getBitrateKbps and
        // getLagMs return null on a record built this way, and callers must check before unboxing.
        this(channelId, engine, format, mimeType, attempt, videoTracks, textTracks, audioTracks, null, null, null);
    }

    public PlaybackStatsRecord(String channelId, String engine, Stage format, String mimeType, int attempt, int videoTracks, int textTracks, int audioTracks, PlaybackStats videoStats, Long bitrateKbps, Long lagMs) {
        this.channelId = channelId;
        this.engine = engine;
        this.format = format;
        this.mimeType = mimeType;
        this.attempt = attempt;
        this.videoTracks = videoTracks;
        this.textTracks = textTracks;
        this.audioTracks = audioTracks;
        this.videoStats = videoStats;
        this.bitrateKbps = bitrateKbps;
        this.lagMs = lagMs;
    }

    public PlaybackStats getVideoStats() {
        return this.videoStats;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getEngine() {
        return this.engine;
    }

    public Stage getFormat() {
        return this.format;
    }

    public Long getBitrateKbps() {
        return this.bitrateKbps;
    }

    public Long getLagMs() {
        return this.lagMs;
    }
}
