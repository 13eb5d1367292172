/*
 * A suspend lambda that resets playback UI state once for each new key. When the expected key
 * differs from the counter's current int, the key is stored in the counter, loading and refreshing
 * are set to false, mode goes to PRIMARY and ready to true. Runs with a key that already matches
 * change nothing.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ResetPlaybackStateAction extends SuspendLambda2 implements SuspendFunction2 {
    public final int $expectedKey;
    public final MutableState $loading;
    public final MutableState $refreshing;
    public final MutableState $mode;
    public final MutableState $ready;
    public final Counter $store;

    public ResetPlaybackStateAction(int i, MutableState loading, MutableState refreshing, MutableState mode, MutableState ready, Counter counter, ResultSink continuation) {
        super(2, continuation);
        this.$expectedKey = i;
        this.$loading = loading;
        this.$refreshing = refreshing;
        this.$mode = mode;
        this.$ready = ready;
        this.$store = counter;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope taskScope = (CoroutineScope) scope;
        // Each invoke builds a fresh copy through create with the given continuation, runs its
        // body directly and returns Unit, whatever invokeSuspend returns.
        ResetPlaybackStateAction action = (ResetPlaybackStateAction) create((ResultSink) continuation, taskScope);
        Unit unitValue = Unit.INSTANCE;
        action.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final ResultSink create(ResultSink continuation, Object obj) {
        return new ResetPlaybackStateAction(this.$expectedKey, this.$loading, this.$refreshing, this.$mode, this.$ready, this.$store, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown before any state is touched.
        ResultChecks.throwOnFailure(obj);
        // For example, with expected key 5 and a stored value of 3, the counter becomes 5 and the
        // four states are reset. A second run with 5 then skips.
        if (this.$expectedKey != this.$store.getInt()) {
            this.$store.setInt(this.$expectedKey);
            Boolean bool = Boolean.FALSE;
            this.$loading.setValue(bool);
            this.$refreshing.setValue(bool);
            this.$mode.setValue(PlaybackMode.PRIMARY);
            this.$ready.setValue(Boolean.TRUE);
        }
        return UnitValue.INSTANCE;
    }
}
