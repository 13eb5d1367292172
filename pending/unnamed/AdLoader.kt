package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Fetches the entry for [key], records its load state with the tracker and,
 * if the tracker accepts it, stores the loaded details in [result].
 */
internal class AdLoader(
    private val repository: HomeNavActions,
    private val key: Long,
    private val tag: String,
    private val time: Long,
    private val forceRefresh: Boolean,
    private val result: AtomicReference<MediaItemDetails?>,
) {
    suspend operator fun invoke() {
        val tracker = repository.requestTracker
        val ad = repository.repository.fetchSource(key, tag)
        if (ad == null) {
            // A missing entry is still recorded with the tracker before the load for this time is
            // cancelled.
            tracker.update(time, MissingEntryUpdate(5))
            repository.cancelLoad(time)
            return
        }
        val state = when {
            // Non-empty items count as loaded even while isLoading is set.
            ad.items.isNotEmpty() -> LoadState.LOADED
            ad.isLoading -> LoadState.LOADING
            else -> LoadState.EMPTY
        }
        // A rejected update cancels the load, and no details are fetched.
        if (!tracker.update(time, EntryStateUpdate(ad, state, 5))) {
            repository.cancelLoad(time)
            return
        }
        val kf = repository.loadDetails(time, key, tag, forceRefresh)
        // A null details result leaves any earlier value in result unchanged.
        if (kf != null) {
            result.set(kf)
        }
    }
}
