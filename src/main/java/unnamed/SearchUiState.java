/*
 * An immutable snapshot of playback screen state, made of nineteen final fields set by the
 * constructor. A static copy builds a new snapshot that takes chosen fields from an existing one
 * and the rest from its arguments. Value-based equals and hashCode cover all nineteen fields. Both
 * list the same fields, so two snapshots that compare equal also hash alike, and a changed state
 * is expressed by building a new instance rather than mutating this one.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * What VodPlaybackPresenter shows of a film or an episode: the player's status (playing, paused, reopened, failed or
 * connecting), the position (stored and shown) and the duration, the overlay flags (the hold hint shows until the viewer has seen it), the error (the player's StreamError), the audio and subtitle choices offered and picked, and
 * whether the player was closed.
 */
public final class SearchUiState {
    public final PlayerStatus status;
    public final long positionMs;
    public final long displayPositionMs;
    /**
     * Boxed so that it can be null. Because equals uses Objects.equals for it, two null durations
     * match.
     */
    public final Long durationMs;
    public final boolean seeking;
    public final boolean buffering;
    public final boolean finished;
    public final boolean holdHint;
    public final boolean subtitleOffSelected;
    public final boolean blocked;
    public final boolean bufferingNoticeShown;
    public final Object error;
    public final boolean audioMenuOpen;
    public final boolean subtitleMenuOpen;
    /**
     * These are the offered choices, while audioPick and subtitlePick hold the chosen ones. The
     * picks are typed Object and are compared with equals, not by identity.
     */
    public final List audioTracks;
    public final List subtitleTracks;
    public final Object audioPick;
    public final Object subtitlePick;
    public final boolean closed;

    /**
     * Stores each argument as given, and the track lists are not copied. A caller that later
     * changes one of those lists therefore alters this snapshot, its equality and its hash.
     */
    public SearchUiState(PlayerStatus status, long positionMs, long displayPositionMs, Long durationMs, boolean seeking,
            boolean buffering, boolean finished, boolean holdHint, boolean subtitleOffSelected, boolean blocked,
            boolean bufferingNoticeShown, Object error, boolean audioMenuOpen, boolean subtitleMenuOpen, List audioTracks,
            List subtitleTracks, Object audioPick, Object subtitlePick, boolean closed) {
        this.status = status;
        this.positionMs = positionMs;
        this.displayPositionMs = displayPositionMs;
        this.durationMs = durationMs;
        this.seeking = seeking;
        this.buffering = buffering;
        this.finished = finished;
        this.holdHint = holdHint;
        this.subtitleOffSelected = subtitleOffSelected;
        this.blocked = blocked;
        this.bufferingNoticeShown = bufferingNoticeShown;
        this.error = error;
        this.audioMenuOpen = audioMenuOpen;
        this.subtitleMenuOpen = subtitleMenuOpen;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.audioPick = audioPick;
        this.subtitlePick = subtitlePick;
        this.closed = closed;
    }

    /** A copy with the given values; each set bit of mask (bit i for the i-th field) keeps the source's field instead. */
    public static SearchUiState copy(SearchUiState s, PlayerStatus status, long positionMs, long displayPositionMs,
            Long durationMs, boolean seeking, boolean buffering, boolean finished, boolean holdHint,
            boolean subtitleOffSelected, boolean blocked, boolean bufferingNoticeShown, Object error, boolean audioMenuOpen,
            boolean subtitleMenuOpen, List audioTracks, List subtitleTracks, Object audioPick, Object subtitlePick,
            boolean closed, int mask) {
        // Bit i of mask selects field i in constructor order, from status at 1 up to closed at
        // 0x40000. A set bit takes the value from s and ignores the argument; a clear bit takes
        // the argument. For example, a mask of 0x7F7FF keeps every field of s except error (bit
        // 11, 0x800), so only the passed error is new. With mask 0, s is never read and may be
        // null. Bits above 18 have no effect.
        return new SearchUiState(
                (mask & 1) != 0 ? s.status : status,
                (mask & 2) != 0 ? s.positionMs : positionMs,
                (mask & 4) != 0 ? s.displayPositionMs : displayPositionMs,
                (mask & 8) != 0 ? s.durationMs : durationMs,
                (mask & 0x10) != 0 ? s.seeking : seeking,
                (mask & 0x20) != 0 ? s.buffering : buffering,
                (mask & 0x40) != 0 ? s.finished : finished,
                (mask & 0x80) != 0 ? s.holdHint : holdHint,
                (mask & 0x100) != 0 ? s.subtitleOffSelected : subtitleOffSelected,
                (mask & 0x200) != 0 ? s.blocked : blocked,
                (mask & 0x400) != 0 ? s.bufferingNoticeShown : bufferingNoticeShown,
                (mask & 0x800) != 0 ? s.error : error,
                (mask & 0x1000) != 0 ? s.audioMenuOpen : audioMenuOpen,
                (mask & 0x2000) != 0 ? s.subtitleMenuOpen : subtitleMenuOpen,
                (mask & 0x4000) != 0 ? s.audioTracks : audioTracks,
                (mask & 0x8000) != 0 ? s.subtitleTracks : subtitleTracks,
                (mask & 0x10000) != 0 ? s.audioPick : audioPick,
                (mask & 0x20000) != 0 ? s.subtitlePick : subtitlePick,
                (mask & 0x40000) != 0 ? s.closed : closed);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchUiState)) {
            return false;
        }
        SearchUiState o = (SearchUiState) other;
        // status is compared by reference and the other object fields through Objects.equals. As a
        // result, lists match element by element and nulls match each other.
        return status == o.status && positionMs == o.positionMs && displayPositionMs == o.displayPositionMs
                && Objects.equals(durationMs, o.durationMs) && seeking == o.seeking && buffering == o.buffering
                && finished == o.finished && holdHint == o.holdHint && subtitleOffSelected == o.subtitleOffSelected
                && blocked == o.blocked && bufferingNoticeShown == o.bufferingNoticeShown && Objects.equals(error, o.error)
                && audioMenuOpen == o.audioMenuOpen && subtitleMenuOpen == o.subtitleMenuOpen
                && Objects.equals(audioTracks, o.audioTracks) && Objects.equals(subtitleTracks, o.subtitleTracks)
                && Objects.equals(audioPick, o.audioPick) && Objects.equals(subtitlePick, o.subtitlePick) && closed == o.closed;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each primitive and combines all nineteen values in the order equals
        // checks them. It allocates an array on every call.
        return Objects.hash(status, positionMs, displayPositionMs, durationMs, seeking, buffering, finished, holdHint,
                subtitleOffSelected, blocked, bufferingNoticeShown, error, audioMenuOpen, subtitleMenuOpen, audioTracks,
                subtitleTracks, audioPick, subtitlePick, closed);
    }
}
