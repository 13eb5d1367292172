package unnamed

/** A row of the episode table. */
data class EpisodeEntity(
    val sourceId: Long,
    val seriesKey: String,
    val key: String,
    val season: Int,
    val number: Int,
    val title: String?,
    val durationS: Int?,
    val container: String?,
    val xtreamEpisodeId: Long?,
    val urlEnc: AddressRequest?,
    val stillUrlEnc: AddressRequest?,
    val rowHash: Long,
)
