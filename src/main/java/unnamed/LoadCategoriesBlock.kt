package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The read of ContinuationTask kind 2 on the catalogue's work context: the categories of the [country] the phone asked for. */
class LoadCategoriesBlock(
    private val store: LiveCatalogue,
    private val country: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = store.loadCategories(country.orEmpty())
}
