package unnamed

import kotlinx.coroutines.CoroutineScope

class CacheEntryValidation(
    private val repository: VodRepository2,
    private val entry: CacheEntry,
    private val key: String,
    private val force: Boolean,
    private val startedGeneration: LongBox,
    private val currentGeneration: LongBox,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val cachedResult = repository.stateStore.read() ?: return false
        val timestamp = cachedResult.timestamp ?: return false
        // A missing payload is compared as empty bytes.
        val payload = cachedResult.payload ?: VodRepository2.EMPTY_BYTES
        val label = cachedResult.label
        if (entry.timestamp != timestamp || !entry.bytes.contentEquals(payload) || entry.label != label) {
            return false
        }
        // The snapshot is read before taking the lock, so the database query never runs while
        // holding it.
        val snapshot = repository.database.cacheDao().loadSnapshot(timestamp, payload, key)
        synchronized(repository.lock) {
            // Unless forced, a blocking entry in the cache makes the result stale.
            if (!force && repository.memoryCache.keys.any { it.blocking }) return false
            if (repository.generation.get() != startedGeneration.value) return false
            return repository.versionOf(key) == currentGeneration.value &&
                entry.matches(
                    timestamp,
                    payload,
                    key,
                    startedGeneration.value,
                    currentGeneration.value,
                    label,
                    snapshot,
                )
        }
    }
}
