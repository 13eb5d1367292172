/*
 * An immutable value holding one item's playback snapshot: position, display position, optional
 * duration, and three flags. Changes are made by building new instances. The mask constructor and
 * copy$default use bit flags to choose, field by field, between a passed argument and a default or
 * existing value. equals, hashCode and toString cover the same eight fields, so two snapshots with
 * equal fields compare equal and hash alike.
 */
package unnamed;

public final class VodState {
    public final String itemKey;
    public final PlaybackState5 phase;
    public final long positionMs;
    public final long displayPositionMs;
    public final Long durationMs;
    public final boolean seeking;
    public final boolean finished;
    public final boolean buffering;

    public VodState(String itemKey, PlaybackState5 phase, long positionMs, long displayPositionMs, Long durationMs, boolean seeking, boolean finished, boolean buffering) {
        this.itemKey = itemKey;
        this.phase = phase;
        this.positionMs = positionMs;
        this.displayPositionMs = displayPositionMs;
        this.durationMs = durationMs;
        this.seeking = seeking;
        this.finished = finished;
        this.buffering = buffering;
    }

    /**
     * Each set bit resets a field: 1 itemKey to null, 2 phase to IdleState, 4 and 8 the positions
     * to 0, and 16 duration to null. The three flags always start false. For example, mask 5 gives
     * a null itemKey and positionMs 0, and keeps the other passed values.
     */
    public VodState(String itemKey, PlaybackState5 phase, long positionMs, long displayPositionMs, Long durationMs, int mask) {
        this((mask & 1) != 0 ? null : itemKey, (mask & 2) != 0 ? IdleState.INSTANCE : phase, (mask & 4) != 0 ? 0L : positionMs, (mask & 8) != 0 ? 0L : displayPositionMs, (mask & 16) != 0 ? null : durationMs, false, false, false);
    }

    /**
     * Each set bit keeps the old field, and each clear bit takes the argument. itemKey is always
     * kept. Example: mask 250 sets every bit except 4, so positionMs 5000 yields a copy that
     * differs only in position.
     */
    public static VodState copy$default(VodState vodState, PlaybackState5 phase, long positionMs, long displayPositionMs, Long durationMs, boolean seeking, boolean finished, boolean buffering, int mask) {
        PlaybackState5 newPhase = (mask & 2) != 0 ? vodState.phase : phase;
        long newPositionMs = (mask & 4) != 0 ? vodState.positionMs : positionMs;
        long newDisplayPositionMs = (mask & 8) != 0 ? vodState.displayPositionMs : displayPositionMs;
        Long newDurationMs = (mask & 16) != 0 ? vodState.durationMs : durationMs;
        boolean newSeeking = (mask & 32) != 0 ? vodState.seeking : seeking;
        boolean newFinished = (mask & 64) != 0 ? vodState.finished : finished;
        boolean newBuffering = (mask & 128) != 0 ? vodState.buffering : buffering;
        vodState.getClass();
        return new VodState(vodState.itemKey, newPhase, newPositionMs, newDisplayPositionMs, newDurationMs, newSeeking, newFinished, newBuffering);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VodState)) {
            return false;
        }
        VodState vodState = (VodState) obj;
        // itemKey, phase and durationMs may be null, so they are compared through Equality.equal.
        // The primitive fields use ==.
        return Equality.equal(this.itemKey, vodState.itemKey) &&
                Equality.equal(this.phase, vodState.phase) &&
                this.positionMs == vodState.positionMs &&
                this.displayPositionMs == vodState.displayPositionMs &&
                Equality.equal(this.durationMs, vodState.durationMs) &&
                this.seeking == vodState.seeking &&
                this.finished == vodState.finished &&
                this.buffering == vodState.buffering;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them, with 31 as the multiplier. A
        // null itemKey or duration contributes 0, but phase must be non-null, or this throws
        // NullPointerException.
        String str = this.itemKey;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        int combine = Outlines.mixLong(Outlines.mixLong((this.phase.hashCode() + hashCode) * 31, 31, this.positionMs), 31, this.displayPositionMs);
        Long duration = this.durationMs;
        int combine2 = HashCombiner.mixBoolean(
                HashCombiner.mixBoolean(
                        (combine + (duration != null ? duration.hashCode() : 0)) * 31, 31, this.seeking),
                31, this.finished);
        return Boolean.hashCode(this.buffering) + combine2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VodState(itemKey=");
        sb.append(this.itemKey);
        sb.append(", phase=");
        sb.append(this.phase);
        sb.append(", positionMs=");
        sb.append(this.positionMs);
        // Outlines.appendLong writes the display position label, its value and the durationMs
        // label in a single call, which keeps the field order the same as the constructor's.
        Outlines.appendLong(sb, ", displayPositionMs=", this.displayPositionMs, ", durationMs=");
        sb.append(this.durationMs);
        sb.append(", seeking=");
        sb.append(this.seeking);
        sb.append(", finished=");
        sb.append(this.finished);
        sb.append(", buffering=");
        sb.append(this.buffering);
        sb.append(")");
        return sb.toString();
    }
}
