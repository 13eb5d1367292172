package unnamed;

import android.content.Context;
import kotlin.time.DurationUnit;

/**
 * The catalogue refresh's scheduling: the context its work is queued in and the period of the
 * daily refresh ("catalogue-refresh-daily").
 */
public final class RefreshScheduler {
    /** One day, the period of the daily catalogue refresh. */
    public static final long INTERVAL = DurationMath.toTimeSpan(1, DurationUnit.DAYS);

    public final Context context;

    public RefreshScheduler(Context context) {
        this.context = context;
    }
}
