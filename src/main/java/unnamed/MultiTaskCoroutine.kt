package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The search's film (variant 0) and series (variant 1) lookups, as SearchViewModel's DataLoader starts them: each
 * runs [RequestTask] on its repository's dispatcher for the text [second] over the country snapshot [third]
 * ([flag]: adult titles count). The other variants (UI effects whose classes have no file yet) wait in
 * MultiTaskCoroutineCases (pending/).
 */
class MultiTaskCoroutine(
    val variant: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (variant.toInt()) {
            0 -> {
                val loader = first as VodRepository
                val params = third as SearchCountrySnapshot
                return withContext(loader.dispatcher, RequestTask(second as String, params.current, loader, flag, params.order, null, 0))
            }
            1 -> {
                val holder = first as VodRepository2
                val params = third as SearchCountrySnapshot
                return withContext(holder.dispatcher, RequestTask(second as String, params.current, holder, flag, params.order, null, 1))
            }
            else -> throw IllegalArgumentException("MultiTaskCoroutine variant $variant is in MultiTaskCoroutineCases")
        }
    }
}
