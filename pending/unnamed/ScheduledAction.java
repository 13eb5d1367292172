/*
 * A composable call captured as an object: it stores eight arguments and, when invoked with a
 * composer and an integer, replays them into ScheduledActionKt.ScheduledAction and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ScheduledAction implements SuspendFunction2 {
    public final int index;
    public final String title;
    public final String subtitle;
    public final TypeRole role;
    public final long start;
    public final long end;
    public final Interval interval;
    public final Combinable combiner;

    public ScheduledAction(int i, String str, String str2, TypeRole typeRole, long j, long j2, Interval interval, Combinable combinable, int i2) {
        this.index = i;
        this.title = str;
        this.subtitle = str2;
        this.role = typeRole;
        this.start = j;
        this.end = j2;
        this.interval = interval;
        this.combiner = combinable;
    }

    @Override
    public final Object invoke(Object t1, Object t2) {
        // t2 is only checked for null; the flags passed on come from updateChangedFlags, not from t2.
        Composer composer = (Composer) t1;
        ((Integer) t2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(12582913);
        // Arguments go out in constructor order, followed by the composer cast from the first
        // argument and the computed flags; a first argument that is not a Composer fails the cast
        // with ClassCastException.
        ScheduledActionKt.ScheduledAction(this.index, this.title, this.subtitle, this.role, this.start, this.end, this.interval, this.combiner, composer, changed);
        return Unit.INSTANCE;
    }
}
