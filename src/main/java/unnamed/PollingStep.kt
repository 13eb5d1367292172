package unnamed

/**
 * One step of a watching screen's PollingTask, run with the database retries: [key] (a channel key)
 * is 1 pinned to the favourites, 2 hidden, 4 recorded as watched (the screen's exit), 5 unpinned; 0
 * shows a hidden channel again. The steps go through the app's repository.
 */
class PollingStep(
    private val viewModel: WatchingViewModel,
    private val key: String,
    private val step: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val repository = viewModel.appScope
        when (step) {
            1 -> repository.pin(key, viewModel.clock.millis())
            2 -> repository.hide(key)
            4 -> repository.recordVisit(key, viewModel.clock.millis())
            5 -> repository.remove(key)
            else -> repository.unhide(key)
        }
        return Unit
    }
}
