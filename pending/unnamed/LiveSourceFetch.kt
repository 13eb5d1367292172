package unnamed

import androidx.room.withTransaction

class LiveSourceFetch(
    private val query: String,
    private val repository: ChannelRepository2,
    private val mode: Byte,
) {
    /**
     * The result type depends on mode: 0 yields channel records, 1 yields tab overrides, and any
     * other value yields a match count.
     */
    suspend operator fun invoke(): Any = when (mode) {
        0.toByte() -> {
            if (query.isBlank()) {
                emptyList<Any>()
            } else {
                // Without a current source there is nothing to search, so the empty result is
                // returned.
                val r = repository.currentSource() ?: return emptyList<Any>()
                repository.database.channelDao().findByKey(r.second, "live", query).map(repository::toRecord)
            }
        }

        1.toByte() -> {
            if (query.isBlank()) {
                emptyList<Any>()
            } else {
                val r = repository.currentSource() ?: return emptyList<Any>()
                repository.database.tabOverrideDao().findByKey(r.second, "live", query).map { e ->
                    TabOverride(
                        e.countryCode,
                        e.region,
                        e.city,
                        AgeRating.parse(e.address),
                        e.movedAt
                    )
                }
            }
        }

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
