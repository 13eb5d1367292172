package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The read of ContinuationTask kind 3 on the catalogue's work context: the live catalogue's countries. */
class LoadCountriesBlock(
    private val store: LiveCatalogue,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = store.loadCountries()
}
