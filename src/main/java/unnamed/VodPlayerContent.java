/*
 * An immutable snapshot of the on-demand player's state. It holds content identity, display text,
 * playback mode and position, UI and session flags, the audio and subtitle track lists, the aspect
 * ratio and a clock. equals, hashCode and toString cover all 23 fields in declared order. Nullable
 * boxed fields are compared null-safely and hash as 0, while the strings, mode and lists are
 * dereferenced directly.
 */
package unnamed;

import java.time.Clock;
import java.util.ArrayList;

public final class VodPlayerContent {
    public final long sourceId;
    /**
     * filmKey, versionKey, title and label are dereferenced by equals and hashCode, so those calls
     * throw if any of them is null.
     */
    public final String filmKey;
    public final String versionKey;
    public final String title;
    public final String label;
    /**
     * May be null. equals uses ObjectsUtil.areEqual, and hashCode adds 0 for null.
     */
    public final Integer year;
    /**
     * equals compares mode by identity, and hashCode calls mode.hashCode(), so it must be non-null
     * for hashing.
     */
    public final PlayerStatus mode;
    public final long positionMs;
    /**
     * May be null, and it is treated the same way as year in equals and hashCode.
     */
    public final Long durationMs;
    public final boolean seeking;
    public final boolean streamHeld;
    public final boolean keepAwake;
    public final boolean holdHint;
    public final boolean hasResume;
    public final boolean subtitleOffSelected;
    public final boolean showConnectingLabel;
    public final boolean showBufferingIndicator;
    /**
     * May be null. It is compared by identity and adds 0 to the hash when null.
     */
    public final ContentCategory error;
    public final boolean vpnActive;
    /**
     * Both track lists are compared with ArrayList.equals, so element order matters. Each list
     * must be non-null for equals and hashCode to work.
     */
    public final ArrayList audioTracks;
    public final ArrayList subtitleTracks;
    /**
     * May be null; it is compared null-safely and hashes as 0 when absent.
     */
    public final Float videoAspect;
    public final Clock clock;

    public VodPlayerContent(long sourceId, String filmKey, String versionKey, String title, String label, Integer year, PlayerStatus mode, long positionMs, Long durationMs, boolean seeking, boolean streamHeld, boolean keepAwake, boolean holdHint, boolean hasResume, boolean subtitleOffSelected, boolean showConnectingLabel, boolean showBufferingIndicator, ContentCategory error, boolean vpnActive, ArrayList audioTracks, ArrayList subtitleTracks, Float videoAspect, Clock clock) {
        // A null clock throws NullPointerException before any field is assigned.
        clock.getClass();
        this.sourceId = sourceId;
        this.filmKey = filmKey;
        this.versionKey = versionKey;
        this.title = title;
        this.label = label;
        this.year = year;
        this.mode = mode;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.seeking = seeking;
        this.streamHeld = streamHeld;
        this.keepAwake = keepAwake;
        this.holdHint = holdHint;
        this.hasResume = hasResume;
        this.subtitleOffSelected = subtitleOffSelected;
        this.showConnectingLabel = showConnectingLabel;
        this.showBufferingIndicator = showBufferingIndicator;
        this.error = error;
        this.vpnActive = vpnActive;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.videoAspect = videoAspect;
        this.clock = clock;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VodPlayerContent)) {
            return false;
        }
        VodPlayerContent vodPlayerContent = (VodPlayerContent) obj;
        // All 23 fields must match. Primitives, mode and error use ==, strings and lists use
        // equals, and boxed nullable fields use ObjectsUtil.areEqual.
        return this.sourceId == vodPlayerContent.sourceId && this.filmKey.equals(vodPlayerContent.filmKey) && this.versionKey.equals(vodPlayerContent.versionKey) && this.title.equals(vodPlayerContent.title) && this.label.equals(vodPlayerContent.label) && ObjectsUtil.areEqual(this.year, vodPlayerContent.year) && this.mode == vodPlayerContent.mode && this.positionMs == vodPlayerContent.positionMs && ObjectsUtil.areEqual(this.durationMs, vodPlayerContent.durationMs) && this.seeking == vodPlayerContent.seeking && this.streamHeld == vodPlayerContent.streamHeld && this.keepAwake == vodPlayerContent.keepAwake && this.holdHint == vodPlayerContent.holdHint && this.hasResume == vodPlayerContent.hasResume && this.subtitleOffSelected == vodPlayerContent.subtitleOffSelected && this.showConnectingLabel == vodPlayerContent.showConnectingLabel && this.showBufferingIndicator == vodPlayerContent.showBufferingIndicator && this.error == vodPlayerContent.error && this.vpnActive == vodPlayerContent.vpnActive && this.audioTracks.equals(vodPlayerContent.audioTracks) && this.subtitleTracks.equals(vodPlayerContent.subtitleTracks) && ObjectsUtil.areEqual(this.videoAspect, vodPlayerContent.videoAspect) && ObjectsUtil.areEqual(this.clock, vodPlayerContent.clock);
    }

    public final int hashCode() {
        // Folds the fields in declared order through the hash helpers. year, durationMs, error and
        // videoAspect add 0 when null.
        int d = HashUtils.addStringHash(HashUtils.addStringHash(HashUtils.addStringHash(HashUtils.addStringHash(Long.hashCode(this.sourceId) * 31, 31, this.filmKey), 31, this.versionKey), 31, this.title), 31, this.label);
        Integer num = this.year;
        int i = (d + (num == null ? 0 : num.hashCode())) * 31;
        int c = HashUtils.addLongHash((this.mode.hashCode() + i) * 31, 31, this.positionMs);
        Long l = this.durationMs;
        int b = HashCombiner.addBooleanHash(HashCombiner.addBooleanHash(HashCombiner.addBooleanHash(HashCombiner.addBooleanHash(HashCombiner.addBooleanHash(HashCombiner.addBooleanHash(HashCombiner.addBooleanHash(HashCombiner.addBooleanHash((c + (l == null ? 0 : l.hashCode())) * 31, 31, this.seeking), 31, this.streamHeld), 31, this.keepAwake), 31, this.holdHint), 31, this.hasResume), 31, this.subtitleOffSelected), 31, this.showConnectingLabel), 31, this.showBufferingIndicator);
        int b2 = HashCombiner.addBooleanHash((b + (this.error == null ? 0 : this.error.hashCode())) * 31, 31, this.vpnActive);
        int hashCode = (this.subtitleTracks.hashCode() + ((this.audioTracks.hashCode() + b2) * 31)) * 31;
        Float f = this.videoAspect;
        return this.clock.hashCode() + ((hashCode + (f != null ? f.hashCode() : 0)) * 31);
    }

    public final String toString() {
        // The output starts with "VodPlayerContent(sourceId=", lists every field in declared order
        // and ends with ")".
        StringBuilder builder = EntityBuilders.startWithLong(this.sourceId, "VodPlayerContent(sourceId=", ", filmKey=", this.filmKey);
        StringHelpers.appendPairs(builder, ", versionKey=", this.versionKey, ", title=", this.title);
        builder.append(", label=");
        builder.append(this.label);
        builder.append(", year=");
        builder.append(this.year);
        builder.append(", mode=");
        builder.append(this.mode);
        builder.append(", positionMs=");
        builder.append(this.positionMs);
        builder.append(", durationMs=");
        builder.append(this.durationMs);
        BuilderUtils.appendBooleanPairs(builder, ", seeking=", this.seeking, ", streamHeld=", this.streamHeld);
        BuilderUtils.appendBooleanPairs(builder, ", keepAwake=", this.keepAwake, ", holdHint=", this.holdHint);
        BuilderUtils.appendBooleanPairs(builder, ", hasResume=", this.hasResume, ", subtitleOffSelected=", this.subtitleOffSelected);
        BuilderUtils.appendBooleanPairs(builder, ", showConnectingLabel=", this.showConnectingLabel, ", showBufferingIndicator=", this.showBufferingIndicator);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(", vpnActive=");
        builder.append(this.vpnActive);
        builder.append(", audioTracks=");
        builder.append(this.audioTracks);
        builder.append(", subtitleTracks=");
        builder.append(this.subtitleTracks);
        builder.append(", videoAspect=");
        builder.append(this.videoAspect);
        builder.append(", clock=");
        builder.append(this.clock);
        builder.append(")");
        return builder.toString();
    }
}
