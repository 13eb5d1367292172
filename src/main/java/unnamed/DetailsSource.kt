package unnamed

/**
 * The active Xtream account as the player sees it: its normalised server address, whether the
 * active source is an Xtream account, and a fresh account check ([CheckStatus]).
 */
interface DetailsSource {
    suspend fun loadDetails(): String?

    suspend fun isAvailable(): Boolean

    suspend fun refresh(): CheckStatus
}
