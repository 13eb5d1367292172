/*
 * Immutable value of a programme entry, minutes left, a float progress and an optional next entry,
 * with equality, hashing and text built from all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * State for a channel where a programme is on air now.
 */
public final class OnNowProgress implements SearchHit {
    public final ProgrammeEntry programme;
    public final long minutesLeft;
    public final float progress;
    public final ProgrammeEntry next;

    public OnNowProgress(ProgrammeEntry programme, long minutesLeft, float progress, ProgrammeEntry next) {
        // getClass() throws NullPointerException for a null programme; next is not checked and may
        // be null.
        programme.getClass();
        this.programme = programme;
        this.minutesLeft = minutesLeft;
        this.progress = progress;
        this.next = next;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnNowProgress)) return false;
        OnNowProgress that = (OnNowProgress) o;
        // Float.compare is used, so two NaN progress values count as equal and 0.0 differs from
        // -0.0.
        return Intrinsics.areEqual(programme, that.programme)
                && minutesLeft == that.minutesLeft
                && Float.compare(progress, that.progress) == 0
                && Intrinsics.areEqual(next, that.next);
    }

    @Override
    public int hashCode() {
        int result = programme.hashCode();
        result = HashUtils.combineLongHash(result * 31, 31, minutesLeft);
        result = StringHelpers.combineFloatHash(progress, result, 31);
        // The next entry's hash is added without a further multiply; a null next contributes 0.
        result = result + (next == null ? 0 : next.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OnNow(programme=" + programme + ", minutesLeft=" + minutesLeft
                + ", progress=" + progress + ", next=" + next + ")";
    }
}
