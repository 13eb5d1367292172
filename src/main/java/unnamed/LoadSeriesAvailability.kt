package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The catalogue identity a series browse load sees for [providerId] (CacheBinding.loadSnapshot's series variant, on
 * the repository's dispatcher; the class was lost, written as its film twin LoadAvailability): the active source, its
 * series stamp (the checksum) and whether adult rows were asked for. Null without an active source or provider.
 */
class LoadSeriesAvailability(
    val repository: VodRepository2,
    val providerId: String?,
    val adult: Boolean,
    val continuation: Any?,
) : suspend (CoroutineScope) -> Playlist? {
    override suspend fun invoke(scope: CoroutineScope): Playlist? {
        val entry = repository.preferences.refresh() ?: return null
        val provider = providerId ?: return null
        val stamp = repository.database.seriesDao.loadStamp(entry.key ?: VodRepository2.EMPTY_BYTES)
        return Playlist(entry.id, provider, stamp, adult, null)
    }
}
