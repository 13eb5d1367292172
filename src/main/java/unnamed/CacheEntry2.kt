package unnamed

/** A row of user_category: a category the user made in one section and country. */
data class CacheEntry2(
    val sourceFp: ByteArray,
    val section: String,
    val id: Long,
    val countryCode: String,
    val name: String,
    val createdAt: Long,
)
