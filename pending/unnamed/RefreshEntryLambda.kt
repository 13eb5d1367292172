/*
 * Loads a film detail on the io dispatcher and publishes it through updateIfCurrent for this
 * version. It then fetches a second detail and publishes that too.
 */
package unnamed

import kotlinx.coroutines.withContext

internal class RefreshEntryLambda(
    private val repository: MoviesViewModel,
    private val ownerId: Long,
    private val key: String,
    private val version: Long,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val c = repository.repository
        val cs = withContext(c.ioDispatcher) { loadFilmDetail(c, ownerId, key) }
        // With nothing loaded, an empty entry is stored, the jobs are reset for this version, and
        // the fetch is skipped.
        if (cs == null) {
            repository.filterStore.putEmpty(version, EntryUpdate(22))
            repository.resetJobs(version)
            return
        }
        // If the first update is refused, the second fetch never runs.
        if (!repository.updateIfCurrent(version, DetailUpdate(cs, 0))) return
        val refreshed = withContext(c.ioDispatcher) { fetchDetail(c, ownerId, key) }
        if (refreshed != null) {
            repository.updateIfCurrent(version, DetailUpdate(refreshed, 1))
        }
    }
}
