package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Whether the active source has adult films of provider [providerId] that nothing hides (kind 2): the rows a
 * PIN holds back, so the browse offers its locked row. Without an active source there are none.
 */
class HiddenRowsQuery(
    val repository: VodRepository,
    val providerId: String,
    val kind: Int,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val entry = repository.refreshStore() as ActiveSourceEntry? ?: return false
        val fingerprint = entry.key ?: VodRepository.EMPTY_FINGERPRINT
        return repository.hasFilms(entry.id, fingerprint, providerId, true) as Boolean
    }
}
