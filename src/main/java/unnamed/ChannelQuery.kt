package unnamed

/** A row of vod_hidden: a film, series or tab the user hid; the tag is its kind. */
data class ChannelQuery(
    @JvmField val tag: String,
    @JvmField val key: String,
    @JvmField val sourceFp: ByteArray,
)
