/*
 * Wraps a one-argument suspending action as a restartable lambda. invoke builds a fresh copy bound
 * to the caller's continuation and runs it, and the copy passes itself to action as the
 * continuation. started records that the action has been called. On resume the result is checked
 * for failure, then either returned or replaced by Unit, depending on variant.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendingRepeater(
    val variant: Byte,
    continuation: CoroutineContinuation?,
    val action: UnaryFunction,
) : CoroutineLambda(1, continuation), UnaryFunction {
    var started: Boolean = false

    /**
     * Variants 0 to 6 are copied as they are; any other byte becomes 7, which takes the same path
     * as every variant except 1.
     */
    override fun create(continuation: CoroutineContinuation?): CoroutineContinuation {
        val action = this.action
        return when (variant.toInt()) {
            0 -> SuspendingRepeater(0, continuation, action)
            1 -> SuspendingRepeater(1, continuation, action)
            2 -> SuspendingRepeater(2, continuation, action)
            3 -> SuspendingRepeater(3, continuation, action)
            4 -> SuspendingRepeater(4, continuation, action)
            5 -> SuspendingRepeater(5, continuation, action)
            6 -> SuspendingRepeater(6, continuation, action)
            else -> SuspendingRepeater(7, continuation, action)
        }
    }

    /**
     * A new instance per call starts with started false, so the same repeater can be invoked again
     * and again.
     */
    override fun invoke(value: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val continuation = value as CoroutineContinuation?
        return (create(continuation) as SuspendingRepeater).invokeSuspend(unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val action = this.action
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            1 -> {
                // Вариант 1 отбрасывает результат действия
                val started = this.started
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    this.started = true
                    // A suspended action returns COROUTINE_SUSPENDED here; its later result comes
                    // back through this method with started already true.
                    if (action.invoke(this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> {
                val started = this.started
                var value = result
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(value)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    this.started = true
                    // Other variants return the action's value, or the resumed result, as the
                    // lambda's own result.
                    value = action.invoke(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
        }
    }
}
