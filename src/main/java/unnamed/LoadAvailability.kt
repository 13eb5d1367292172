package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The catalogue identity a film browse load sees for [providerId] (CacheBinding.loadSnapshot, on the
 * repository's dispatcher): the active source, its film stamp (the checksum: another stamp means other
 * rows) and whether adult rows were asked for. Null without an active source or provider. The stored
 * snapshot of the rows was the sections sync client's (lost: the repository takes none), so it has no id.
 */
class LoadAvailability(
    val repository: VodRepository,
    val providerId: String?,
    val adult: Boolean,
    val continuation: Any?,
) : suspend (CoroutineScope) -> Playlist? {
    override suspend fun invoke(scope: CoroutineScope): Playlist? {
        val entry = repository.refreshStore() as ActiveSourceEntry? ?: return null
        val provider = providerId ?: return null
        val stamp = repository.dao.loadByFingerprint(entry.key ?: VodRepository.EMPTY_FINGERPRINT)
        return Playlist(entry.id, provider, stamp, adult, null)
    }
}
