package unnamed;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

/**
 * Runs one of several small handlers picked by the state byte. State 1 is the route-restore effect of
 * RouteKeys.renderContent (a disposable effect): it gives the route restorer the key and an owner over the latest
 * content callback, and takes them back when it leaves (DispatchTask4 kind 29). State 15 reads the VOD import's films
 * (OfflineImporter). The other states wait in
 * StateMachineTaskCases (pending).
 */
public final class StateMachineTask implements Invokable {
    public final byte state;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public StateMachineTask(RouteRestorer firstArg, Object secondArg, MutableState thirdArg, NavController fourthArg) {
        this.state = (byte) 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /** State 15: the VOD import's film list read, under the kind's import session (its builder was lost; OfflineImporter builds it). */
    public StateMachineTask(OfflineImporter firstArg, CancelToken secondArg, FailureValue thirdArg, ImportTimingSession fourthArg) {
        this.state = (byte) 15;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final Object invoke(Object obj) {
            switch (this.state) {
                case 1:
                    RouteRestorer routeRestorer = (RouteRestorer) this.firstArg;
                    MutableState isNavigating = (MutableState) this.thirdArg;
                    NavController navController = (NavController) this.fourthArg;
                    DisposableEffectScope dataHolder = (DisposableEffectScope) obj;
                    Owner2 owner2 = new Owner2(isNavigating, (byte) 2);
                    Object savedState = this.secondArg;
                    DispatchTask4 restoreTask = null;
                    if (routeRestorer != null) {
                        // The restorer gets the saved state and navigator before the restore task
                        // is built from it; restoreTask stays null when there is no restorer.
                        routeRestorer.pendingState = savedState;
                        routeRestorer.navigator = owner2;
                        restoreTask = new DispatchTask4(routeRestorer, owner2, (byte) 29);
                    }
                    return new NavigationHost(dataHolder, restoreTask, isNavigating, navController, savedState);
                case 15:
                    OfflineImporter offlineImporter = (OfflineImporter) this.firstArg;
                    FailureValue failureValue = (FailureValue) this.thirdArg;
                    CancelToken cancelToken2 = (CancelToken) this.secondArg;
                    ImportTimingSession importTimingSession = (ImportTimingSession) this.fourthArg;
                    Invokable invokable = (Invokable) obj;
                    return ContentClient.fetchVodStreams(offlineImporter.dispatcher, failureValue, cancelToken2, importTimingSession.timing, invokable);
                default:
                    throw new IllegalArgumentException("StateMachineTask state " + this.state + " is in StateMachineTaskCases");
            }
    }
}
