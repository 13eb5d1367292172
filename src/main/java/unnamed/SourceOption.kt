package unnamed

/**
 * One playable version of a film on its page: the Xtream stream id, the film row's key, the
 * variant label and the sealed stream address (url_enc).
 */
data class SourceOption(
    val streamId: Long?,
    val key: String,
    val label: String?,
    val url: AddressRequest?,
)
