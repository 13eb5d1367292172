/*
 * Holds every argument of one SearchResultsContent call so that invoke can replay that call with a
 * new composer. The fields are set once in the constructor and handed back unchanged, in the same
 * order, on each invoke.
 */
package unnamed;

import java.util.List;

/** The restart block of {@link SearchComponentsKt#SearchResultsContent}: runs it again with the same inputs. */
public final class SearchResultsContentBlock implements SuspendFunction2 {
    public final EntitlementState channel;
    public final List programmes;
    public final boolean flagged;
    public final boolean showPrograms;
    public final ClockSource clock;
    public final GuideTextFormatter formatter;
    public final ActionHandler actions;
    public final Combinable modifier;
    public final Invokable onClick;
    public final Invokable onLongClick;
    public final int changed;

    public SearchResultsContentBlock(EntitlementState channel, List programmes, boolean flagged, boolean showPrograms,
            ClockSource clock, GuideTextFormatter formatter, ActionHandler actions, Combinable modifier, Invokable onClick,
            Invokable onLongClick, int changed) {
        this.channel = channel;
        this.programmes = programmes;
        this.flagged = flagged;
        this.showPrograms = showPrograms;
        this.clock = clock;
        this.formatter = formatter;
        this.actions = actions;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // The incoming composer object is cast to Composer, so any other type throws
        // ClassCastException. The flags argument is ignored, and the stored changed value has its
        // lowest bit set before it goes through Assertions.updateChangedFlags.
        SearchComponentsKt.SearchResultsContent(channel, programmes, flagged, showPrograms, clock, formatter, actions, modifier,
                onClick, onLongClick, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
