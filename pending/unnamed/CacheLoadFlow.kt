/*
 * Chooses a FailureAction from how the source's load state changed since the last call, saves it,
 * waits one frame, then renders what AppHelpers.resolveItemForKind builds from it. states[0],
 * stateFlow and loadingFlag carry the last state, the last action and a first-pass mark between
 * calls, so each call depends on earlier ones.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.coroutineContext

class CacheLoadFlow(
    private val states: Array<LoadState>,
    private val source: SeriesInfo,
    private val limit: Int,
    private val forceRefresh: MutableState<Boolean>,
    private val retryOnError: Boolean,
    private val stateFlow: MutableState<FailureAction>,
    private val counter: Counter,
    private val loadingFlag: MutableState<Boolean>,
    private val prefetchCounter: Counter,
    private val prefetchEnabled: Boolean,
    private val limitValue: Int,
    private val items: List<Any>,
    private val onSuccess: Deferred2,
    private val onError: Deferred2,
    private val onEmpty: Deferred2,
    private val pendingKeys: List<Any>,
    private val cachedKeys: List<Any>
) {
    suspend operator fun invoke() {
        // Read before being overwritten so the LOADING-to-ERROR check can see the prior state.
        val previousState = states[0]
        val currentState = source.loadState
        states[0] = currentState

        // For example, a limit of 5 with the counter at 4 counts as a refresh.
        val isRefresh = limit != counter.current() || forceRefresh.value

        var action = if (retryOnError) FailureAction.RETRY else FailureAction.BACK
        if (isRefresh) {
            // ordinal 3 keeps the retry/back default
            if (currentState.ordinal == 2) action = FailureAction.BACK
            else if (currentState.ordinal != 3) action = FailureAction.PRIMARY
        } else {
            if (loadingFlag.value) {
                // A LOADING-to-ERROR step keeps the default unless BACK was already stored.
                if (previousState == LoadState.LOADING && currentState == LoadState.ERROR) {
                    if (stateFlow.value == FailureAction.BACK) action = FailureAction.BACK
                } else if (currentState == LoadState.EMPTY) {
                    action = FailureAction.BACK
                } else if (currentState != LoadState.ERROR || stateFlow.value == FailureAction.BACK) {
                    // Otherwise the stored action is reused, but ERROR with a non-BACK stored
                    // action keeps the default.
                    action = stateFlow.value
                }
            } else {
                // The first non-refresh pass sets the flag and maps ordinals as the refresh branch
                // does.
                loadingFlag.value = true
                if (currentState.ordinal == 2) action = FailureAction.BACK
                else if (currentState.ordinal != 3) action = FailureAction.PRIMARY
            }
        }
        // Stored so the next call's checks see this result.
        stateFlow.value = action

        monotonicFrameClock(coroutineContext).withFrameNanos(SwitchingMapper(kind = 1.toByte()))

        Composables.render(
            AppHelpers.resolveItemForKind(
                action,
                prefetchCounter.current(),
                source.loadState,
                retryOnError,
                prefetchEnabled,
                limitValue,
                items.size,
                onSuccess,
                onError,
                onEmpty,
                pendingKeys,
                cachedKeys
            )
        )
    }
}
