/*
 * Holds the arguments of one WatchingViews.EntryRow call and, when invoked with a composer, calls
 * EntryRow again with those same arguments, so that row can be run again by itself.
 */
package unnamed;

/** The restart block of {@link WatchingViews#EntryRow}. */
public final class WatchingViewsBlock implements SuspendFunction2 {
    public final LabelLine label;
    public final Combinable modifier;
    public final String tag;
    public final boolean animate;
    public final int changed;
    public final int defaults;

    public WatchingViewsBlock(LabelLine label, Combinable modifier, String tag, boolean animate, int changed, int defaults) {
        this.label = label;
        this.modifier = modifier;
        this.tag = tag;
        this.animate = animate;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // The lowest bit is set in the stored flags before Assertions.updateChangedFlags maps
        // them; the second argument is ignored.
        WatchingViews.EntryRow(label, modifier, tag, animate, (Composer) composer, Assertions.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
