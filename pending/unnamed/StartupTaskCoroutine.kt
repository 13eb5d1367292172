/*
 * Runs two startup steps on a CacheController: preparing the cache, and collecting its
 * dispatchSource with an AudioDispatchTask.
 */
package unnamed

internal suspend fun runStartupFirstRun(cache: CacheController) {
    cache.prepare()
}

internal suspend fun scheduleStartupDispatch(cache: CacheController) {
    FlowCollectors.collectWith(cache.dispatchSource, AudioDispatchTask(cache, 9))
}
