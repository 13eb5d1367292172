/*
 * Runs a delayed first step and then the loader, storing results in the shared refs so the caller
 * can read them after this lambda returns.
 */
package unnamed

import kotlin.jvm.internal.Ref

class RetryCoroutine(
    private val first: Ref.ObjectRef<Any?>,
    private val poll: PollResult,
    private val count: Ref.IntRef,
    private val loader: suspend (Boolean) -> Int,
    private val flag: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            first.element = ComposerUtils.delayOnce(RetryPolicyCall(poll, null, 1))
            // The count comes from the loader only if the first step finished without a
            // RecoverableException.
            count.element = loader(flag)
        } catch (e: RecoverableException) {
            // Fall back to a forced retry with whatever the first step produced.
            count.element = poll.retry(first.element, true)
        }
    }
}
