package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Coroutine context, suspension and flow-state helpers for the Java callers that reach them here;
 * each hands on to the served kotlinx.coroutines, Kotlin or Compose runtime call.
 */
public final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    /** {@code context + other}: other's elements replace those of context with the same key. */
    public static CoroutineContext plus(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    public static CoroutineContext combine(CoroutineContext context, CoroutineContext other) {
        return plus(context, other);
    }

    public static CoroutineContext createContext(CoroutineContext context, CoroutineContext other) {
        return plus(context, other);
    }

    /** {@code awaitCancellation()}: suspends until the caller's job is cancelled, then throws. */
    public static Object awaitSuspend(Continuation continuation) {
        return DelayKt.awaitCancellation(continuation);
    }

    /**
     * A coroutine's final state as the result its caller resumes with: a failure for a state that
     * completed exceptionally, else the value itself (kotlinx's {@code recoverResult}).
     */
    public static Object recoverResult(Object state) {
        if (state instanceof CompletedExceptionally) {
            return ResultKt.createFailure(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    /** Compose's {@code flow.collectAsState()}: the flow's current value, kept up to date by collecting it. */
    public static State collectAsState(StateFlow flow, Composer composer, int changed) {
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer.real, 0, 0);
    }

    /** Compose's {@code flow.collectAsState(initial)}: initial until the flow emits, then its latest value. */
    public static State collectAsState(Flow flow, Object initial, Composer composer, int changed) {
        return SnapshotStateKt.collectAsState(flow, initial, EmptyCoroutineContext.INSTANCE, composer.real, 0, 0);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** The file of the preferences DataStore called {@code name} (the served {@code preferencesDataStoreFile}). */
    public static java.io.File dataFile(android.content.Context context, String name) {
        return androidx.datastore.preferences.PreferenceDataStoreFile.preferencesDataStoreFile(context, name);
    }
}
