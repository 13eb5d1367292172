package unnamed

import io.ktor.http.HttpStatusCode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A page of the phone's channel list: [total] channels match, [rows] are this page's. */
class ChannelPage(val total: Int, val rows: List<PhoneCatalogueChannel>)

/**
 * The favourites of the phone's channel list: the favourite [keys] (in their order) among the channels of [country] and
 * [category] whose names match [query], [limit] of them from [offset].
 */
@Suppress("UNCHECKED_CAST")
suspend fun LiveAccessResolver.loadFavourites(
    keys: List<String>, query: QueryDocument?, country: String, category: String, limit: Int, offset: Int,
    sourceFp: ByteArray, sourceId: Long, adult: Boolean,
): ChannelPage {
    if (keys.isEmpty()) return ChannelPage(0, emptyList())
    val parsed = query?.let { Parsed(it, 0) }
    val terms = parsed?.terms ?: List(8) { "" }
    val rows = Coroutines.performSuspending(database, true, false, LoadChannelsQuery(
        sourceFp, sourceId, country, category, false, adult, false, parsed != null, parsed?.normalized ?: "", parsed?.exact == true,
        terms[0], terms[1], terms[2], terms[3], terms[4], terms[5], terms[6], terms[7], null, -1, 0,
    )) as List<PhoneChannelRow>
    val order = keys.withIndex().associate { it.value to it.index }
    val favourites = rows.filter { it.key in order }.sortedBy { order[it.key] }
    return ChannelPage(favourites.size, catalogueChannels(this, favourites.drop(offset).take(limit), sourceFp, order.keys))
}

/**
 * The route table's handler of "/api/{t}/catalogue/channels" (its own file was lost): a page of the active source's live
 * channels through the catalogue gateway (ChannelListLoader), adult ones left out. The query's `filter` (`all`,
 * `favourites`, `hidden`, `moved`; all by default), `country` and `category` (a category's name, as the categories list
 * gives its id; empty for any), `q` (a name search), `limit` (1 to 100, 50 by default) and `offset`: 200 {"total",
 * "offset", "channels": [{"key", "name", "cc", "country", "category", "favourite", "hidden"?, "moved"}], "more"?}, the
 * country and a built-in category named in the phone's language; 400 naming the query field. The fields are this build's reading.
 */
class ChannelListRoute(arity: Int, completion: Continuation<*>?) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        val call = scope.call
        val catalogue = call.resolveGateway { catalogue as LiveAccessResolver? } ?: return
        val params = call.request.queryParameters
        val filter = when (params["filter"] ?: "all") {
            "all" -> FilterMode.ALL
            "favourites" -> FilterMode.FAVOURITES
            "hidden" -> FilterMode.HIDDEN
            "moved" -> FilterMode.MOVED
            else -> return BadRequests.badRequest(call, "filter")
        }
        val country = params["country"].orEmpty()
        val limit = params["limit"]?.let { it.toIntOrNull() ?: return BadRequests.badRequest(call, "limit") } ?: 50
        val offset = params["offset"]?.let { raw -> raw.toIntOrNull()?.takeIf { it >= 0 } ?: return BadRequests.badRequest(call, "offset") } ?: 0
        val loader = ChannelListLoader(System.currentTimeMillis(), catalogue, country, limit, params["q"].orEmpty(), offset, false, params["category"].orEmpty(), filter)
        val page = withContext(catalogue.httpClient) { loader() } as ChannelPage
        val locale = catalogue.resolveLocale(scope.phoneLanguage())
        val resources = createLocalizedResources(catalogue.context, locale)
        val labels = LocalizedLabels(resources, locale)
        catalogue.mapper("action=channels filter=" + filter.name.lowercase() + " count=" + page.rows.size)
        BadRequests.respondWith(call, HttpStatusCode.OK, buildJsonObject {
            put("total", page.total)
            put("offset", offset)
            put("channels", JsonArray(page.rows.map { channel ->
                buildJsonObject {
                    put("key", channel.key)
                    put("name", channel.name)
                    put("cc", channel.countryCode)
                    put("country", CountryNames.displayName(resources, locale, channel.countryCode, channel.countryName))
                    // A built-in category is named in the phone's language, a user category by its name.
                    put("category", channel.categoryCanonical?.let { labels.labelFor(it, channel.categoryName) } ?: channel.categoryDisplayName)
                    put("favourite", channel.favourite)
                    channel.hiddenBy?.let { put("hidden", it.label) }
                    put("moved", channel.moved)
                } as JsonElement
            }))
            if (offset + page.rows.size < page.total) put("more", JsonPrimitive(true))
        })
    }
}
