/*
 * Returns the series section descriptors for a key. It serves them from an in-memory cache guarded
 * by the repository lock, and a cached entry counts only while the generation counter and the
 * key's count are unchanged. On a miss it loads through SeriesSectionLoader and stores the result
 * only if nothing changed during the load. For regular lookups it then uploads the sections when a
 * remote API exists and the stored stamp and current id still match.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.coroutineScope

class CacheFetchLambda(
    private val vodRepository: VodRepository2,
    private val key: String,
    private val skipCleanup: Boolean,
    private val maxAge: Long?
) {
    suspend operator fun invoke(): List<ItemDescriptor2> {
        vodRepository.registerInvalidation()

        // Later checks compare against this snapshot, so any invalidation during the call shows up
        // as a different generation.
        val generation = SerializableLong()
        generation.value = vodRepository.generation.get().toLong()
        val currentCount = vodRepository.getCount(key)

        // When refresh yields no entry, the cache is invalidated and an empty list comes back
        // without loading.
        val sourceEntry =
            vodRepository.preferences.refresh() ?: run {
                vodRepository.invalidateCache()
                return emptyList()
            }

        val sourceId = sourceEntry.id

        val sourceData = sourceEntry.key ?: VodRepository2.EMPTY_BYTES

        val cached =
            vodRepository.database.seriesDao.loadStamp(sourceData)
        // skipCleanup is part of the key, so the same key is cached separately with and without
        // it.
        val cacheKey = Pair3(key, skipCleanup)

        // A regular lookup invalidates the whole memory cache while cleanup-skipping entries are present
        val cacheEntry = synchronized(vodRepository.lock) {
            if (!skipCleanup &&
                vodRepository.memoryCache.keys.any { (it as Pair3<*, *>).second == true }
            ) {
                // This call adopts the incremented generation, so its own clear does not fail its
                // later checks.
                generation.value = vodRepository.generation.incrementAndGet().toLong()
                vodRepository.memoryCache.clear()
                null
            } else {
                vodRepository.memoryCache[cacheKey] as CacheKey?
            }
        }

        // All four checks must pass. If another call moved the generation from 3 to 4 after the
        // snapshot, this hit is dropped and a fresh load runs.
        if (cacheEntry != null &&
            vodRepository.generation.get().toLong() == generation.value &&
            vodRepository.getCount(key) == currentCount &&
            cacheEntry.matches(sourceId, sourceData, key, generation.value, currentCount, cached)
        ) {
            @Suppress("UNCHECKED_CAST")
            return cacheEntry.entries as List<ItemDescriptor2>
        }

        // The load runs outside the lock, and coroutineScope waits for its child coroutines before
        // the result is used.
        val result = coroutineScope {
            SeriesSectionLoader(key, vodRepository, sourceId, sourceData, skipCleanup, null).load(this)
        }

        var updated: Boolean

        synchronized(vodRepository.lock) {
            // A change during the load means the result is returned but neither cached nor
            // uploaded.
            if (vodRepository.generation.get().toLong() != generation.value || vodRepository.getCount(key) != currentCount) {
                updated = false
            } else {
                // Only the cleanup-skipping entries are removed here, and regular entries are
                // kept.
                if (!skipCleanup && vodRepository.memoryCache.keys.any { (it as Pair3<*, *>).second == true }) {
                    val iterator = vodRepository.memoryCache.keys.iterator()
                    while (iterator.hasNext()) {
                        if ((iterator.next() as Pair3<*, *>).second == true) {
                            iterator.remove()
                        }
                    }
                }

                // The cache holds its own copy of the bytes, so later writes to sourceData cannot
                // alter it.
                vodRepository.memoryCache[cacheKey] = CacheKey(sourceId, sourceData.copyOf(sourceData.size), key, generation.value, currentCount, cached, result)
                updated = true
            }
        }

        if (skipCleanup || vodRepository.remoteApi == null || !updated) {
            return result
        }

        val latest = vodRepository.database.seriesDao.loadStamp(sourceData)

        val stillCurrent = synchronized(vodRepository.lock) {
            vodRepository.generation.get().toLong() == generation.value && vodRepository.getCount(key) == currentCount
        }
        // A changed stamp means the stored data moved on since the load began, so the upload is
        // skipped.
        if (!stillCurrent || latest != cached) {
            return result
        }

        // Only push when the source has not moved on since the load started
        val latestId = vodRepository.preferences.currentId()
        if (latestId != null && latestId == sourceId) {
            // AdultKind sections are left out of the upload but stay in the returned result.
            val filtered = result.filter { it.type != AdultKind }
            if (filtered.isEmpty() && vodRepository.remoteApi.keepEmpty(ContentType.SERIES)) {
                return result
            }
            try {
                val items = if (filtered.isEmpty()) emptyList() else filtered.map { SyncEntry(it.type.label(), it.count) }
                vodRepository.remoteApi.uploadSections(sourceId, key, MediaKind.SERIES, items, filtered.isNotEmpty(), maxAge)
            } catch (e: IOException) {
                return result
            }
        }

        return result
    }
}
