package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * TrialRegistrar's states 0 and 1, split off from it: state 0 tracks new playback sessions, state 1 may switch the TV
 * tabs to live TV. They name classes and members with no file yet (SessionOwner and its tracker, the navigation
 * controller's tab layout select and rail visibility), so they can't compile. State 2, the trial request, stays in
 * TrialRegistrar.
 */
public final class TrialRegistrarCases extends SuspendLambda2 implements SuspendFunction2 {
    // Selects which of the merged coroutine bodies runs.
    public final byte state;
    public Object subject;
    public final Object primary;
    public final Object secondary;

    /**
     * Builds a state 0 or state 1 body with every field given directly.
     */
    public TrialRegistrarCases(Object subject, Object primary, List list, CoroutineContinuation continuation, byte state) {
        super(2, continuation);
        this.state = state;
        this.subject = subject;
        this.primary = primary;
        this.secondary = list;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        byte currentState = this.state;
        Unit unit = Unit.INSTANCE;
        LaunchScope coroutineScope = (LaunchScope) scopeArg;
        CoroutineContinuation continuation = (CoroutineContinuation) continuationArg;
        // States 0 and 1 always return unit. Only state 2 hands back its request outcome.
        switch (currentState) {
            case 0:
                TrialRegistrar trialRegistrar = (TrialRegistrar) create(continuation, coroutineScope);
                trialRegistrar.invokeSuspend(unit);
                return unit;
            case 1:
                TrialRegistrar trialRegistrar2 = (TrialRegistrar) create(continuation, coroutineScope);
                trialRegistrar2.invokeSuspend(unit);
                return unit;
        }
        return unit;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object value) {
        byte currentState = this.state;
        Object second = this.secondary;
        Object first = this.primary;
        switch (currentState) {
            case 0:
                return new TrialRegistrar((MutableState) this.subject, (SessionOwner) first, (List) second, continuation, (byte) 0);
            case 1:
                return new TrialRegistrar((TvNavigationController) this.subject, (Mode) first, (List) second, continuation, (byte) 1);
        }
        return null;
    }

    @Override
    public final Object invokeSuspend(Object previousResult) {
            byte currentState = this.state;
            Unit unit = Unit.INSTANCE;
            Object second = this.secondary;
            Object first = this.primary;
            switch (currentState) {
                case 0:
                    ResultChecks.throwOnFailure(previousResult);
                    Iterator it = ((Set) ((MutableState) this.subject).getValue()).iterator();
                    SessionManager sessionManager = (SessionOwner) first;
                    List listeners = (List) second;
                    while (it.hasNext()) {
                        PlaybackSession playbackSession = (PlaybackSession) it.next();
                        // Tracks a session only if the tracker does not already list it and the
                        // listeners do not contain it, so a present session is not tracked twice.
                        if (!((List) ((StateValue) sessionManager.tracker().state.items).getValue()).contains(playbackSession) && !listeners.contains(playbackSession)) {
                            sessionManager.tracker().track(playbackSession);
                        }
                    }
                    return unit;
                case 1:
                    ResultChecks.throwOnFailure(previousResult);
                    TvNavigationController tvNavigationController = (TvNavigationController) this.subject;
                    // Does nothing once the navigation scope is inactive.
                    if (tvNavigationController.scope.active) {
                        Mode searchOrigin = (Mode) first;
                        Mode searchOrigin2 = Mode.LIVE_TV;
                        // Falls back to live TV only when the current origin is neither live TV
                        // nor in the given list.
                        if (searchOrigin != searchOrigin2 && !((List) second).contains(searchOrigin)) {
                            tvNavigationController.tabLayout.select(searchOrigin2);
                            tvNavigationController.showRail(RailVisibility.DEFAULT, null);
                        }
                    }
                    return unit;
            }
            return unit;
    }
}
