/*
 * Runs one of several small coroutine bodies, chosen by the kind byte, as a two-argument suspend
 * lambda that takes a CoroutineScope and a Continuation. Each call to invoke first builds a fresh
 * instance through create, bound to the given continuation, and then runs invokeSuspend on it with
 * Unit as the resume value. The new instance keeps the kind and captured value. It also keeps the
 * current subject, except for kinds 2, 3, 11 and 16, where the scope passed in becomes the
 * subject. The bodies post events, launch child coroutines, read or write Compose MutableState
 * values, navigate, or stop playback. Any kind without its own case takes the default branch.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;

import androidx.datastore.preferences.core.MutablePreferences;

import androidx.navigation.NavDestination;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import androidx.lifecycle.Lifecycle;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.text.Regex;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One suspend lambda class serving 21 behaviours selected by kind (0 to 19, and 20 for every other
 * value). The subject is either fixed when the object is built or set in create to the receiver
 * passed on each run. The captured value is always fixed at construction. ContinuationAction's kinds other
 * than 15 and 19, split off from it with their lines kept: each names a class or member with no file yet.
 */
public final class ContinuationActionCases extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * Selects the branch in invoke, create and invokeSuspend alike, so all three switches must
     * stay in step when a kind is added or moved.
     */
    public final byte kind;
    /**
     * Final and set by both constructors, so every instance made by create carries the same
     * captured object; its type depends on the kind.
     */
    public final Object captured;
    /**
     * Not final because create assigns the scope here after using the second constructor, which
     * leaves it null until then.
     */
    public Object subject;

    /**
     * Used by create for kinds whose subject is known up front rather than taken from the scope.
     */
    public ContinuationActionCases(byte b, Continuation continuation, Object obj, Object obj2) {
        super(2, continuation);
        this.kind = b;
        this.subject = obj;
        this.captured = obj2;
    }

    /**
     * Leaves subject null; create fills it in with the receiver scope for kinds 2, 3, 11 and 16.
     */
    public ContinuationActionCases(Object obj, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.captured = obj;
    }

    /**
     * Casts the first argument to CoroutineScope and the second to Continuation, then runs a
     * freshly created copy. Kinds 0, 2, 10 and 14 return what invokeSuspend returns (kind 2 gives
     * Boolean.TRUE or FALSE); every other kind discards it and returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ContinuationActionCases) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 1:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                ((ContinuationActionCases) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                return ((ContinuationActionCases) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 3:
                ((ContinuationActionCases) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                ((ContinuationActionCases) create((Continuation) obj2, coroutineScope2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                ((ContinuationActionCases) create((Continuation) obj2, coroutineScope3)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                return ((ContinuationActionCases) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 11:
                CoroutineScope coroutineScope11 = (CoroutineScope) obj;
                ((ContinuationActionCases) create((Continuation) obj2, coroutineScope11)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                CoroutineScope coroutineScope12 = (CoroutineScope) obj;
                ((ContinuationActionCases) create((Continuation) obj2, coroutineScope12)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                CoroutineScope coroutineScope13 = (CoroutineScope) obj;
                ((ContinuationActionCases) create((Continuation) obj2, coroutineScope13)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                return ((ContinuationActionCases) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 16:
                CoroutineScope coroutineScope16 = (CoroutineScope) obj;
                ((ContinuationActionCases) create((Continuation) obj2, coroutineScope16)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                CoroutineScope coroutineScope17 = (CoroutineScope) obj;
                ((ContinuationActionCases) create((Continuation) obj2, coroutineScope17)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                CoroutineScope coroutineScope18 = (CoroutineScope) obj;
                ((ContinuationActionCases) create((Continuation) obj2, coroutineScope18)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                CoroutineScope coroutineScope20 = (CoroutineScope) obj;
                ((ContinuationActionCases) create((Continuation) obj2, coroutineScope20)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    /**
     * Returns a new instance with the same kind bound to the given continuation. For example, kind
     * 16 builds from captured and sets subject to obj, so the collection it later launches runs in
     * that scope.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.kind) {
            case 0:
                return new ContinuationActionCases((byte) 0, continuation, (CrashIdFilter) this.subject, (String) this.captured);
            case 1:
                return new ContinuationActionCases((byte) 1, continuation, (ServiceHolder) this.subject, (SourceRequestFull) this.captured);
            case 2:
                ContinuationActionCases continuationAction = new ContinuationActionCases((AtomicStateHolder) this.captured, continuation, (byte) 2);
                continuationAction.subject = obj;
                return continuationAction;
            case 3:
                ContinuationActionCases continuationAction2 = new ContinuationActionCases((ArrayList) this.captured, continuation, (byte) 3);
                continuationAction2.subject = obj;
                return continuationAction2;
            case 4:
                return new ContinuationActionCases((byte) 4, continuation, (Invokable) this.subject, (MutableState) this.captured);
            case 5:
                return new ContinuationActionCases((byte) 5, continuation, (ConnectionState) this.subject, (MutableState) this.captured);
            case 10:
                return new ContinuationActionCases((byte) 10, continuation, (LicenceApi) this.subject, (String) this.captured);
            case 11:
                ContinuationActionCases continuationAction7 = new ContinuationActionCases((SourceEntry) this.captured, continuation, (byte) 11);
                continuationAction7.subject = obj;
                return continuationAction7;
            case 12:
                return new ContinuationActionCases((byte) 12, continuation, (DataStore) this.subject, (MutableState) this.captured);
            case 13:
                return new ContinuationActionCases((byte) 13, continuation, (ActiveSession) this.subject, (PlayerHost) this.captured);
            case 14:
                return new ContinuationActionCases((byte) 14, continuation, (List) this.subject, (SourceSwitcher) this.captured);
            case 16:
                ContinuationActionCases continuationAction8 = new ContinuationActionCases((VodBrowseModel) this.captured, continuation, (byte) 16);
                continuationAction8.subject = obj;
                return continuationAction8;
            case 17:
                return new ContinuationActionCases((byte) 17, continuation, (State) this.subject, (MutableState) this.captured);
            case 18:
                return new ContinuationActionCases((byte) 18, continuation, (MediaPlayerController) this.subject, (MutableState) this.captured);
            // Any kind without a case here, such as 7, is rebuilt as kind 20, so its body is the
            // default branch of invokeSuspend.
            default:
                return new ContinuationActionCases((byte) 20, continuation, (StateOwner) this.subject, (MutableState) this.captured);
        }
    }

    /**
     * Each branch runs its body once, from start to finish. Most branches begin with
     * ResultKt.throwOnFailure, which rethrows if the resume value is a failed Result, so nothing
     * after it runs on failure.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 hands the resume value unchanged to a CrashReadTask built from the
                // subject filter and the captured string, and returns whatever that task returns.
                return new CrashReadTask((CrashIdFilter) this.subject, (String) this.captured, null).invokeSuspend(obj);
            case 1:
                ResultKt.throwOnFailure(obj);
                ((ServiceHolder) this.subject).events.post(ARKeyKt.stateCacheF, (SourceRequestFull) this.captured);
                return Unit.INSTANCE;
            case 2: {
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.subject;
                AtomicStateHolder atomicStateHolder = (AtomicStateHolder) this.captured;
                // getAndSet takes the previous RefreshJob and empties the slot in one atomic step,
                // so two racing runs cannot both receive the same old job.
                RefreshJob refreshJob = (RefreshJob) atomicStateHolder.pending.getAndSet(null);
                AtomicReference atomicReference = atomicStateHolder.pending;
                LaunchedCoroutine launched = AsyncBuilder.launch$default(coroutineScope, null, null, new LifecycleDispatcher2((byte) 5, null, refreshJob, atomicStateHolder), 3);
                // Publishes the new job only into an empty slot. If the slot is empty, the job is
                // stored and TRUE is returned. If another run stored a job first, that job stays
                // and FALSE is returned. If the exchange fails but the slot reads empty again
                // because it was cleared in between, the loop retries.
                while (true) {
                    if (atomicReference.compareAndSet(null, launched)) {
                        return Boolean.TRUE;
                    }
                    if (atomicReference.get() != null) {
                        return Boolean.FALSE;
                    }
                }
            }
            case 3:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.subject;
                ResultKt.throwOnFailure(obj);
                // Launches one named coroutine per pair, in the scope passed to create; an empty
                // list launches nothing.
                for (ServicePair servicePair : (ArrayList<ServicePair>) this.captured) {
                    ListFactory.launchNamedDefault(coroutineScope2, "NorveRio/MultiView", "await closed", new ScopedAction(servicePair, null, (byte) 13), 12);
                }
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(obj);
                MutableState lazyValue2 = (MutableState) this.captured;
                ((Invokable) this.subject).invoke(((ChannelUiState) lazyValue2.getValue()).snapshot.copy());
                return Unit.INSTANCE;
            case 5:
                ResultKt.throwOnFailure(obj);
                // Runs the supplier held in the state only when the subject is a ConnectedState;
                // any other subject does nothing.
                if (this.subject instanceof ConnectedState) {
                    ((Supplier2) ((MutableState) this.captured).getValue()).run();
                }
                return Unit.INSTANCE;
            case 11:
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope3 = (CoroutineScope) this.subject;
                SourceEntry sourceEntry = (SourceEntry) this.captured;
                DataSource3 dataSource3 = sourceEntry.source;
                // Lifecycle.State orders DESTROYED below INITIALIZED, so every state except
                // DESTROYED attaches the entry, and DESTROYED cancels the job of the scope's
                // context with a null cause.
                if (dataSource3.state.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    dataSource3.attach(sourceEntry);
                } else {
                    CoroutineJobs.cancel(coroutineScope3.getCoroutineContext(), null);
                }
                return Unit.INSTANCE;
            case 12: {
                DataStore dataStore = (DataStore) this.subject;
                ResultKt.throwOnFailure(obj);
                // Navigates only when the flag in the state is true, a current destination exists,
                // and that destination matches ManageRoute; otherwise it returns Unit without
                // navigating.
                if ((Boolean) ((MutableState) this.captured).getValue()) {
                    NavDestination keyBase = dataStore.navigator.currentKey();
                    if (keyBase != null) {
                        NavDestination.Companion i2 = NavDestination.Companion;
                        if (Coroutines.matches(keyBase, ClassReflection.factory.kotlinClass(ManageRoute.class))) {
                            OnboardingGraph onboardingGraph = OnboardingGraph.INSTANCE;
                            dataStore.navigateDeepLink(new ActionHandler3((byte) 5), onboardingGraph);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 13:
                ResultKt.throwOnFailure(obj);
                // Cancels the session's task before stopping the player, and then clears buffering
                // and resets state in that order.
                ActiveSession.cancelTask((ActiveSession) this.subject);
                PlayerHost playerHost = (PlayerHost) this.captured;
                playerHost.stopAndClear();
                playerHost.clearBuffering();
                playerHost.resetState();
                return Unit.INSTANCE;
            case 14:
                ResultKt.throwOnFailure(obj);
                // Kind 14 returns the combined result built from the subject list and the
                // switcher's failure handler.
                return ScopeUtils.combine((List) this.subject, ((SourceSwitcher) this.captured).failureHandler);
            case 16:
                CoroutineScope coroutineScope4 = (CoroutineScope) this.subject;
                ResultKt.throwOnFailure(obj);
                VodBrowseModel repository3 = (VodBrowseModel) this.captured;
                // Starts collecting the repository's state in the receiver scope, with a
                // ServiceCoroutine bound to the same repository.
                ComposeStrings.launchInScope(coroutineScope4, repository3.state, new ServiceCoroutine(repository3, null, (byte) 0));
                return Unit.INSTANCE;
            case 17:
                MutableState lazyValue22 = (MutableState) this.captured;
                ResultKt.throwOnFailure(obj);
                // Writes false only when the subject is pending and the state currently holds
                // true, so a state that is already false is not written again.
                if (((State) this.subject).pending && ((Boolean) lazyValue22.getValue()).booleanValue()) {
                    lazyValue22.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 18: {
                ResultKt.throwOnFailure(obj);
                MediaPlayerController mediaPlayerController = (MediaPlayerController) this.subject;
                MutableState lazyValue = (MutableState) this.captured;
                ByteKeyHolder byteKeyHolder = KeyRegistry.byteKeys;
                Boolean value = (Boolean) lazyValue.getValue();
                value.booleanValue();
                // Copies the state's current Boolean into the controller's output as it is.
                mediaPlayerController.output.setValue(value);
                return Unit.INSTANCE;
            }
            default:
                ResultKt.throwOnFailure(obj);
                MutableState lazyValue24 = (MutableState) this.captured;
                Long l = (Long) lazyValue24.getValue();
                // Acts only when the state holds exactly Long.MIN_VALUE and the owner is a
                // TimedState. For example, with expiresAt 5000 the state becomes 5000; null, any
                // other value, or another owner type leave it unchanged.
                if (l != null && l.longValue() == Long.MIN_VALUE) {
                    StateOwner stateOwner = (StateOwner) this.subject;
                    TimedState timedState = stateOwner instanceof TimedState ? (TimedState) stateOwner : null;
                    if (timedState != null) {
                        lazyValue24.setValue(new Long(timedState.expiresAt));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

