package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Whether a cached film snapshot ([cached], found for [sourceKey] at the versions [version] and
 * [keyVersion]) still holds for the active source: its account, fingerprint and stored hides must be
 * those the snapshot was built for (the check FilmCacheLoader makes before reusing it). CacheBinding
 * runs it on the repository's dispatcher.
 */
class LoadMatch(
    private val repository: VodRepository,
    private val cached: CacheKey,
    private val version: Long,
    private val sourceKey: String,
    private val keyVersion: Long,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val entry = repository.refreshStore() as ActiveSourceEntry? ?: return false
        val key = entry.key ?: VodRepository.EMPTY_FINGERPRINT
        val state = repository.dao.loadByFingerprint(key) as CacheStamp
        return cached.matches(entry.id, key, sourceKey, version, keyVersion, state)
    }
}
