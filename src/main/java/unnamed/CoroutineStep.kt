/*
 * CoroutineStep runs one block as a suspend lambda, and the kind byte picks the behaviour. invoke
 * always makes a fresh step through create and drives it with invokeSuspend(Unit). Kinds 0 and 1
 * return the block's own value. Kind 3 hands the block to ScopeRunner wrapped in a kind-1 step.
 * Kind 4 passes a stored Boolean to the block, and every other kind returns Unit unless the block
 * suspends. A started flag stops the block from running twice when the step is resumed.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CoroutineStep(
    private val kind: Byte,
    completion: Continuation<Any?>?,
    private val block: (Any?) -> Any?,
) : SuspendLambda2(2, completion), (Any?, Any?) -> Any? {
    /**
     * For kinds other than 4, this is set just before the block first runs, so a later resume only
     * checks the result. For kind 4 it is instead the Boolean value handed to the block, and
     * invokeSuspend never changes it.
     */
    private var started: Boolean = false

    constructor(block: (Any?) -> Any?, started: Boolean, completion: Continuation<Any?>?) : this(4.toByte(), completion, block) {
        this.started = started
    }

    /**
     * create ignores the scope receiver. Each call therefore runs a new instance whose started is
     * false, except kind 4, which copies its flag. Kind 4 always yields Unit to the caller.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        if (kind == 4.toByte()) {
            (create(completion as Continuation<*>?, scope) as CoroutineStep).invokeSuspend(Unit)
            return Unit
        }
        return (create(completion as Continuation<*>?, scope) as CoroutineStep).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>?, receiver: Any?): Continuation<Unit?>? {
        // Kind 4 also carries the flag passed to its block; unknown kinds fall back to 9
        return when (kind.toInt()) {
            // Kind 4 is matched before the 0..8 range, so it keeps its flag. A kind of 12, for
            // example, is rebuilt as kind 9.
            4 -> CoroutineStep(block, started, completion as Continuation<Any?>?)
            in 0..8 -> CoroutineStep(kind, completion as Continuation<Any?>?, block)
            else -> CoroutineStep(9.toByte(), completion as Continuation<Any?>?, block)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var value: Any? = result

        when (kind.toInt()) {
            // On first entry, a failed result is rethrown and the block gets this step as its
            // continuation. Its return value, possibly COROUTINE_SUSPENDED, is passed straight
            // back. On a later resume, a failure is rethrown and the resumed value is returned
            // as-is.
            0, 1 -> {
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(value)
                    } else {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    started = true
                    value = block(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            3 -> {
                var outcome: Any? = Unit
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(value)
                    } else {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    // The nested step has no completion of its own. ScopeRunner.execute runs it
                    // with this step as the outer continuation, and only a COROUTINE_SUSPENDED
                    // reply replaces the Unit outcome.
                    val nested = CoroutineStep(1.toByte(), null, block)
                    started = true
                    if (ScopeRunner.execute(this, nested) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // There is no first-call or resume tracking here: each entry checks the result, calls
            // the block with the stored flag and finishes.
            4 -> {
                ResultChecks.throwOnFailure(value)
                block(started)
                return Unit
            }
            else -> {
                var outcome: Any? = Unit
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(value)
                    } else {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    started = true
                    if (block(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
