// The constructor property named context hides Continuation's own context property (a private
// property makes no getContext(), so the frame's context stays its completion's).
@file:Suppress("VIRTUAL_MEMBER_HIDDEN")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Two-argument suspend lambda whose body runs flow.runWith on the held context once and completes
 * with Unit. variant is carried into every copy but does not change the body.
 */
class ResumableLambda(
    val flow: ZapEngine,
    private val context: PlaybackItem2,
    completion: CompletionContinuation?,
    val variant: Byte,
) : SuspendLambda2(2, completion), SuspendFunction2 {

    /**
     * False until the first run; once it is set, a resume only checks the result and finishes.
     */
    var started = false

    override fun create(completion: CompletionContinuation?, value: Any?): CompletionContinuation {
        // The copy keeps variants 0 to 3 as they are and turns any other value into 4.
        return when (variant) {
            0.toByte() -> ResumableLambda(flow, context, completion, 0)
            1.toByte() -> ResumableLambda(flow, context, completion, 1)
            2.toByte() -> ResumableLambda(flow, context, completion, 2)
            3.toByte() -> ResumableLambda(flow, context, completion, 3)
            else -> ResumableLambda(flow, context, completion, 4)
        }
    }
    /**
     * Each call builds a fresh frame from the completion and starts it, whatever the variant.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as ScopeHandle
        val completion = p2 as CompletionContinuation
        return when (variant) {
            0.toByte() -> (create(completion, scope) as ResumableLambda).invokeSuspend(Unit)
            1.toByte() -> (create(completion, scope) as ResumableLambda).invokeSuspend(Unit)
            2.toByte() -> (create(completion, scope) as ResumableLambda).invokeSuspend(Unit)
            3.toByte() -> (create(completion, scope) as ResumableLambda).invokeSuspend(Unit)
            else -> (create(completion, scope) as ResumableLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        // Every variant runs the same body.
        return when (variant) {
            else -> {
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                        Unit
                    } else {
                        Preconditions3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    started = true
                    // If runWith suspends, the marker is returned, and the frame is later resumed
                    // through the started branch.
                    val res = flow.runWith(context, this)
                    if (res == coroutineSuspended) {
                        res
                    } else {
                        // A value returned without suspending is dropped, and the lambda completes
                        // with Unit.
                        Unit
                    }
                }
            }
        }
    }
}
