/*
 * Holds one immutable snapshot of the film player screen, and callers change it only by building a
 * new instance. The usual step reads the current value, calls copy with a mask, and swaps the
 * result in with compareAndSet, retrying while another writer got there first. compareAndSet and
 * StateFlow's skipping of equal values both rely on the value-based equals and hashCode below,
 * which cover exactly the 26 constructor fields. The three fields that are fixed at null are left
 * out of the constructor, copy, equals and hashCode. A mask of 0x3FFFFFF & ~0x47 clears bits 0, 1,
 * 2 and 6, so only sourceId, filmKey, versionKey and mode take the given values and every other
 * field is kept.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * What the film player's screen shows (VodPlayerViewModel's state): the film (source, key, version, title, label,
 * year), the player's status, position and duration, the overlay flags (hasResume: an unfinished film near its end,
 * this build's reading of the flag), the error's kind, the audio and subtitle choices offered and picked, and whether the player was closed.
 */
public final class VodUiState {
    public final long sourceId;
    public final String filmKey;
    public final String versionKey;
    public final String title;
    public final String label;
    public final Integer year;
    public final PlayerStatus mode;
    public final long positionMs;
    public final long displayPositionMs;
    public final Long durationMs;
    public final boolean seeking;
    public final boolean streamHeld;
    public final boolean keepAwake;
    public final boolean holdHint;
    public final boolean hasResume;
    public final boolean subtitleOffSelected;
    public final boolean showConnectingLabel;
    public final boolean showBufferingIndicator;
    public final ContentCategory error;
    public final boolean vpnActive;
    public final boolean bufferingNoticeShown;
    /**
     * The track lists are raw Lists; equals compares them with List.equals, element by element in
     * order.
     */
    public final List audioTracks;
    public final List subtitleTracks;
    /**
     * The picks are typed Object, so equality falls to whatever equals their runtime classes
     * define.
     */
    public final Object audioPick;
    public final Object subtitlePick;
    public final boolean closed;
    /** What the overlay still reads and nothing in the build sets yet: the browse tab, the picture's shape, the notice. */
    public final KeyProvider tab = null;
    public final Float videoAspect = null;
    public final PlaybackErrorInfo config = null;

    /**
     * Stores each argument as given with no checks, so every reference field accepts null.
     */
    public VodUiState(long sourceId, String filmKey, String versionKey, String title, String label, Integer year, PlayerStatus mode, long positionMs, long displayPositionMs, Long durationMs, boolean seeking, boolean streamHeld, boolean keepAwake, boolean holdHint, boolean hasResume, boolean subtitleOffSelected, boolean showConnectingLabel, boolean showBufferingIndicator, ContentCategory error, boolean vpnActive, boolean bufferingNoticeShown, List audioTracks, List subtitleTracks, Object audioPick, Object subtitlePick, boolean closed) {
        this.sourceId = sourceId;
        this.filmKey = filmKey;
        this.versionKey = versionKey;
        this.title = title;
        this.label = label;
        this.year = year;
        this.mode = mode;
        this.positionMs = positionMs;
        this.displayPositionMs = displayPositionMs;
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
        this.bufferingNoticeShown = bufferingNoticeShown;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.audioPick = audioPick;
        this.subtitlePick = subtitlePick;
        this.closed = closed;
    }

    /** A copy with the given values; each set bit of mask (bit i for the i-th field) keeps the source's field instead. */
    public static VodUiState copy(VodUiState s, long sourceId, String filmKey, String versionKey, String title, String label, Integer year, PlayerStatus mode, long positionMs, long displayPositionMs, Long durationMs, boolean seeking, boolean streamHeld, boolean keepAwake, boolean holdHint, boolean hasResume, boolean subtitleOffSelected, boolean showConnectingLabel, boolean showBufferingIndicator, ContentCategory error, boolean vpnActive, boolean bufferingNoticeShown, List audioTracks, List subtitleTracks, Object audioPick, Object subtitlePick, boolean closed, int mask) {
        // Bit i follows constructor parameter order, from 0x1 for sourceId up to 0x2000000 for
        // closed. A mask of 0 takes every given value, and bits above 25 are ignored. For 0x28
        // only bits 3 and 5 keep the source, so title and year come from s and the rest from the
        // arguments.
        return new VodUiState(
                (mask & 0x1) != 0 ? s.sourceId : sourceId,
                (mask & 0x2) != 0 ? s.filmKey : filmKey,
                (mask & 0x4) != 0 ? s.versionKey : versionKey,
                (mask & 0x8) != 0 ? s.title : title,
                (mask & 0x10) != 0 ? s.label : label,
                (mask & 0x20) != 0 ? s.year : year,
                (mask & 0x40) != 0 ? s.mode : mode,
                (mask & 0x80) != 0 ? s.positionMs : positionMs,
                (mask & 0x100) != 0 ? s.displayPositionMs : displayPositionMs,
                (mask & 0x200) != 0 ? s.durationMs : durationMs,
                (mask & 0x400) != 0 ? s.seeking : seeking,
                (mask & 0x800) != 0 ? s.streamHeld : streamHeld,
                (mask & 0x1000) != 0 ? s.keepAwake : keepAwake,
                (mask & 0x2000) != 0 ? s.holdHint : holdHint,
                (mask & 0x4000) != 0 ? s.hasResume : hasResume,
                (mask & 0x8000) != 0 ? s.subtitleOffSelected : subtitleOffSelected,
                (mask & 0x10000) != 0 ? s.showConnectingLabel : showConnectingLabel,
                (mask & 0x20000) != 0 ? s.showBufferingIndicator : showBufferingIndicator,
                (mask & 0x40000) != 0 ? s.error : error,
                (mask & 0x80000) != 0 ? s.vpnActive : vpnActive,
                (mask & 0x100000) != 0 ? s.bufferingNoticeShown : bufferingNoticeShown,
                (mask & 0x200000) != 0 ? s.audioTracks : audioTracks,
                (mask & 0x400000) != 0 ? s.subtitleTracks : subtitleTracks,
                (mask & 0x800000) != 0 ? s.audioPick : audioPick,
                (mask & 0x1000000) != 0 ? s.subtitlePick : subtitlePick,
                (mask & 0x2000000) != 0 ? s.closed : closed);
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut: a state always equals itself without comparing 26 fields.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. The class is final, so no
        // subclass can break symmetry.
        if (!(other instanceof VodUiState)) {
            return false;
        }
        VodUiState o = (VodUiState) other;
        // Primitives are compared with ==, and references with Objects.equals, which counts two
        // nulls as equal and a null and a non-null as different.
        return sourceId == o.sourceId
                && Objects.equals(filmKey, o.filmKey)
                && Objects.equals(versionKey, o.versionKey)
                && Objects.equals(title, o.title)
                && Objects.equals(label, o.label)
                && Objects.equals(year, o.year)
                && Objects.equals(mode, o.mode)
                && positionMs == o.positionMs
                && displayPositionMs == o.displayPositionMs
                && Objects.equals(durationMs, o.durationMs)
                && seeking == o.seeking
                && streamHeld == o.streamHeld
                && keepAwake == o.keepAwake
                && holdHint == o.holdHint
                && hasResume == o.hasResume
                && subtitleOffSelected == o.subtitleOffSelected
                && showConnectingLabel == o.showConnectingLabel
                && showBufferingIndicator == o.showBufferingIndicator
                && Objects.equals(error, o.error)
                && vpnActive == o.vpnActive
                && bufferingNoticeShown == o.bufferingNoticeShown
                && Objects.equals(audioTracks, o.audioTracks)
                && Objects.equals(subtitleTracks, o.subtitleTracks)
                && Objects.equals(audioPick, o.audioPick)
                && Objects.equals(subtitlePick, o.subtitlePick)
                && closed == o.closed;
    }

    @Override
    public int hashCode() {
        // Hashes the same 26 fields that equals compares, so equal states always hash alike.
        // Objects.hash boxes the primitives into a fresh array on each call.
        return Objects.hash(sourceId, filmKey, versionKey, title, label, year, mode, positionMs, displayPositionMs, durationMs, seeking, streamHeld, keepAwake, holdHint, hasResume, subtitleOffSelected, showConnectingLabel, showBufferingIndicator, error, vpnActive, bufferingNoticeShown, audioTracks, subtitleTracks, audioPick, subtitlePick, closed);
    }
}
