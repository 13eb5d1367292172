package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The tidy gateway's reads of the live section of the active source for country [query] (SectionLoader runs them on the
 * live repository's dispatcher). The other mode waits in pending/ (LiveSourceFetchCases).
 */
class LiveSourceFetch(
    private val query: String,
    private val repository: OverrideRepository,
    completion: Continuation<*>?,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Any {
    /**
     * The result type depends on mode: 0 yields the user categories, 1 yields tab overrides (the moved categories).
     */
    override suspend fun invoke(scope: CoroutineScope): Any = when (mode) {
        0.toByte() -> {
            if (query.isBlank()) {
                emptyList<Any>()
            } else {
                // Without a current source there is nothing to search, so the empty result is
                // returned.
                val r = repository.currentSource() ?: return emptyList<Any>()
                PlaybackRecordStore(repository.database).loadList(r.second, "live", query) as List<*>
            }
        }

        1.toByte() -> {
            if (query.isBlank()) {
                emptyList<Any>()
            } else {
                val r = repository.currentSource() ?: return emptyList<Any>()
                @Suppress("UNCHECKED_CAST")
                (Coroutines.performSuspending(repository.database, true, false, StoreQueryFunction(r.second, "live", query, 5.toByte()))
                    as List<UserMoveEntity>).map { e ->
                    TabOverride(
                        e.countryCode,
                        e.region,
                        e.city,
                        // subject_canonical keeps the category in lower case, as the other readers of it upper-case it.
                        AgeRating.parse(e.address?.uppercase(java.util.Locale.ROOT)),
                        e.movedAt
                    )
                }
            }
        }

        else -> throw IllegalStateException("No LiveSourceFetch of mode $mode")
    }
}
