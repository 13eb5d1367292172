/*
 * Calls kind.fetch with the retry flag and op, and pairs the resulting ResultItem with that flag.
 * A throwable from the call, from the resumed result or from the cast goes instead to recover.
 * Recover runs a fresh copy of op and pairs a FailedResult, built from the error and op's numeric
 * result, with the flag. The label records the wait: 1 for the fetch and 2 for op.
 */
package unnamed

class RetryWithErrorCoroutine(
    val kind: CounterSource,
    val op: ConditionalDelay,
    continuation: Continuation3<*>
) : SuspendLambda2(2, continuation), SuspendFunction2 {
    /**
     * Set only by recover, and read back on a resume at label 2 to build the FailedResult.
     */
    lateinit var error: Throwable
    var label: Byte = 0
    var isRetry = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val boolean = p1 as Boolean
        val result = create(p2 as Continuation3<*>, boolean) as RetryWithErrorCoroutine
        return result.invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation3<*>, value: Any?): Continuation3<*> {
        val instance = RetryWithErrorCoroutine(this.kind, this.op, continuation)
        instance.isRetry = value as Boolean
        return instance
    }

    override fun invokeSuspend(result: Any?): Any? {
        val retry: Boolean = this.isRetry
        val state = this.label.toInt()
        val z = this.op
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var o: Any? = result
        when (state) {
            0 -> {
                ResultKt.throwOnFailure(o)
                try {
                    val y = kind
                    this.isRetry = retry
                    this.label = 1
                    // The label is already 1, so a suspended fetch resumes into the branch that
                    // checks its result.
                    o = y.fetch(retry, z, this)
                    if (o === suspended) return suspended
                } catch (t: Throwable) {
                    return recover(t, retry)
                }
            }
            1 -> {
                try {
                    ResultKt.throwOnFailure(o)
                } catch (t: Throwable) {
                    return recover(t, retry)
                }
            }
            2 -> {
                val v = error
                ResultKt.throwOnFailure(o)
                return finish(v, o, retry)
            }
            else -> {
                Preconditions3.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val ax: ResultItem?
        try {
            // A result that is not a ResultItem also goes to recover.
            ax = o as ResultItem?
        } catch (t: Throwable) {
            return recover(t, retry)
        }
        return Pair3(ax, retry)
    }

    // Runs the fallback lambda when fetching failed, keeping the error for the result.
    private fun recover(e: Throwable, retry: Boolean): Any? {
        val b: Boolean = retry
        this.error = e
        this.isRetry = retry
        this.label = 2
        // The copy of op is created with this as its continuation, so if it suspends, its
        // completion resumes this at label 2.
        val invoked = (op.create(this, b) as ConditionalDelay).invokeSuspend(Unit)
        if (invoked === CoroutineSingletons.COROUTINE_SUSPENDED) return invoked
        return finish(e, invoked, retry)
    }

    private fun finish(v: Throwable, o: Any?, retry: Boolean): Any {
        // The result of op must be a Number; for example, 3L gives FailedResult(error, 3).
        val ja = (o as Number).toInt()
        val item = FailedResult(v, ja)
        return Pair3(item, retry)
    }
}
