package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Shared body for several suspend lambdas; [kind] selects which one runs and [first], [second], [third] and [fourth]
 * hold the values each one captured. Kind 11 (CollectorPipeline's Home channel selection): looks the channel's details
 * up and publishes them only while that channel is still the one selected. The other kinds wait in
 * pending/ (ContinuationTaskCases).
 */
class ContinuationTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    continuation: CompletionContinuation?,
    @JvmField val kind: Byte,
) : SuspendLambda2(2, continuation), SuspendFunction2 {
    /** The single suspending call has been made: the next invokeSuspend is its resume. */
    var started = false

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as CompletionContinuation?, p1) as ContinuationTask).invokeSuspend(Unit)

    override fun create(completion: CompletionContinuation?, value: Any?): CompletionContinuation =
        ContinuationTask(first, second, third, fourth, completion, kind)

    override fun invokeSuspend(result: Any?): Any? = when (kind.toInt()) {
        11 -> {
            val key = (second as HomeChannel).key
            val outcome: Any?
            if (started) {
                ResultChecks.throwOnFailure(result)
                outcome = result
            } else {
                ResultChecks.throwOnFailure(result)
                started = true
                outcome = (first as SuspendFunction2).invoke(key, this)
            }
            if (outcome === COROUTINE_SUSPENDED) {
                COROUTINE_SUSPENDED
            } else {
                // Only a channel's selection counts: a reply for a channel that is no longer selected is dropped.
                val selected = (third as MutableState<*>).value as? Arguments
                if (Equality.areEqual(selected?.channel?.key, key)) {
                    (fourth as MutableState<Any?>).value = outcome
                }
                Unit
            }
        }
        else -> throw IllegalStateException("No continuation task of kind $kind")
    }
}
