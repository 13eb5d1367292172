/*
 * Holds non-negative before and after seek tolerances in microseconds. resolve picks which of two
 * candidate positions to use around a requested one.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import com.google.common.math.LongMath;

public final class SeekTolerance {
    /**
     * EXACT returns the requested position unchanged. PREVIOUS_SYNC allows any distance before
     * and none after.
     */
    public static final SeekTolerance EXACT = new SeekTolerance(0, 0);
    public static final SeekTolerance PREVIOUS_SYNC = new SeekTolerance(Long.MAX_VALUE, 0);

    static {
        new SeekTolerance(Long.MAX_VALUE, Long.MAX_VALUE);
        new SeekTolerance(0L, Long.MAX_VALUE);
    }

    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    public SeekTolerance(long j, long j2) {
        // Negative tolerances are rejected, so the window always contains the requested position.
        Assertions.checkArgument(j >= 0);
        Assertions.checkArgument(j2 >= 0);
        this.toleranceBeforeUs = j;
        this.toleranceAfterUs = j2;
    }

    /**
     * The window is [j - before, j + after]. A candidate inside it wins, the closer one if both
     * are inside, with ties going to j2; with neither inside, the lower bound is returned.
     * Example: j=5000, before=1000, after=500 gives [4000, 5500]. Candidates 4500 and 5200 differ
     * from j by 500 and 200, so 5200 is returned. Candidates 3900 and 6000 are both outside, so
     * 4000 is returned.
     */
    public final long resolve(long j, long j2, long j3) {
        long j4 = this.toleranceBeforeUs;
        long j5 = this.toleranceAfterUs;
        if (j4 == 0 && j5 == 0) {
            return j;
        }
        String str = AudioDeviceMatcher.TAG;
        long jSaturatedSubtract = LongMath.saturatedSubtract(j, j4);
        // A saturated result that differs from the plain difference counts as unbounded below
        if (jSaturatedSubtract == Long.MIN_VALUE && j - j4 != Long.MIN_VALUE || jSaturatedSubtract == Long.MAX_VALUE && j - j4 != Long.MAX_VALUE) {
            jSaturatedSubtract = Long.MIN_VALUE;
        }
        // Upper bound, computed as j + after via AudioDeviceMatcher.saturatedAdd.
        long jSaturatedAdd = AudioDeviceMatcher.saturatedAdd(j, j5);
        boolean z = jSaturatedSubtract <= j2 && j2 <= jSaturatedAdd;
        boolean z2 = jSaturatedSubtract <= j3 && j3 <= jSaturatedAdd;
        if (z && z2) {
            return Math.abs(j2 - j) <= Math.abs(j3 - j) ? j2 : j3;
        }
        if (z) {
            return j2;
        }
        if (z2) {
            return j3;
        }
        return jSaturatedSubtract;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SeekTolerance.class == obj.getClass()) {
            SeekTolerance seekTolerance = (SeekTolerance) obj;
            if (this.toleranceBeforeUs == seekTolerance.toleranceBeforeUs && this.toleranceAfterUs == seekTolerance.toleranceAfterUs) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is cast to int, keeping its low 32 bits; equal fields still give equal hashes,
        // so this stays consistent with equals.
        return ((int) this.toleranceBeforeUs) * 31 + (int) this.toleranceAfterUs;
    }
}
