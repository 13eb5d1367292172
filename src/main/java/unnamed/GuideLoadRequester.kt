package unnamed

/**
 * Asks for a guide load now (GuideLoadScheduler queues it as unique work). Both requests replace
 * any load that is queued or running.
 */
interface GuideLoadRequester {
    fun requestLoad()

    fun requestReload()
}
