package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Starts the three lookups in parallel and waits for all of their results. */
class DataLoader(
    private val searchViewModel: SearchViewModel,
    private val listener: Listener3,
    private val timeoutMs: Long,
    private val source: SearchCountrySnapshot,
    private val query: String,
    private val forceRefresh: Boolean
)
{
    suspend operator fun invoke(parentScope: CoroutineScope): Triple<PageWindow, Result2?, Result2?>
    {
        // All three lookups start before any await, so they run concurrently.
        val movieDeferred = parentScope.async(block = MultiViewTask(5, timeoutMs, null, searchViewModel, listener, source))

        // Films are searched in the film repository, series in the series repository.
        val stremioDeferred = searchViewModel.vodRepository.let { parentScope.async(block = MultiTaskCoroutine(0, null, it, query, source, forceRefresh)) }

        val cinemetaDeferred = searchViewModel.vodRepository2.let { parentScope.async(block = MultiTaskCoroutine(1, null, it, query, source, forceRefresh)) }

        val movies = movieDeferred.await() as PageWindow
        // The awaits run in order, so a failing movie lookup throws before the other results are
        // read.
        val stremioResult = stremioDeferred.await() as Result2?

        val cinemetaResult = cinemetaDeferred.await() as Result2?

        return Triple(movies, stremioResult, cinemetaResult)
    }
}
