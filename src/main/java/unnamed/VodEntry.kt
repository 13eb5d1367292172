package unnamed

/**
 * What the import compares for one stored film or series row: its version key, country and tab
 * (the tab may be unset).
 */
data class VodEntry(
    @JvmField val versionKey: String,
    @JvmField val countryCode: String,
    @JvmField val tabKey: String?,
)
