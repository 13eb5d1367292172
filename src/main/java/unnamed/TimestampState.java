/*
 * Mutable pair of a microsecond timestamp and an active flag. UNSET is one shared instance holding
 * C.TIME_UNSET and false, and its public fields can still be changed. The no-argument constructor
 * leaves timestampUs 0 and isActive false.
 */
package unnamed;

import androidx.media3.common.C;

public final class TimestampState {
    public static final TimestampState UNSET = new TimestampState(C.TIME_UNSET, false);
    public long timestampUs;
    public boolean isActive;

    public TimestampState(long j, boolean z) {
        this.timestampUs = j;
        this.isActive = z;
    }

    public TimestampState() {
    }
}
