package unnamed

import androidx.room.withTransaction

/**
 * The mode of LiveSourceFetch that doesn't compile yet, split off with its lines kept (the built modes 0 and 1 are in
 * src/main/java/unnamed/LiveSourceFetch.kt): any mode other than 0 and 1 counts the matches of a category key.
 */
class LiveSourceFetchCases(
    private val query: String,
    private val repository: ChannelRepository2,
    private val mode: Byte,
) {
    suspend operator fun invoke(): Any = when (mode) {
        else -> {
            // Blank or invalid category keys give a count of 0 without touching the store.
            if (query.isBlank() || !CategoryKeys.isValid(query)) {
                0
            } else {
                val r = repository.currentSource() ?: return 0
                val sourceId = r.first
                val sourceFp = r.second
                val store = repository.overrideStore
                // The count runs inside a single transaction.
                store.database.withTransaction {
                    store.countMatches(sourceFp, query, sourceId, Countries::englishName, Countries::isRegion)
                }
            }
        }
    }
}
