package unnamed

/** The channel list of a country's category: [scope] is the country code, [query] the category name. */
class SearchRequest(countryCode: String, categoryName: String) : ChannelList {
    @JvmField
    val scope: String = countryCode

    @JvmField
    val query: String = categoryName

    override fun key(): String = "c\u001f" + scope + "\u001f" + query

    override fun equals(other: Any?): Boolean =
        other is SearchRequest && scope == other.scope && query == other.query

    override fun hashCode(): Int = scope.hashCode() * 31 + query.hashCode()

    override fun toString(): String = "SearchRequest(countryCode=$scope, categoryName=$query)"
}
