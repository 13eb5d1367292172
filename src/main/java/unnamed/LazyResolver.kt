/*
 * Calls loader on the first resolve and returns its cached result on later calls.
 */
package unnamed

class LazyResolver(
    val repository: ChannelList,
    val pageIndex: Int,
    val loader: suspend () -> PagedSearchSource,
) {
    var cached: PagedSearchSource? = null

    suspend fun resolve(): PagedSearchSource {
        return cached ?: loader().also {
            cached = it
        }
    }
}
