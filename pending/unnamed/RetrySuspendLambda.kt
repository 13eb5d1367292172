/*
 * Runs one step on a retry request's scope for each invocation. invoke copies the captured timeout
 * and kind into a fresh lambda that carries the request and attempt number, then calls
 * invokeSuspend. invokeSuspend starts either a request block or a wait step, with the wait mode
 * picked from kind, and returns the suspension marker when that step suspends. On a later resume
 * it only rethrows a failure or passes the result through.
 */
package unnamed

/** Suspend lambda over a [RetryRequest] and an attempt number; [kind] selects the step it runs on the request's scope. */
class RetrySuspendLambda(
    val timeoutMillis: Long,
    completion: ResultSink?,
    val kind: Byte,
) : SuspendLambda2(3, completion), Invokable3 {
    var invoked: Boolean = false
    var request: RetryRequest? = null
    var attempt: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // invoked marks the second entry, when the started step has resumed this lambda with its
        // result.
        if (invoked) {
            ResultKt.throwOnFailure(result)
            return result
        }
        ResultKt.throwOnFailure(result)
        val cache = request
        val currentAttempt = attempt
        // Clearing request drops the field's reference once it has been read into a local.
        request = null
        attempt = currentAttempt
        invoked = true
        val delayed: Any?
        when (kind.toInt()) {
            0 -> {
                val scope = cache!!.scope
                delayed = Coroutines.runBlock(this, RequestBlock(cache, timeoutMillis, currentAttempt, null), scope)
            }
            // Kinds 1 to 4 map to wait modes 0, 4, 3 and 1; any other kind, including negative
            // bytes, uses mode 2.
            1 -> delayed = Coroutines.runOnScope(this, cache!!.scope, false, true, WaitStep(timeoutMillis, currentAttempt, 0))
            2 -> delayed = Coroutines.runOnScope(this, cache!!.scope, false, true, WaitStep(timeoutMillis, currentAttempt, 4))
            3 -> delayed = Coroutines.runOnScope(this, cache!!.scope, false, true, WaitStep(timeoutMillis, currentAttempt, 3))
            4 -> delayed = Coroutines.runOnScope(this, cache!!.scope, false, true, WaitStep(timeoutMillis, currentAttempt, 1))
            else -> delayed = Coroutines.runOnScope(this, cache!!.scope, false, true, WaitStep(timeoutMillis, currentAttempt, 2))
        }
        if (delayed === suspended) {
            return suspended
        }
        return delayed
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val cache = p1 as RetryRequest?
        val attemptValue = (p2 as Number).toInt()
        val continuation = p3 as ResultSink?
        val next = RetrySuspendLambda(timeoutMillis, continuation, kind)
        next.request = cache
        next.attempt = attemptValue
        return next.invokeSuspend(unit)
    }
}
