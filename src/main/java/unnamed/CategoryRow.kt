package unnamed

/** A row of the category table. */
data class CategoryRow(
    val id: Long?,
    val sourceId: Long,
    val countryCode: String,
    val canonical: String?,
    val name: String,
    val sortOrder: Int,
    val isAdult: Boolean,
)
