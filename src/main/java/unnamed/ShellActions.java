package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The activity's actions that the navigation graph's screens call (MainScreenContent3 builds it): defer the locale
 * recreate, hide a film or series tab (suspend functions of the country and the item), the crash count, switch the
 * active source, add a memory-trim listener, and the activity's two actions (ActivityLambda kinds 6 and 7: close the
 * multi-view session, stop the live channel).
 */
public final class ShellActions {
    public final Invokable deferLocaleRecreate;
    public final SuspendFunction3 hideFilmTab;
    public final SuspendFunction3 hideSeriesTab;
    public final Function0 crashCount;
    public final SuspendFunction2 switchTo;
    public final Invokable addTrimListener;
    public final Supplier2 firstAction;
    public final Supplier2 secondAction;

    /** {@code defaults} is the Kotlin defaults mask of the call: every value is given here. */
    public ShellActions(Invokable deferLocaleRecreate, SuspendFunction3 hideFilmTab, SuspendFunction3 hideSeriesTab,
            Function0 crashCount, SuspendFunction2 switchTo, Invokable addTrimListener, Supplier2 firstAction,
            Supplier2 secondAction, int defaults) {
        this.deferLocaleRecreate = deferLocaleRecreate;
        this.hideFilmTab = hideFilmTab;
        this.hideSeriesTab = hideSeriesTab;
        this.crashCount = crashCount;
        this.switchTo = switchTo;
        this.addTrimListener = addTrimListener;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }
}
