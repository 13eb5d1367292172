package unnamed

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respondText
import io.ktor.server.response.respond
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The route table's handlers of the phone API's reads and small actions, by kind. Kind 4
 * ("/api/{t}/problems/{id}") sends one crash report, kind 5 ("/api/{t}/disconnect") ends the
 * phone's pairing session, kind 2 ("/api/{t}/diagnostics") sends the diagnostics report (DiagnosticsReport), kind 7
 * ("/api/{t}/tidy/moved") lists a country's moved categories of a section through the tidy gateway (SectionLoader), kind 6 ("/api/{t}/tidy/move") moves
 * one (ChannelSyncContinuation kind 4 over the gateway's OverrideRepository), kind 3 ("/api/{t}/multi") sends the active
 * source's saved multi-view layout through the multi-view gateway (PageStore), kind 12 ("/api/{t}/vod/tabs") lists a
 * country's film or series tabs through the VOD gateway (VodTabsJob), kind 10 ("/api/{t}/vod/moved") lists a country's
 * moved films or series through it (moveAll), kind 11 ("/api/{t}/vod/countries") the countries the source has films or
 * series in, kind 8 ("/api/{t}/vod/hidden") what the user hid in a country (PhoneVodLists), kind 9 ("/api/{t}/vod/targets")
 * the tabs a film or series can be moved to (VodTargetLoader), kind 0 ("/api/{t}/catalogue/countries") the live
 * catalogue's countries (ContinuationTask kind 3) and kind 1 ("/api/{t}/catalogue/categories") a country's categories through the catalogue
 * gateway (LiveAccessResolver's LiveCatalogue). The other kinds the table registers
 * wait in pending/ (TaskDispatcher6Routes) with the gateways they read.
 */
class ApiRoutes(arity: Int, completion: Continuation<*>?, val kind: Byte) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        when (kind.toInt()) {
            4 -> {
                // The crash report the state's "problems" lists under this id, as text.
                val problems = scope.call.resolveGateway { problems } ?: return
                val report = problems.readProblem(scope.call.parameters["id"].orEmpty()) as String?
                if (report == null) {
                    scope.call.respond(HttpStatusCode.NotFound)
                } else {
                    scope.call.respondText(report, ContentType.Text.Plain.withParameter("charset", "utf-8"))
                }
            }
            2 -> {
                // The diagnostics report, as text.
                val diagnostics = scope.call.resolveGateway { diagnostics } ?: return
                scope.call.respondText(diagnostics.buildReport(), ContentType.Text.Plain.withParameter("charset", "utf-8"))
            }
            5 -> {
                scope.call.pairingSession().finish()
                scope.call.respond(HttpStatusCode.NoContent)
            }
            7 -> {
                // The moved categories of the "country" query in the "section" query's part of the catalogue (live, film or
                // series; live without one), labelled in the phone's language through the first commit's SectionLoader:
                // 200 {"moved": [{"subject", "label", "target", "targetLabel"}]}, newest first, 400 naming the query field.
                val tidy = scope.call.resolveGateway { tidy } ?: return
                val section = scope.call.request.queryParameters["section"]
                val state = if (section == null) SyncState.LIVE else SyncState.entries.firstOrNull { it.key == section }
                val country = scope.call.request.queryParameters["country"]?.takeIf { it.isNotBlank() && CategoryKeys.isValidName(it) }
                if (state == null || country == null) {
                    BadRequests.badRequest(scope.call, if (state == null) "section" else "country")
                    return
                }
                val rows = JsonArray(SectionLoader(tidy, scope.phoneLanguage(), state, country).load().map { entry ->
                    JsonObject(mapOf("subject" to JsonPrimitive(entry.key), "label" to JsonPrimitive(entry.label),
                        "target" to JsonPrimitive(entry.groupKey), "targetLabel" to JsonPrimitive(entry.groupLabel)))
                })
                BadRequests.respondWith(scope.call, HttpStatusCode.OK, JsonObject(mapOf("moved" to rows)))
            }
            6 -> {
                // The body's "subject" category of its "country" shows in its "target" category from now on: 200 with
                // the move's id, 400 naming the field, 409 {"reason": "import"} (an import runs, or no source) or
                // {"reason": "limit"} (the source's moves are at their cap).
                val request = ImportRoutes.readRequest(scope.call) ?: return
                val tidy = request.first
                val body = request.second
                var result: Any? = null
                val outcome = tidy.run("move", request.third, ImportOutcome.FAILED) {
                    result = coroutineScope {
                        ChannelSyncContinuation(BadRequests.stringField(body, "country").orEmpty(), BadRequests.stringField(body, "subject").orEmpty(),
                            BadRequests.stringField(body, "target").orEmpty(), tidy.overrides(), null).invoke(this)
                    }
                    if (result is OverrideAdded) ImportOutcome.DONE else ImportOutcome.FAILED
                }
                when (val moved = result) {
                    is OverrideAdded -> BadRequests.respondWith(scope.call, HttpStatusCode.OK, JsonObject(mapOf("id" to JsonPrimitive(moved.id))))
                    is InvalidOverrideField -> BadRequests.respondInvalidField(scope.call, moved.field)
                    AddOverrideResult.LIMIT_REACHED -> ImportRoutes.respondFailure(scope.call, "limit")
                    else -> ImportRoutes.respondFailure(scope.call, "import")
                }
            }
            3 -> {
                // The saved layout's name and places (a place whose channel is gone is null); 404 without a source.
                val multi = scope.call.resolveGateway { multi as PageStore? } ?: return
                val pages = multi.readPages()
                if (pages == null) {
                    scope.call.respond(HttpStatusCode.NotFound)
                    return
                }
                val places = JsonArray(pages.entries.map { place ->
                    if (place == null) JsonNull else JsonObject(mapOf("key" to JsonPrimitive(place.pkg), "name" to JsonPrimitive(place.screen)))
                })
                BadRequests.respondWith(scope.call, HttpStatusCode.OK, JsonObject(mapOf("layout" to JsonPrimitive(pages.appName),
                    "total" to JsonPrimitive(pages.total), "places" to places)))
            }
            12 -> {
                // The tabs of the "country" query's films or series ("vod": film or series) in the phone's language
                // (VodTabsJob): 200 {"tabs": [{"key", "label", "count", "virtual"}]}, 400 naming the query field.
                val vod = scope.call.resolveGateway { vod as ContentRepository2? } ?: return
                val mode = scope.vodMode() ?: return
                val country = scope.vodCountry() ?: return
                val language = scope.phoneLanguage()
                val tabs = withContext(vod.syncQueue) { VodTabsJob(vod, mode, language, country).build() }
                BadRequests.respondWith(scope.call, HttpStatusCode.OK, JsonObject(mapOf("tabs" to JsonArray(tabs.map { tab ->
                    JsonObject(mapOf("key" to JsonPrimitive(tab.id), "label" to JsonPrimitive(tab.label),
                        "count" to JsonPrimitive(tab.count), "virtual" to JsonPrimitive(tab.isVirtual)))
                }))))
            }
            10 -> {
                // The films or series ("vod": film or series) of the "country" query that the user moved, by title, with
                // the tab each is in labelled in the phone's language (moveAll): 200 {"moved": [{"key", "title",
                // "year"?, "tab", "label"}]}, 400 naming the query field.
                val vod = scope.call.resolveGateway { vod as ContentRepository2? } ?: return
                val mode = scope.vodMode() ?: return
                val country = scope.vodCountry() ?: return
                val language = scope.phoneLanguage()
                val moved = withContext(vod.syncQueue) { moveAll(vod, mode, country, language) }
                BadRequests.respondWith(scope.call, HttpStatusCode.OK, JsonObject(mapOf("moved" to JsonArray(moved.map { record ->
                    val fields = linkedMapOf<String, JsonElement>("key" to JsonPrimitive(record.id),
                        "title" to JsonPrimitive(record.name))
                    record.info?.let { fields["year"] = JsonPrimitive(it) }
                    fields["tab"] = JsonPrimitive(record.targetCode)
                    fields["label"] = JsonPrimitive(record.label)
                    JsonObject(fields)
                }))))
            }
            11 -> {
                // The countries of the active source's films or series ("vod": film or series), named in the phone's
                // language: 200 {"countries": [{"code", "name"}]}, 400 naming the query field.
                val vod = scope.call.resolveGateway { vod as ContentRepository2? } ?: return
                val mode = scope.vodMode() ?: return
                val language = scope.phoneLanguage()
                val countries = withContext(vod.syncQueue) { vod.loadVodCountries(mode, language) }
                BadRequests.respondWith(scope.call, HttpStatusCode.OK, JsonObject(mapOf("countries" to JsonArray(countries.map { country ->
                    JsonObject(mapOf("code" to JsonPrimitive(country.key), "name" to JsonPrimitive(country.title)))
                }))))
            }
            8 -> {
                // The films or series ("vod") of the "country" query that the user hid, by title, and the tabs hidden
                // there: 200 {"items": [{"key", "title", "year"?}], "tabs": [{"key", "label"}]}, 400 naming the query field.
                val vod = scope.call.resolveGateway { vod as ContentRepository2? } ?: return
                val mode = scope.vodMode() ?: return
                val country = scope.vodCountry() ?: return
                val language = scope.phoneLanguage()
                val hidden = withContext(vod.syncQueue) { vod.loadHiddenEntries(mode, country, language) }
                val items = JsonArray(hidden.first.map { entry ->
                    val fields = linkedMapOf<String, JsonElement>("key" to JsonPrimitive(entry.key), "title" to JsonPrimitive(entry.title))
                    entry.year?.let { fields["year"] = JsonPrimitive(it) }
                    JsonObject(fields)
                })
                val tabs = JsonArray(hidden.second.map { tab -> JsonObject(mapOf("key" to JsonPrimitive(tab.key), "label" to JsonPrimitive(tab.title))) })
                BadRequests.respondWith(scope.call, HttpStatusCode.OK, JsonObject(mapOf("items" to items, "tabs" to tabs)))
            }
            9 -> {
                // The tabs the "key" film or series ("vod") can be moved to, labelled in the phone's language, the one it
                // is in and whether it was moved (VodTargetLoader): 200 {"selected"?, "moved", "targets": [{"key",
                // "label"}]}, 400 naming the query field, 404 when it can't be moved (unknown or adult).
                val vod = scope.call.resolveGateway { vod as ContentRepository2? } ?: return
                val mode = scope.vodMode() ?: return
                val key = scope.call.request.queryParameters["key"]
                if (key.isNullOrEmpty() || key.length > 256) {
                    BadRequests.badRequest(scope.call, "key")
                    return
                }
                val language = scope.phoneLanguage()
                val choices = withContext(vod.syncQueue) { VodTargetLoader(vod, mode, key, language) }
                if (choices == null) {
                    scope.call.respond(HttpStatusCode.NotFound)
                    return
                }
                val fields = linkedMapOf<String, JsonElement>()
                choices.preferredKey?.let { fields["selected"] = JsonPrimitive(it) }
                fields["moved"] = JsonPrimitive(choices.subtitleTracks)
                fields["targets"] = JsonArray(choices.targets.map { target ->
                    JsonObject(mapOf("key" to JsonPrimitive(target.targetId), "label" to JsonPrimitive(target.targetTitle)))
                })
                BadRequests.respondWith(scope.call, HttpStatusCode.OK, JsonObject(fields))
            }
            0 -> {
                // The live catalogue's countries with channels that aren't adult, named in the phone's language
                // (ContinuationTask kind 3 over the catalogue gateway): 200 {"countries": [{"code", "name", "count",
                // "hidden", "region"}]}.
                val catalogue = scope.call.resolveGateway { catalogue as LiveAccessResolver? } ?: return
                val language = scope.phoneLanguage()
                @Suppress("UNCHECKED_CAST")
                val countries = (withContext(catalogue.httpClient, SuspendLambda2.withSinkCompletion(ContinuationTask(null, null, catalogue, language, null, 3))
                    as suspend CoroutineScope.() -> Any?) as CatalogueCountries).countries
                BadRequests.respondWith(scope.call, HttpStatusCode.OK, JsonObject(mapOf("countries" to JsonArray(countries.map { country ->
                    JsonObject(mapOf("code" to JsonPrimitive(country.code), "name" to JsonPrimitive(country.name), "count" to JsonPrimitive(country.count),
                        "hidden" to JsonPrimitive(country.hidden), "region" to JsonPrimitive(country.isRegion)))
                }))))
            }
            1 -> {
                // The categories that aren't adult of the "country" query, as a channel is moved into them, labelled in
                // the phone's language (ContinuationTask kind 2 over the catalogue gateway): 200 {"categories": [{"id",
                // "name", "count", "hidden", "logo"?}]}, 400 naming the query field.
                val catalogue = scope.call.resolveGateway { catalogue as LiveAccessResolver? } ?: return
                val country = scope.call.request.queryParameters["country"]
                if (country.isNullOrBlank()) {
                    BadRequests.badRequest(scope.call, "country")
                    return
                }
                val language = scope.phoneLanguage()
                @Suppress("UNCHECKED_CAST")
                val categories = withContext(catalogue.httpClient, SuspendLambda2.withSinkCompletion(ContinuationTask(null, catalogue, language, country, null, 2))
                    as suspend CoroutineScope.() -> Any?) as List<LabelledCategory>
                BadRequests.respondWith(scope.call, HttpStatusCode.OK, JsonObject(mapOf("categories" to JsonArray(categories.map { category ->
                    val fields = linkedMapOf<String, JsonElement>("id" to JsonPrimitive(category.id), "name" to JsonPrimitive(category.name),
                        "count" to JsonPrimitive(category.count), "hidden" to JsonPrimitive(category.hidden))
                    category.logo?.let { fields["logo"] = JsonPrimitive(it) }
                    JsonObject(fields)
                }))))
            }
            else -> throw IllegalArgumentException("ApiRoutes kind $kind is in TaskDispatcher6Routes")
        }
    }
}

/** The phone's language: the first tag of its Accept-Language. */
internal fun RouteScope.phoneLanguage(): String =
    call.request.headers["Accept-Language"].orEmpty().substringBefore(',').substringBefore(';').trim()

/** The "vod" query (film or series), or null once a 400 names it. */
private suspend fun RouteScope.vodMode() =
    call.request.queryParameters["vod"]?.let { KindParser.parseVod(it) } ?: null.also { BadRequests.badRequest(call, "vod") }

/** The "country" query, a VOD country code, or null once a 400 names it. */
private suspend fun RouteScope.vodCountry(): String? =
    call.request.queryParameters["country"]?.takeIf { CountryValidator.isValid(it) } ?: null.also { BadRequests.badRequest(call, "country") }
