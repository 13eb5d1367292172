package unnamed

/** Outcome of one manifest check. */
sealed class UpdateResult {
    /** Updates are switched off; the stored manifest was cleared. */
    object Disabled : UpdateResult()

    /** The last check is within the check interval; nothing was fetched. */
    object UpToDate : UpdateResult()

    /** The manifest offers no newer version. */
    object NoUpdate : UpdateResult()

    class UpdateAvailable(val manifest: UpdateManifest) : UpdateResult()

    class FailedResult(val reason: String, val retryable: Boolean) : UpdateResult()
}
