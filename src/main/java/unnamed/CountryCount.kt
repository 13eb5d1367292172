package unnamed

/** A row of a per-country channel count of one source: the country code and its channels. */
data class CountryCount(
    @JvmField val code: String,
    @JvmField val count: Int,
)
