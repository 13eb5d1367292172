/*
 * Immutable snapshot of a catch-up playback session: channel, phase, origin, programme bounds,
 * playhead values and the seeking, buffering and recovery flags. The main constructor derives
 * rewindEnabled and skipEnabled from isCatchingUp, so they follow phase and channelKey and are
 * left out of equals, hashCode and toString. The mask constructor fills in defaults and copy
 * derives a new state from an old one, both through the main constructor, so the derived flags are
 * always recomputed.
 */
package unnamed;

public final class CatchupState {
    public final String channelKey;
    public final String channelName;
    public final CatchupPhase phase;
    public final CatchupOrigin origin;
    public final String programmeTitle;
    public final Long programmeStartUtcMs;
    public final Long programmeStopUtcMs;
    public final long playheadUtcMs;
    public final long displayPlayheadUtcMs;
    public final boolean seeking;
    public final boolean buffering;
    public final RecoveryState recovery;
    /** Seeking back (rewind) and forward (skip) are offered while a catch-up session is on. */
    public final boolean rewindEnabled;
    public final boolean skipEnabled;

    public CatchupState(String channelKey, String channelName, CatchupPhase phase, CatchupOrigin origin, String programmeTitle,
            Long programmeStartUtcMs, Long programmeStopUtcMs, long playheadUtcMs, long displayPlayheadUtcMs, boolean seeking,
            boolean buffering, RecoveryState recovery) {
        // channelName and origin must be non-null and throw NullPointerException here; the other
        // references are not checked in this constructor.
        channelName.getClass();
        origin.getClass();
        this.channelKey = channelKey;
        this.channelName = channelName;
        this.phase = phase;
        this.origin = origin;
        this.programmeTitle = programmeTitle;
        this.programmeStartUtcMs = programmeStartUtcMs;
        this.programmeStopUtcMs = programmeStopUtcMs;
        this.playheadUtcMs = playheadUtcMs;
        this.displayPlayheadUtcMs = displayPlayheadUtcMs;
        this.seeking = seeking;
        this.buffering = buffering;
        this.recovery = recovery;
        // Computed once from the final phase and channelKey; skipEnabled always equals
        // rewindEnabled.
        this.rewindEnabled = isCatchingUp();
        this.skipEnabled = this.rewindEnabled;
    }

    // each set bit in mask replaces the matching argument with its default
    public CatchupState(String channelKey, String channelName, CatchupPhase phase, CatchupOrigin origin, String programmeTitle,
            Long programmeStartUtcMs, Long programmeStopUtcMs, long playheadUtcMs, long displayPlayheadUtcMs, RecoveryState recovery,
            int mask) {
        // seeking and buffering are always false here and bits 0x200 and 0x400 have no effect.
        // Example: mask 0x180 sets both playheads to 0 and keeps every other argument.
        this((mask & 1) != 0 ? null : channelKey, (mask & 2) != 0 ? "" : channelName, (mask & 4) != 0 ? PhaseIdle.INSTANCE : phase,
                (mask & 8) != 0 ? CatchupOrigin.ARCHIVE_PROGRAMME : origin, (mask & 0x10) != 0 ? null : programmeTitle,
                (mask & 0x20) != 0 ? null : programmeStartUtcMs, (mask & 0x40) != 0 ? null : programmeStopUtcMs,
                (mask & 0x80) != 0 ? 0L : playheadUtcMs, (mask & 0x100) == 0 ? displayPlayheadUtcMs : 0L, false, false,
                (mask & 0x800) != 0 ? null : recovery);
    }

    /**
     * Here a set bit keeps the old state's value instead of taking the argument, and channel,
     * origin and programme fields are always kept. recovery has no parameter, so without bit 0x800
     * it becomes null. Example: mask 0xF80 keeps playheads, seeking, buffering and recovery, so
     * only phase changes.
     */
    public static CatchupState copy(CatchupState state, CatchupPhase phase, long playheadUtcMs, long displayPlayheadUtcMs,
            boolean seeking, boolean buffering, int mask) {
        String channelKey = state.channelKey;
        String channelName = state.channelName;
        CatchupPhase newPhase = (mask & 4) != 0 ? state.phase : phase;
        CatchupOrigin origin = state.origin;
        String programmeTitle = state.programmeTitle;
        Long programmeStartUtcMs = state.programmeStartUtcMs;
        Long programmeStopUtcMs = state.programmeStopUtcMs;
        long newPlayhead = (mask & 0x80) != 0 ? state.playheadUtcMs : playheadUtcMs;
        long newDisplayPlayhead = (mask & 0x100) != 0 ? state.displayPlayheadUtcMs : displayPlayheadUtcMs;
        boolean newSeeking = (mask & 0x200) != 0 ? state.seeking : seeking;
        boolean newBuffering = (mask & 0x400) != 0 ? state.buffering : buffering;
        RecoveryState recovery = (mask & 0x800) != 0 ? state.recovery : null;
        // A null state already failed at the first field read above; newPhase must be non-null, so
        // a null phase argument fails here unless bit 4 keeps the old phase.
        state.getClass();
        channelName.getClass();
        newPhase.getClass();
        origin.getClass();
        return new CatchupState(channelKey, channelName, newPhase, origin, programmeTitle, programmeStartUtcMs, programmeStopUtcMs,
                newPlayhead, newDisplayPlayhead, newSeeking, newBuffering, recovery);
    }

    /** Where the catch-up stands: the displayed playhead while a seek is pending, else the playhead. */
    public final long getEffectiveCurrentUtcMs() {
        return seeking ? displayPlayheadUtcMs : playheadUtcMs;
    }

    public final boolean isCatchingUp() {
        // An idle phase or a missing channelKey each mean not catching up, which disables rewind
        // and skip.
        return !ObjectUtils.areEqual(phase, PhaseIdle.INSTANCE) && channelKey != null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CatchupState) {
                CatchupState other = (CatchupState) o;
                // origin and recovery are compared with ==; the other object fields use null-safe
                // equality.
                if (ObjectUtils.areEqual(channelKey, other.channelKey) && ObjectUtils.areEqual(channelName, other.channelName)
                        && ObjectUtils.areEqual(phase, other.phase) && origin == other.origin
                        && ObjectUtils.areEqual(programmeTitle, other.programmeTitle)
                        && ObjectUtils.areEqual(programmeStartUtcMs, other.programmeStartUtcMs)
                        && ObjectUtils.areEqual(programmeStopUtcMs, other.programmeStopUtcMs) && playheadUtcMs == other.playheadUtcMs
                        && displayPlayheadUtcMs == other.displayPlayheadUtcMs && seeking == other.seeking
                        && buffering == other.buffering && recovery == other.recovery) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String key = this.channelKey;
        // Folds fields in the order equals checks them: each step adds a field's hash, a null
        // counting as 0, then multiplies by 31, and recovery is added last without a multiply.
        int hash = DataClassHelpers.hashString((key == null ? 0 : key.hashCode()) * 31, 31, this.channelName);
        int hash1 = (phase.hashCode() + hash) * 31;
        int hash2 = (this.origin.hashCode() + hash1) * 31;
        String title = this.programmeTitle;
        int hash3 = (hash2 + (title == null ? 0 : title.hashCode())) * 31;
        Long start = this.programmeStartUtcMs;
        int hash4 = (hash3 + (start == null ? 0 : start.hashCode())) * 31;
        Long stop = this.programmeStopUtcMs;
        int hash5 = HashKt.hashBoolean(HashKt.hashBoolean(DataClassHelpers.hashLong(DataClassHelpers.hashLong(
                (hash4 + (stop == null ? 0 : stop.hashCode())) * 31, 31, playheadUtcMs), 31, this.displayPlayheadUtcMs), 31, seeking),
                31, buffering);
        RecoveryState recovery = this.recovery;
        return hash5 + (recovery != null ? recovery.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = ComposeUtilKt.builderOf("CatchupState(channelKey=", channelKey, ", channelName=", channelName, ", phase=");
        builder.append(phase);
        builder.append(", origin=");
        builder.append(origin);
        builder.append(", programmeTitle=");
        builder.append(programmeTitle);
        builder.append(", programmeStartUtcMs=");
        builder.append(programmeStartUtcMs);
        builder.append(", programmeStopUtcMs=");
        builder.append(programmeStopUtcMs);
        builder.append(", playheadUtcMs=");
        builder.append(playheadUtcMs);
        DataClassHelpers.appendLong(builder, ", displayPlayheadUtcMs=", displayPlayheadUtcMs, ", seeking=");
        BuilderUtils.appendBooleans(builder, seeking, ", buffering=", buffering, ", recovery=");
        return builder.append(recovery).append(")").toString();
    }
}
