/*
 * Runs fn with the flag field, either inline after a guarded value read or through the source's
 * runner on a snapshot. On a RecoverableStateException it restores a fallback value and retries
 * once.
 */
package unnamed

class RetryCoroutine2(
    val field: Boolean,
    private val randomSource: CounterSource,
    private val fn: suspend (Boolean) -> Int
) {

    suspend fun run(): MoveResult {
        try {
            if (this.field) {
                val value = runGuarded { this.randomSource.readValue() }
                val hash = value?.hashCode() ?: 0
                return MoveResult(hash, this.fn(this.field), value)
            }
            return this.randomSource.runner().call { this.randomSource.snapshot(this.fn) }
        } catch (failure: RecoverableStateException) {
            var recovered: Any? = this.randomSource.errorPolicy.fallback(failure)
            var count = 0
            try {
                val recovery: suspend () -> Unit = {
                    this.randomSource.restore(recovered)
                    count = this.fn(this.field)
                }
                // The retry runs inline when field is true and otherwise inside the runner, the
                // same way as the first attempt.
                if (this.field) {
                    recovery()
                } else {
                    this.randomSource.runner().run { recovery() }
                }
            } catch (suppressed: Throwable) {
                // If the retry fails, the original exception is rethrown with the retry's error
                // attached as suppressed.
                failure.addSuppressed(suppressed)
                throw failure
            }
            return MoveResult(recovered?.hashCode() ?: 0, count, recovered)
        }
    }
}
