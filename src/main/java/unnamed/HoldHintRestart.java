/*
 * Keeps the modifier, tag and flags of one HoldHint call and, when invoked, makes that call again
 * with the given composer, the changed flags with their lowest bit set and the defaults unchanged;
 * the second argument is ignored.
 */
package unnamed;

/** The restart block of {@link WatchingViews#HoldHint}. */
public final class HoldHintRestart implements SuspendFunction2 {
    public final Combinable modifier;
    public final String tag;
    public final int changed;
    public final int defaults;

    public HoldHintRestart(Combinable modifier, String tag, int changed, int defaults) {
        this.modifier = modifier;
        this.tag = tag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        WatchingViews.HoldHint(modifier, tag, (Composer) composer, Assertions.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
