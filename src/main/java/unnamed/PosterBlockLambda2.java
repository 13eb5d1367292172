/*
 * Redraws the clock label with the captured arguments when Compose restarts that group.
 */
package unnamed;

/** The restart block of {@link WatchingViews#ClockLabel} (kind 1): draws the clock label again with its arguments. */
public final class PosterBlockLambda2 implements SuspendFunction2 {
    public final ClockText clockText;
    public final Combinable modifier;
    public final int changed;
    public final int defaults;
    public final byte kind;

    public PosterBlockLambda2(ClockText clockText, Combinable modifier, int changed, int defaults, byte kind) {
        this.clockText = clockText;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // The low bit is set on the captured changed flags before updateChangedFlags rewrites them
        // for the new call; defaults are handed on unchanged.
        WatchingViews.ClockLabel(clockText, modifier, (Composer) composer, Assertions.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
