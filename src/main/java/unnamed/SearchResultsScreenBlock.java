/*
 * Stores the full argument list of one SearchResultsScreen call, twenty-two values plus the
 * changed flags, and replays that list whenever invoke is called with a composer. The constructor,
 * the fields and invoke all keep one order. Several parameters share a type, as with the Invokable
 * and SuspendFunction2 fields a through j. Swapping two of them in any of these places still
 * compiles but wires the wrong callback to the screen.
 */
package unnamed;

import java.util.List;

/** The restart block of {@link SearchComponentsKt#SearchResultsScreen}: runs it again with the same inputs. */
public final class SearchResultsScreenBlock implements SuspendFunction2 {
    public final String query;
    public final SearchGrid grid;
    public final boolean showAll;
    public final boolean placeholder;
    public final EnumRanges ranges;
    public final List captions;
    public final PageLoader2 gridState;
    public final ClockSource clock;
    public final GuideTextFormatter formatter;
    public final Deferred2 contentPadding;
    public final Supplier2 onScrolled;
    public final ActionHandler actions;
    /**
     * These callbacks are passed purely by position. What each one does is fixed only by where
     * SearchResultsScreen's parameter list places it, so their order here must match that list
     * exactly.
     */
    public final Invokable a;
    public final SuspendFunction2 b;
    public final Invokable c;
    public final Invokable d;
    public final SuspendFunction2 e;
    public final Invokable f;
    public final Invokable g;
    public final SuspendFunction2 h;
    public final Invokable i;
    public final Invokable j;
    public final int changed;

    public SearchResultsScreenBlock(String query, SearchGrid grid, boolean showAll, boolean placeholder, EnumRanges ranges,
            List captions, PageLoader2 gridState, ClockSource clock, GuideTextFormatter formatter, Deferred2 contentPadding,
            Supplier2 onScrolled, ActionHandler actions, Invokable a, SuspendFunction2 b, Invokable c, Invokable d,
            SuspendFunction2 e, Invokable f, Invokable g, SuspendFunction2 h, Invokable i, Invokable j, int changed) {
        this.query = query;
        this.grid = grid;
        this.showAll = showAll;
        this.placeholder = placeholder;
        this.ranges = ranges;
        this.captions = captions;
        this.gridState = gridState;
        this.clock = clock;
        this.formatter = formatter;
        this.contentPadding = contentPadding;
        this.onScrolled = onScrolled;
        this.actions = actions;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // As in the other restart blocks, the flags argument is ignored and composer is cast to
        // Composer. The stored changed value gains its lowest bit before
        // Assertions.updateChangedFlags, and all twenty-two values go back in constructor order.
        SearchComponentsKt.SearchResultsScreen(query, grid, showAll, placeholder, ranges, captions, gridState, clock, formatter,
                contentPadding, onScrolled, actions, a, b, c, d, e, f, g, h, i, j, (Composer) composer,
                Assertions.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
