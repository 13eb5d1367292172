package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies picked by [kind] (a merged class; its file was lost). Kind 5 is the search's channel lookup, as
 * SearchViewModel's DataLoader starts it: the channels that match [second] (the search's list, [Listener3]) at
 * [time], ranked over the country snapshot [third] by [first]'s content repository. Kinds 0-3 (MultiViewModel's)
 * are not written here.
 */
class MultiViewTask(
    private val kind: Int,
    private val time: Long,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        5 -> (first as SearchViewModel).contentRepository
            .fetchPlayableItem((second as Listener3).entryUrl(), time, third as SearchCountrySnapshot)
        else -> throw IllegalArgumentException("MultiViewTask kind $kind has no body here")
    }
}
