package unnamed

/** A row of channel_override: a channel moved by the user to another country and category. */
data class CategoryMove(
    val channelKey: String,
    val countryCode: String,
    val categoryName: String,
    val movedAt: Long,
    val origCountryCode: String,
    val origCategoryName: String,
    val origCanonical: String?,
    val sourceFp: ByteArray,
)
