package unnamed

/**
 * The fill settings the remote fill.json sets, each over [FillConfig.DEFAULT]'s value of the same name; null where
 * fill.json leaves a value out.
 */
data class RemoteInfo(
    val enabled: Boolean? = null,
    val visibleMs: Long? = null,
    val backgroundMs: Long? = null,
    val playingMs: Long? = null,
    val dailyMax: Int? = null,
    val startJitterHours: Int? = null,
)

/** What the fill repository keeps of fill.json: its settings (null when it set none) and when they were fetched. */
data class RemoteState(val remote: RemoteInfo?, val updatedAt: Long?)
