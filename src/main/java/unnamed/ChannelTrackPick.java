/*
 * Immutable record of a channel's audio override and subtitle pick plus an update timestamp, with
 * value equality over all three. audio and subtitles may be null: equals compares them null-safely
 * and hashCode counts null as 0.
 */
package unnamed;

public final class ChannelTrackPick {

    public final long updatedAt;

    public final AudioOverride audio;

    public final SubtitlePick subtitles;

    public ChannelTrackPick(AudioOverride audio, SubtitlePick subtitles, long updatedAt) {
        this.audio = audio;
        this.subtitles = subtitles;
        this.updatedAt = updatedAt;
    }

    public final AudioOverride getAudio() {
        return audio;
    }

    public final SubtitlePick getSubtitles() {
        return subtitles;
    }

    public final long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelTrackPick)) {
            return false;
        }
        ChannelTrackPick channelTrackPick = (ChannelTrackPick) obj;
        if (!ObjectsUtil.equal(audio, channelTrackPick.audio)) {
            return false;
        }
        if (!ObjectsUtil.equal(subtitles, channelTrackPick.subtitles)) {
            return false;
        }
        // updatedAt takes part in equality, so identical picks with different timestamps are
        // unequal.
        return updatedAt == channelTrackPick.updatedAt;
    }

    @Override
    public final int hashCode() {
        AudioOverride audioInfo = audio;
        int hashCode = (audioInfo == null ? 0 : audioInfo.hashCode()) * 31;
        SubtitlePick subtitleInfo = subtitles;
        // Example: with audio null and a subtitles hash of 7, (0 * 31 + 7) * 31 = 217, and
        // Long.hashCode(updatedAt) is added to that.
        return Long.hashCode(this.updatedAt) + ((hashCode + (subtitleInfo != null ? subtitleInfo.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChannelTrackPick(audio=");
        sb.append(audio);
        sb.append(", subtitles=");
        sb.append(subtitles);
        sb.append(", updatedAt=");
        return BuilderUtils.appendValue(updatedAt, ")", sb);
    }
}
