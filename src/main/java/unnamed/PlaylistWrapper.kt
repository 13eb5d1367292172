package unnamed

/**
 * The catalogue a film browse loaded for a provider (CacheBinding.loadSnapshot): which source and provider it
 * belongs to, its checksum (a change means other rows), whether adult rows were unlocked in it, and the id of
 * the stored snapshot of its rows.
 */
class PlaylistWrapper(val info: Playlist) {
    fun sourceId(): Long = info.sourceId
}

data class Playlist(
    val sourceId: Long,
    val providerId: String,
    val checksum: Any?,
    val unlocked: Boolean,
    val snapshotId: Any?,
)
