package unnamed

import io.ktor.http.HttpStatusCode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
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

/** The phone channel list's filter, by the [key] the phone sends and the log names. */
enum class ChannelFilter(val key: String) {
    ALL("all"), FAVOURITES("favourites"), HIDDEN("hidden"), MOVED("moved");
}

/**
 * A request for a page of the phone's channel list, under the names UiSuspendTask kind 2 reads (called ChannelQuery
 * there; that name is a vod_hidden row): [playlistId] is the country, [groupId] the category's name, [search] the name
 * search and [ascending] whether adult channels pass.
 */
class ChannelListQuery(
    val filter: ChannelFilter,
    val offset: Int,
    val limit: Int,
    val playlistId: String,
    val groupId: String,
    val search: String,
    val ascending: Boolean,
)

/** UiSuspendTask kind 2's load: the page ChannelListLoader reads for [scope] at [now], on the gateway's context. */
class ChannelQueryTask(
    private val offset: Int,
    private val limit: Int,
    private val country: String,
    private val store: LiveAccessResolver,
    private val now: Long,
    private val scope: FilterMode,
    private val category: String,
    private val search: String,
    private val adult: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? =
        ChannelListLoader(now, store, country, limit, search, offset, adult, category, scope)()
}

/**
 * A channel of the phone's list as UiSuspendTask kind 2 labels it: the shown [name], the [country] and [categoryLabel] in
 * the phone's language, the [category] name a move or hide takes, what hides it and whether it was moved.
 */
class ChannelItem(
    val key: String,
    val name: String,
    val countryCode: String,
    val country: String?,
    val category: String,
    val categoryLabel: String?,
    val favourite: Boolean,
    val hiddenBy: FilterKind?,
    val moved: Boolean,
)

/** A labelled page of the phone's channel list: [total] channels match. */
class ChannelItemPage(val total: Int, val items: List<ChannelItem>)

/** UiSuspendTask kind 2's table from what hides a channel (FilterKind's ordinal) to the kind it reports (1 to 3). */
object ChannelMappings {
    @JvmField
    val matchKinds = intArrayOf(1, 2, 3)
}

/**
 * The route table's handler of "/api/{t}/catalogue/channels" (its own file was lost): a page of the active source's live
 * channels through the catalogue gateway (UiSuspendTask kind 2 over ChannelListLoader), adult ones left out. The query's
 * `filter` (`all`, `favourites`, `hidden`, `moved`; all by default), `country` and `category` (a category's name, as the
 * categories list gives its id; empty for any), `q` (a name search), `limit` (1 to 100, 50 by default) and `offset`: 200
 * {"total", "offset", "channels": [{"key", "name", "cc", "country", "category", "label", "favourite", "hidden"?, "moved"}],
 * "more"?}, the country and a built-in category's label in the phone's language; 400 naming the query field. The fields
 * are this build's reading.
 */
class ChannelListRoute(arity: Int, completion: Continuation<*>?) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        val call = scope.call
        val catalogue = call.resolveGateway { catalogue as LiveAccessResolver? } ?: return
        val params = call.request.queryParameters
        val filterKey = params["filter"] ?: ChannelFilter.ALL.key
        val filter = ChannelFilter.values().firstOrNull { it.key == filterKey } ?: return BadRequests.badRequest(call, "filter")
        val limit = params["limit"]?.let { raw -> raw.toIntOrNull()?.takeIf { it in 1..100 } ?: return BadRequests.badRequest(call, "limit") } ?: 50
        val offset = params["offset"]?.let { raw -> raw.toIntOrNull()?.takeIf { it >= 0 } ?: return BadRequests.badRequest(call, "offset") } ?: 0
        val query = ChannelListQuery(filter, offset, limit, params["country"].orEmpty(), params["category"].orEmpty(), params["q"].orEmpty(), false)
        @Suppress("UNCHECKED_CAST")
        val page = withContext(catalogue.httpClient, SuspendLambda2.withSinkCompletion(UiSuspendTask(catalogue, scope.phoneLanguage(), query, null, 2))
            as suspend CoroutineScope.() -> Any?) as ChannelItemPage
        BadRequests.respondWith(call, HttpStatusCode.OK, buildJsonObject {
            put("total", page.total)
            put("offset", offset)
            put("channels", JsonArray(page.items.map { channel ->
                buildJsonObject {
                    put("key", channel.key)
                    put("name", channel.name)
                    put("cc", channel.countryCode)
                    put("country", channel.country)
                    put("category", channel.category)
                    put("label", channel.categoryLabel)
                    put("favourite", channel.favourite)
                    channel.hiddenBy?.let { put("hidden", it.label) }
                    put("moved", channel.moved)
                } as JsonElement
            }))
            if (offset + page.items.size < page.total) put("more", JsonPrimitive(true))
        })
    }
}
