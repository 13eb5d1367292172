/*
 * Holds every argument of one SearchBox call so that invoke can call SearchBox again with those
 * same values and the composer it is handed. The fields are final, so each re-run sees the values
 * captured at construction rather than newer ones, and a caller with new inputs must build a new
 * instance.
 */
package unnamed;

import androidx.compose.ui.focus.FocusManager;

import java.time.Clock;

/** The restart block of {@link SearchComposablesKt#SearchBox}: runs it again with the same inputs. */
public final class SearchBoxRestart implements SuspendFunction2 {
    /**
     * These fields mirror SearchBox's parameters in the same order, and the constructor and the
     * call in invoke must keep that order whenever a parameter is added or moved.
     */
    public final String query;
    public final boolean expanded;
    public final String placeholderText;
    public final FocusManager focusDispatcher;
    public final Deferred2 focusRequester;
    public final boolean rootFocused;
    public final int selectedResultIndex;
    public final Supplier2 searchExpandHeader;
    public final ClockSource nowProvider;
    public final Clock clock;
    public final GuideTextFormatter guideFormatter;
    public final Invokable onActiveEnterKey;
    public final Supplier2 onActiveFocus;
    public final Supplier2 onActiveClick;
    public final Supplier2 onKeyEvent;
    public final Supplier2 onQueryAction;
    public final Supplier2 onClear;
    public final int changed;

    public SearchBoxRestart(String query, boolean expanded, String placeholderText, FocusManager focusDispatcher, Deferred2 focusRequester,
            boolean rootFocused, int selectedResultIndex, Supplier2 searchExpandHeader, ClockSource nowProvider, Clock clock,
            GuideTextFormatter guideFormatter, Invokable onActiveEnterKey, Supplier2 onActiveFocus, Supplier2 onActiveClick,
            Supplier2 onKeyEvent, Supplier2 onQueryAction, Supplier2 onClear, int changed) {
        this.query = query;
        this.expanded = expanded;
        this.placeholderText = placeholderText;
        this.focusDispatcher = focusDispatcher;
        this.focusRequester = focusRequester;
        this.rootFocused = rootFocused;
        this.selectedResultIndex = selectedResultIndex;
        this.searchExpandHeader = searchExpandHeader;
        this.nowProvider = nowProvider;
        this.clock = clock;
        this.guideFormatter = guideFormatter;
        this.onActiveEnterKey = onActiveEnterKey;
        this.onActiveFocus = onActiveFocus;
        this.onActiveClick = onActiveClick;
        this.onKeyEvent = onKeyEvent;
        this.onQueryAction = onQueryAction;
        this.onClear = onClear;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // The second argument is never read; only the composer is used. Bit 0 is set on the saved
        // changed flags before they pass through Assertions.updateChangedFlags, so a saved 6 goes
        // in as 7. In Compose's changed-flags scheme, that bit marks a forced run.
        SearchComposablesKt.SearchBox(query, expanded, placeholderText, focusDispatcher, focusRequester, rootFocused,
                selectedResultIndex, searchExpandHeader, nowProvider, clock, guideFormatter, onActiveEnterKey, onActiveFocus,
                onActiveClick, onKeyEvent, onQueryAction, onClear, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
