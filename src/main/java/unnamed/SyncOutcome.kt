package unnamed

/**
 * How one guide sync ended, as GuideWorker maps it to the work result: loaded, worth another
 * attempt, or failed for good.
 */
enum class SyncOutcome {
    SUCCESS,
    RETRY,
    FAILURE,
}
