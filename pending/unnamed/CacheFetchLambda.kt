package unnamed

import java.io.IOException
import kotlinx.coroutines.withContext

class CacheFetchLambda(
    private val vodRepository: VodRepository2,
    private val key: String,
    private val skipCleanup: Boolean,
    private val maxAge: Long?
) {
    suspend operator fun invoke(): List<ItemDescriptor2> {
        vodRepository.registerInvalidation()

        // Snapshot taken before any reads; later checks compare against it to detect invalidation
        // in between.
        val generation = SerializableLong()
        generation.value = vodRepository.generation.get().toLong()
        val currentCount = vodRepository.getCount(key)

        // With no latest entry or id, everything is invalidated and an empty list returned.
        val sourceEntry =
            vodRepository.sourceRepo.getLatestEntry() ?: run {
                vodRepository.invalidateCache()
                return emptyList()
            }

        val sourceId = sourceEntry.entryId ?: run {
            vodRepository.invalidateCache()
            return emptyList()
        }

        val sourceData = sourceEntry.payload ?: VodRepository2.EMPTY_BYTES
        val sourceType = sourceEntry.version

        val cached =
            vodRepository.database.seriesDao().updateSeriesPayload(sourceId, sourceData, key)
        val cacheKey = Pair3(key, skipCleanup)

        // A regular lookup invalidates the whole memory cache while cleanup-skipping entries are present
        val cacheEntry = synchronized(vodRepository.lock) {
            if (!skipCleanup &&
                vodRepository.memoryCache.keys.any { it.skipCleanup }
            ) {
                // Bumping the generation makes any earlier-started load fail its final check, so
                // it never stores a stale result.
                generation.value = vodRepository.generation.incrementAndGet().toLong()
                vodRepository.memoryCache.clear()
                null
            } else {
                vodRepository.memoryCache[cacheKey]
            }
        }

        // A hit needs the snapshot unchanged and the entry matching every input, including the DAO
        // result.
        if (cacheEntry != null &&
            vodRepository.generation.get().toLong() == generation.value &&
            vodRepository.getCount(key) == currentCount &&
            cacheEntry.matches(sourceId, sourceData, key, generation.value, currentCount, sourceType, cached)
        ) {
            return cacheEntry.result
        }

        val trigger = vodRepository.refreshTrigger
        val result = withContext(trigger.context) {
            SeriesSectionLoader(key, trigger, sourceId, sourceData, skipCleanup, sourceType, null).invoke()
        }

        var updated: Boolean

        synchronized(vodRepository.lock) {
            // If generation or count moved during the load, the result is returned uncached.
            if (vodRepository.generation.get().toLong() != generation.value || vodRepository.getCount(key) != currentCount) {
                updated = false
            } else {
                if (!skipCleanup && vodRepository.memoryCache.keys.any { it.skipCleanup }) {
                    val iterator = vodRepository.memoryCache.keys.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().skipCleanup) {
                            iterator.remove()
                        }
                    }
                }

                // Copying keeps later changes to the caller's array out of the cached entry.
                vodRepository.memoryCache[cacheKey] = CacheEntry(sourceId, sourceData.copyOf(sourceData.size), key, generation.value, currentCount, sourceType, cached, result)
                updated = true
            }
        }

        if (skipCleanup || vodRepository.syncClient == null || !updated) {
            return result
        }

        val latest = vodRepository.database.seriesDao().updateSeriesPayload(sourceId, sourceData, key)

        val stillCurrent = synchronized(vodRepository.lock) {
            vodRepository.generation.get().toLong() == generation.value && vodRepository.getCount(key) == currentCount
        }
        // A changed DAO answer or a moved snapshot means the data shifted during the load, so
        // nothing is pushed.
        if (!stillCurrent || latest != cached) {
            return result
        }

        // Only push when the source has not moved on since the load started
        val latestId = vodRepository.sourceRepo.getLatestEntryId()
        if (latestId != null && latestId == sourceId) {
            val filtered = result.filter { it.type != PlaceholderType }
            if (filtered.isEmpty() && vodRepository.contentSettings.stateOf(ContentCategory.SERIES).enabled) {
                return result
            }
            try {
                val items = if (filtered.isEmpty()) emptyList() else ItemListUtils.prepare(filtered) ?: emptyList()
                vodRepository.syncClient.push(sourceId, key, SyncCategory.SERIES, items, filtered.isNotEmpty(), maxAge)
            } catch (e: IOException) {
                return result
            }
        }

        return result
    }
}
