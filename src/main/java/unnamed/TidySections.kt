package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The pieces the tidy gateway's section loads (SectionLoader, LiveSourceFetch) read, under the names they call them by;
// their own files were lost.

/** A section of the catalogue that the tidy gateway acts on, by the key its rows (user_move.section) and log carry. */
enum class SyncState(val key: String) {
    LIVE("live"),
    FILM("film"),
    SERIES("series"),
}

/** One moved category of a section as the phone lists it: its key and label, and the key and label of the one it shows in. */
class SectionEntry(val key: String, val label: String?, val groupKey: String, val groupLabel: String)

/** A moved category of a country ([key]) shown in another ([groupKey]); [group] is the built-in category it is, if any. */
class TabOverride(val country: String, val key: String, val groupKey: String, val group: AgeRating?, val movedAt: Long)

/**
 * The moved tabs of [country] in [type]'s section of the active source (its user_move rows, newest first), which
 * SectionLoader labels; mode 1 is the one called.
 */
class SourceFetch(
    private val country: String,
    private val repository: ContentRepository2,
    private val type: MediaKind,
    completion: Continuation<*>?,
    private val mode: Byte,
) : suspend (CoroutineScope) -> List<TabOverride> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): List<TabOverride> {
        val sourceFp = repository.preferences.getLatestId()?.takeIf { it.isNotEmpty() } ?: return emptyList()
        val moves = Coroutines.performSuspending(repository.database, true, false, StoreQueryFunction(sourceFp, type.key, country, 5.toByte()))
            as List<UserMoveEntity>
        return moves.map { TabOverride(it.countryCode, it.region, it.city, null, it.movedAt) }
    }
}
