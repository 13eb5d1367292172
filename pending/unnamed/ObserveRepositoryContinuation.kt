/*
 * Reads a preference through the repository with a ShareSuspendLambda whose last argument is 1 for
 * variant 0 and 2 otherwise.
 */
package unnamed

class ObserveRepositoryContinuation(
    private val repository: HomeViewModel,
    private val target: FetchConfig,
    private val variant: Byte,
) {
    suspend operator fun invoke(): Any? {
        // Variant 0 returns the read's result, and other variants discard it and return Unit.
        return if (variant == 0.toByte()) {
            repository.readPreference(ShareSuspendLambda(repository, target, null, 1))
        } else {
            repository.readPreference(ShareSuspendLambda(repository, target, null, 2))
            Unit
        }
    }
}
