package unnamed

/** A category with the number of channels in it. */
data class CategoryCount(
    val id: Long,
    val countryCode: String,
    val canonical: String?,
    val name: String,
    val sortOrder: Int,
    val channelCount: Int,
)
