/*
 * Builds a search request for one channel. It loads the channel by id and returns null if none is
 * found. For a non-adult channel it resolves a source when none is given and runs an EventBlock
 * through the store. It then returns the channel's country and category with the clock's current
 * millis. Store reads go through readStore, which turns an IOException into null.
 */
package unnamed

import java.io.IOException
import java.time.Clock
import kotlinx.coroutines.flow.first

class SearchResultRepository(
    private val cacheProvider: Source,
    private val settingsProvider: Source,
    private val clock: Clock,
) : ViewModel() {

    suspend fun fetchResult(channelId: String, sourceId: String?): OpenedListRank? {
        val repository = cacheProvider.get() as ChannelRepository
        val appScope = settingsProvider.get() as Repository

        var resolvedSource: String? = sourceId

        val channels = repository.loadChannels(listOf(channelId))
        // Returns null when no channel matches the id. Only the first result is used.
        val channel = (channels as List<*>).firstOrNull() as ChannelInfo2? ?: return null
        if (!channel.isAdult) {
            // With no sourceId given, findPreferred chooses among the observed items using the
            // stored active source, a default key and the overrides. Its result may be null.
            if (resolvedSource == null) {
                val sources = repository.observeItems().first()
                val stored = readStore { appScope.dataTable.first() } as DataTable?
                val storedId: String? = stored?.activeSource
                val defaultKey = CompositionLocalDefaults(17).invoke() as String?
                val defaults = repository.loadOverrides()
                val selected = PreferredCountries.findPreferred(sources, storedId, defaultKey, defaults)
                resolvedSource = selected?.id
            }
            // Runs even when resolvedSource is still null. Going through readStore means an
            // IOException from the store does not stop the fetch.
            readStore(EventBlock(appScope, channelId, channel, resolvedSource, null, 1))
        }
        val request = SearchRequest(
            countryCode = channel.countryCode,
            categoryName = channel.categoryName
        )
        val millis = clock.millis()
        return OpenedListRank(request, millis)
    }

    /**
     * Returns the block's result, or null after logging if it throws an IOException. Other
     * exceptions propagate to the caller.
     */
    private suspend fun readStore(block: suspend () -> Any?): Any? {
        return try {
            block()
        } catch (e: IOException) {
            LogHelper.logParts(
                "The preference store failed (",
                e.javaClass.simpleName,
                "); treated as nothing stored",
                "SearchResultViewModel"
            )
            null
        }
    }
}
