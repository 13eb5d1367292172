package unnamed

/**
 * Outcome of one manifest check other than an offered update, which is [UpdateAvailable]; both are
 * an [UpdateCheckResult].
 */
sealed class UpdateResult : UpdateCheckResult {
    /** Updates are switched off; the stored manifest was cleared. */
    object Disabled : UpdateResult()

    /** The last check is within the check interval; nothing was fetched. */
    object UpToDate : UpdateResult()

    /** The manifest offers no newer version. */
    object NoUpdate : UpdateResult()

    class FailedResult(val reason: String, val retryable: Boolean) : UpdateResult()
}
