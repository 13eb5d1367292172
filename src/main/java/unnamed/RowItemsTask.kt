package unnamed

/**
 * A row without sections, once selected: its first items are loaded and their posters prefetched, while
 * [token] is still the model's current load.
 */
class RowItemsTask(
    val kind: Int,
    val token: Long,
    val items: PageLoader4,
    val model: VodBrowseModel,
    val state: Any?,
    val row: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        items.loadAround(0)
        if (model.paused || model.generation.get() != token) return
        val providerId = model.binding.source(state)?.id ?: return
        model.sessionManager.prefetch(model.screen, providerId, model.posterKeys(0, row))
    }
}
