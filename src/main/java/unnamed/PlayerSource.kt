package unnamed

/**
 * The signal a running job completes on every exit so that its waiters resume: kotlinx's
 * [kotlinx.coroutines.CompletableDeferred] (a typealias for the Kotlin callers).
 */
typealias PlayerSource = kotlinx.coroutines.CompletableDeferred<Any?>
