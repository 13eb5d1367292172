package unnamed

/**
 * Ends a guide sync whose stop check answered true (the worker was stopped); GuideWorker reports
 * it as STOPPED rather than as an unexpected failure.
 */
class SyncStoppedException : Exception("guide sync stopped")
