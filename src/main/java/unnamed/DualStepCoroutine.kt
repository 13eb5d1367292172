/*
 * Clears the playlists cache and then starts the key sequence, in that order, as a two-step
 * coroutine. The kind value is copied on create, but invokeSuspend never reads it, so both kinds
 * behave the same.
 */
package unnamed

class DualStepCoroutine(
    val service: FirstLaunchController,
    completion: ContinuationFrame?,
    val kind: Byte,
): SuspendLambda2(1, completion), Invokable {
    var step: Byte = 0
    override fun create(completion: ContinuationFrame?): ContinuationFrame =
        when(kind.toInt()) { 0 -> DualStepCoroutine(service, completion, 0); else -> DualStepCoroutine(service, completion, 1) }

    override fun invoke(p1: Any?): Any? =
        (create(p1 as ContinuationFrame?) as DualStepCoroutine).invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        val done = UnitValue.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        // Both kinds run the same two steps
        when (step.toInt()) {
            0 -> {
                Coroutines.throwOnFailure(result)
                // The step is set to 1 before the call, so a suspended clearCache resumes into the
                // second step.
                step = 1; if(service.playlists.clearCache(this) == suspended) return suspended
            }
            1 -> Coroutines.throwOnFailure(result)
            2 -> {
                Coroutines.throwOnFailure(result)
                return done
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // When keys is null, the safe call yields null, which is not the suspend marker, so the
        // coroutine returns done without starting a sequence.
        step = 2; if(service.keys?.startSequence(this) != suspended) return done

        return suspended
    }
}
