package unnamed

internal class ValueStoreJob(
    private val cache: ValueHolder3,
    private val source: HomeViewModel,
    private val actionHandler: PagedSearchSource,
    private val value: String,
) {
    suspend fun invokeImpl() {
        // If loadPage throws, the previous cache value stays in place.
        cache.value = actionHandler.loadPage(value)
    }
}
