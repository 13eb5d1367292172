/*
 * Calls source.attempt once; any throwable is wrapped with handler(retryOnError) in an
 * AttemptFailure, and either result is paired with true.
 */
package unnamed

class RetryingSuspendWrapper(
    val source: CounterSource,
    val handler: suspend (Boolean) -> Int,
    val retryOnError: Boolean
) {
    suspend operator fun invoke() = runCatching { source.attempt(true, handler) }
        .getOrElse { throwable -> AttemptFailure(throwable, handler(retryOnError)) }
        .let { Pair3(it, true) }
}
