package unnamed

/** A row of vod_category: a provider's film or series category. */
data class VodProviderRow(
    val sourceId: Long,
    val kind: String,
    val providerId: String,
    val name: String,
    val countryCode: String,
    val tabKey: String?,
    val isAdult: Boolean,
    val qualityOnly: Boolean,
    val sortOrder: Int,
    val listKind: String?,
    val listKey: String?,
)
