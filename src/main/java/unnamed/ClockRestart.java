/*
 * Holds WatchingClock's arguments so Compose can run it again when it restarts that scope. invoke
 * ignores its second argument and calls WatchingClock with the stored values.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/** The restart block of {@link WatchingViews#WatchingClock} (kind 0). */
public final class ClockRestart implements SuspendFunction2 {
    public final StateFlow now;
    public final TimeFormatter timeFormatter;
    public final Combinable modifier;
    public final int changed;
    public final byte kind;

    public ClockRestart(StateFlow now, TimeFormatter timeFormatter, Combinable modifier, int changed, byte kind) {
        this.now = now;
        this.timeFormatter = timeFormatter;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // Sets the lowest bit of the stored changed flags before updateChangedFlags, as Compose
        // restart blocks pass them.
        WatchingViews.WatchingClock(now, timeFormatter, modifier, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
