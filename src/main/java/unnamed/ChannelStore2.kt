package unnamed

import app.norverio.core.data.db.NorverioDatabase

/**
 * The move choices of a film or series (the tabs it can go to), read by [CategoryListLoader] from
 * the active source's rows, its hidden tabs, the user's categories and its stored moves.
 */
class ChannelStore2(
    val database: NorverioDatabase,
    val syncRepository: SyncRepository,
) {
    /** The tabs film [key] can be moved to; null when it can't be moved. */
    suspend fun fetchDetails(key: String): VodResponse? = CategoryListLoader(this, key, MediaKind.FILM, null).load()

    /** The tabs series [key] can be moved to; null when it can't be moved. */
    suspend fun fetchSuggestions(key: String): VodResponse? = CategoryListLoader(this, key, MediaKind.SERIES, null).load()
}
