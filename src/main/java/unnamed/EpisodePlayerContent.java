/*
 * A value object for an episode player screen. It holds series and episode identity, playback mode
 * and position, display and playback flags, error and VPN state, audio and subtitle tracks,
 * next-episode data and a clock. equals, hashCode and toString each cover all 28 fields, in
 * constructor argument order.
 */
package unnamed;

import java.time.Clock;
import java.util.ArrayList;

public final class EpisodePlayerContent {
    public final PlayerStatus mode;
    public final String episodeKey;
    public final String episodeTitle;
    public final boolean keepAwake;
    public final boolean holdHint;
    public final boolean inContinue;
    public final boolean subtitleOffSelected;
    public final boolean showConnectingLabel;
    public final boolean showBufferingIndicator;
    public final ArrayList subtitleTracks;
    public final int episodeNumber;
    public final boolean streamHeld;
    public final long positionMs;
    public final long sourceId;
    public final boolean seeking;
    /**
     * Nullable like seriesYear, episodeTitle, videoAspect, nextEpisode and playerError; equals
     * compares these with ObjectsUtil.equal or reference identity, and hashCode adds 0 for them
     * when null.
     */
    public final Long durationMs;
    public final LoadErrorType playerError;
    public final boolean vpnActive;
    /**
     * The clock takes part in equals, hashCode and toString, so two snapshots that differ only in
     * their clock compare unequal unless the clocks are themselves equal.
     */
    public final Clock clock;
    public final NextEpisode nextEpisode;
    /**
     * Stored by reference with subtitleTracks; changes made to either list after construction
     * change this object's equality and hash.
     */
    public final ArrayList audioTracks;
    public final int season;
    public final Float videoAspect;
    public final String seriesLabel;
    public final String seriesKey;
    public final String seriesTitle;
    public final Integer seriesYear;
    public final String versionKey;

    public EpisodePlayerContent(long sourceId, String seriesKey, String versionKey, String seriesTitle,
                                Integer seriesYear, String seriesLabel, String episodeKey, int season, int episodeNumber,
                                String episodeTitle, PlayerStatus mode, long positionMs, Long durationMs,
                                boolean seeking, boolean streamHeld, boolean keepAwake, boolean holdHint,
                                boolean inContinue, boolean subtitleOffSelected, boolean showConnectingLabel,
                                boolean showBufferingIndicator, LoadErrorType playerError, boolean vpnActive,
                                ArrayList audioTracks, ArrayList subtitleTracks, Float videoAspect,
                                NextEpisode nextEpisode, Clock clock) {
        // Throws NullPointerException for a null clock; no other argument is checked here,
        // although equals calls equals directly on seriesKey, versionKey, seriesTitle,
        // seriesLabel, episodeKey and both track lists, and hashCode calls mode.hashCode(), so
        // those are expected non-null.
        clock.getClass();
        this.sourceId = sourceId;
        this.seriesKey = seriesKey;
        this.versionKey = versionKey;
        this.seriesTitle = seriesTitle;
        this.seriesYear = seriesYear;
        this.seriesLabel = seriesLabel;
        this.episodeKey = episodeKey;
        this.season = season;
        this.episodeNumber = episodeNumber;
        this.episodeTitle = episodeTitle;
        this.mode = mode;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.seeking = seeking;
        this.streamHeld = streamHeld;
        this.keepAwake = keepAwake;
        this.holdHint = holdHint;
        this.inContinue = inContinue;
        this.subtitleOffSelected = subtitleOffSelected;
        this.showConnectingLabel = showConnectingLabel;
        this.showBufferingIndicator = showBufferingIndicator;
        this.playerError = playerError;
        this.vpnActive = vpnActive;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.videoAspect = videoAspect;
        this.nextEpisode = nextEpisode;
        this.clock = clock;
    }

    public final boolean equals(Object any) {
        if (this == any) {
            return true;
        }
        // The instanceof pattern also rejects null and binds the other snapshot for the field
        // checks.
        if (!(any instanceof EpisodePlayerContent obj)) {
            return false;
        }
        // Checks follow constructor argument order and return false at the first difference, so
        // the cheap sourceId comparison runs first.
        if (this.sourceId != obj.sourceId) {
            return false;
        }
        if (!seriesKey.equals(obj.seriesKey)) {
            return false;
        }
        if (!versionKey.equals(obj.versionKey)) {
            return false;
        }
        if (!seriesTitle.equals(obj.seriesTitle)) {
            return false;
        }
        // seriesYear is nullable, so it goes through ObjectsUtil.equal rather than a direct equals
        // call.
        if (!ObjectsUtil.equal(this.seriesYear, obj.seriesYear)) {
            return false;
        }
        if (!seriesLabel.equals(obj.seriesLabel)) {
            return false;
        }
        if (!episodeKey.equals(obj.episodeKey)) {
            return false;
        }
        if (this.season != obj.season) {
            return false;
        }
        if (this.episodeNumber != obj.episodeNumber) {
            return false;
        }
        if (!ObjectsUtil.equal(this.episodeTitle, obj.episodeTitle)) {
            return false;
        }
        // mode is compared by reference, so equal modes must be the same instance; playerError is
        // compared the same way further down.
        if (this.mode != obj.mode) {
            return false;
        }
        if (this.positionMs != obj.positionMs) {
            return false;
        }
        if (!ObjectsUtil.equal(this.durationMs, obj.durationMs)) {
            return false;
        }
        if (this.seeking != obj.seeking) {
            return false;
        }
        if (this.streamHeld != obj.streamHeld) {
            return false;
        }
        if (this.keepAwake != obj.keepAwake) {
            return false;
        }
        if (this.holdHint != obj.holdHint) {
            return false;
        }
        if (this.inContinue != obj.inContinue) {
            return false;
        }
        if (this.subtitleOffSelected != obj.subtitleOffSelected) {
            return false;
        }
        if (this.showConnectingLabel != obj.showConnectingLabel) {
            return false;
        }
        if (this.showBufferingIndicator != obj.showBufferingIndicator) {
            return false;
        }
        if (this.playerError != obj.playerError) {
            return false;
        }
        if (this.vpnActive != obj.vpnActive) {
            return false;
        }
        // Lists compare element by element in order, so the same tracks in a different order make
        // the snapshots unequal.
        if (!this.audioTracks.equals(obj.audioTracks)) {
            return false;
        }
        if (!this.subtitleTracks.equals(obj.subtitleTracks)) {
            return false;
        }
        // videoAspect is a boxed Float, compared through ObjectsUtil.equal rather than with ==.
        if (!ObjectsUtil.equal(this.videoAspect, obj.videoAspect)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.nextEpisode, obj.nextEpisode)) {
            return false;
        }
        return ObjectsUtil.equal(this.clock, obj.clock);
    }

    public final int hashCode() {
        // Builds the hash over the fields in the same order as equals, multiplying the running
        // value by 31 between fields, so objects that are equal produce the same hash.
        int hash = HashUtils.combineObject(HashUtils.combineObject(HashUtils.combineObject(Long.hashCode(this.sourceId) * 31,
                31, this.seriesKey), 31, this.versionKey), 31, this.seriesTitle);
        Integer seriesYear = this.seriesYear;
        // A null seriesYear adds 0 before the next multiply by 31, matching the null handling in
        // equals.
        int hash1 = HashUtils.combineObject(HashUtils.combineObject((hash + (seriesYear == null ? 0 : seriesYear.hashCode())) * 31,
                31, this.seriesLabel), 31, this.episodeKey);
        int hash2 = HashUtils.combineInt(this.season, hash1, 31);
        int hash3 = HashUtils.combineInt(this.episodeNumber, hash2, 31);
        String episodeTitle = this.episodeTitle;
        int hash4 = (hash3 + (episodeTitle == null ? 0 : episodeTitle.hashCode())) * 31;
        int hash5 = HashUtils.combineLong((this.mode.hashCode() + hash4) * 31, 31, this.positionMs);
        Long durationMs = this.durationMs;
        // The eight boolean flags are folded in constructor order, from seeking through
        // showBufferingIndicator.
        int hash6 = HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(
                HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(
                HashCombiner.combineBoolean(HashCombiner.combineBoolean(
                (hash5 + (durationMs == null ? 0 : durationMs.hashCode())) * 31, 31, this.seeking), 31,
                this.streamHeld), 31, this.keepAwake), 31, this.holdHint), 31, this.inContinue), 31,
                this.subtitleOffSelected), 31, this.showConnectingLabel), 31, this.showBufferingIndicator);
        LoadErrorType playerError = this.playerError;
        // A null playerError adds 0, then vpnActive is folded in.
        int hash7 = HashCombiner.combineBoolean((hash6 + (playerError == null ? 0 : playerError.hashCode())) * 31, 31,
                this.vpnActive);
        int hash8 = (this.audioTracks.hashCode() + hash7) * 31;
        int hash9 = (this.subtitleTracks.hashCode() + hash8) * 31;
        Float f = this.videoAspect;
        int hash10 = (hash9 + (f == null ? 0 : f.hashCode())) * 31;
        NextEpisode nextEpisode = this.nextEpisode;
        int hash11 = (hash10 + (nextEpisode != null ? nextEpisode.hashCode() : 0)) * 31;
        // The clock's hash is added last, without a further multiply by 31.
        return this.clock.hashCode() + hash11;
    }

    public final String toString() {
        // EntityBuilders.begin starts the text with sourceId and seriesKey; the other fields
        // follow in constructor order.
        StringBuilder builder = EntityBuilders.begin(this.sourceId, "EpisodePlayerContent(sourceId=", ", seriesKey=", this.seriesKey);
        TextBuilders.appendPair(builder, ", versionKey=", this.versionKey, ", seriesTitle=", this.seriesTitle);
        builder.append(", seriesYear=");
        builder.append(this.seriesYear);
        builder.append(", seriesLabel=");
        builder.append(this.seriesLabel);
        builder.append(", episodeKey=");
        builder.append(this.episodeKey);
        builder.append(", season=");
        builder.append(this.season);
        // episodeNumber prints under the label "number", not under its field name.
        builder.append(", number=");
        builder.append(this.episodeNumber);
        builder.append(", episodeTitle=");
        builder.append(this.episodeTitle);
        builder.append(", mode=");
        builder.append(this.mode);
        builder.append(", positionMs=");
        builder.append(this.positionMs);
        builder.append(", durationMs=");
        builder.append(this.durationMs);
        // Each appendFlags call writes two labelled booleans, so the eight flags take four calls.
        BuilderUtils.appendFlags(builder, ", seeking=", this.seeking, ", streamHeld=", this.streamHeld);
        BuilderUtils.appendFlags(builder, ", keepAwake=", this.keepAwake, ", holdHint=", this.holdHint);
        BuilderUtils.appendFlags(builder, ", inContinue=", this.inContinue, ", subtitleOffSelected=", this.subtitleOffSelected);
        BuilderUtils.appendFlags(builder, ", showConnectingLabel=", this.showConnectingLabel, ", showBufferingIndicator=",
                this.showBufferingIndicator);
        // playerError prints under the label "error"; the clock is printed too, through its own
        // toString.
        return builder.append(", error=").append(this.playerError).append(", vpnActive=").append(this.vpnActive)
                .append(", audioTracks=").append(this.audioTracks).append(", subtitleTracks=").append(this.subtitleTracks)
                .append(", videoAspect=").append(this.videoAspect).append(", nextEpisode=").append(this.nextEpisode)
                .append(", clock=").append(this.clock).append(")").toString();
    }
}
