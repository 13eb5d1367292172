package unnamed

/** A row of live_track_pick: the audio and subtitle tracks last picked on a channel. */
data class AudioTrackRow(
    val sourceFp: ByteArray,
    val channelKey: String,
    val audioTag: String?,
    val audioChannels: Int,
    val subtitleTag: String?,
    val updatedAt: Long,
)
