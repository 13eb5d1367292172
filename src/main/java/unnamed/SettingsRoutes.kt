package unnamed

import io.ktor.http.ContentType
import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.Continuation
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The route table's handlers of the phone's settings actions, by kind. Kind 10 ("/api/{t}/unmove") sends moved live
 * channels back through the moves gateway; kind 15 ("/api/{t}/language") sets the app's language through the language
 * gateway: the body's "language" must be one of the app's languages (the set the table names beside the route); kind
 * 13 ("/api/{t}/unhide") shows a hidden channel, category or country again through the personal gateway (the body's
 * "kind" and "key", as the state's "hidden" list gives them); kind 2 (GET "/api/{t}/backup") sends the settings export
 * of the backup gateway (ExportRepository), written by SyncSettingsCodec; kind 3 (POST "/api/{t}/backup") restores such a
 * file through it. Kind 17 ("/api/{t}/tidy/category") makes a user category of the live catalogue through the tidy
 * gateway: 200 with its id and key, 400 naming the field, 409 {"reason":"name"} when the store refuses the name (taken
 * in that country, or its twelve made), 409 {"reason":"import"} while an import runs or with no source (this build's
 * codes). The other kinds the table registers wait in
 * pending/ (TaskDispatcher6Routes). Kind 6 ("/api/{t}/x/{name}") hands the body to the extension of that name (the
 * licence one, PhoneGateways' only): 204 when the licence is taken, 409 with the refusal's reason, 503 when the licence
 * store failed (this build's codes).
 */
class SettingsRoutes(arity: Int, completion: Continuation<*>?, val kind: Byte) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        when (kind.toInt()) {
            15 -> {
                val language = scope.call.resolveGateway { language } ?: return
                val body = BadRequests.receiveJsonObject(scope.call) ?: return
                val code = BadRequests.stringField(body, "language")
                if (code == null || code !in supportedLanguages) {
                    BadRequests.respondInvalidField(scope.call, "language")
                    return
                }
                language.applyLanguage(code)
                scope.call.respond(HttpStatusCode.NoContent)
            }
            10 -> {
                // Sends the moved live channels named by "key" (one key, or several separated by commas, as the
                // state's "moved" list gives them) back to their own categories, through the moves gateway.
                val moves = scope.call.resolveGateway { moves } ?: return
                val body = BadRequests.receiveJsonObject(scope.call) ?: return
                val keys = BadRequests.stringField(body, "key")
                if (keys.isNullOrBlank()) {
                    BadRequests.respondInvalidField(scope.call, "key")
                    return
                }
                moves.removeMoves(keys)
                scope.call.respond(HttpStatusCode.NoContent)
            }
            13 -> {
                val personal = scope.call.resolveGateway { personal } ?: return
                val body = BadRequests.receiveJsonObject(scope.call) ?: return
                val kind = BadRequests.stringField(body, "kind")?.let { FilterKind.fromName(it) }
                if (kind == null) {
                    BadRequests.respondInvalidField(scope.call, "kind")
                    return
                }
                val key = BadRequests.stringField(body, "key")
                if (key.isNullOrBlank()) {
                    BadRequests.respondInvalidField(scope.call, "key")
                    return
                }
                personal.unhideKind(kind, key)
                scope.call.respond(HttpStatusCode.NoContent)
            }
            2 -> {
                val backup = scope.call.resolveGateway { backup } ?: return
                val export = backup.buildExportSummary()
                val text = SyncSettingsCodec.encode(holder(export.vodTrackPicks.orEmpty()), holder(export.vodMoves.orEmpty()), export.epgOffsetMinutes,
                    export.appLanguage, holder(export.pins), holder(export.blocks), holder(export.hidden), holder(export.vodHidden),
                    holder(export.moves), holder(export.trackPicks))
                scope.call.respondText(text, ContentType.Application.Json.withParameter("charset", "utf-8"))
            }
            3 -> {
                // The restore (POST "/api/{t}/backup"): the body is a settings file as kind 2 sends it; its settings
                // replace the active source's through the backup gateway (AppEnvironmentImport.applyImport). 204 done,
                // 400 {"field":"backup"} when the body is no such file (this build's codes).
                val backup = scope.call.resolveGateway { backup } ?: return
                val bundle = SyncSettingsCodec.decode(scope.call.receiveText())
                if (bundle == null) {
                    BadRequests.respondInvalidField(scope.call, "backup")
                    return
                }
                backup.importSettings(bundle)
                scope.call.respond(HttpStatusCode.NoContent)
            }
            6 -> {
                val extension = scope.call.resolveGateway { extension } ?: return
                if (scope.call.parameters["name"] != "licence") {
                    scope.call.respond(HttpStatusCode.NotFound)
                    return
                }
                val body = BadRequests.receiveJsonObject(scope.call) ?: return
                when (val result = extension.submitLicence(body)) {
                    LicenceAccepted -> scope.call.respond(HttpStatusCode.NoContent)
                    is LicenceRejected -> BadRequests.respondWith(scope.call, HttpStatusCode.Conflict,
                        JsonObject(mapOf("reason" to JsonPrimitive(result.reason))))
                    else -> scope.call.respond(HttpStatusCode.ServiceUnavailable)
                }
            }
            17 -> {
                // A user category of the live catalogue: the body's "name" in its "country" of the active source.
                val tidy = scope.call.resolveGateway { tidy } ?: return
                val body = BadRequests.receiveJsonObject(scope.call) ?: return
                val country = ImportRoutes.countryOf(body)
                if (country == null) {
                    BadRequests.respondInvalidField(scope.call, "country")
                    return
                }
                val name = BadRequests.stringField(body, "name")?.let { CategoryKeys.getNormalizedValue(it) }
                if (name == null) {
                    BadRequests.respondInvalidField(scope.call, "name")
                    return
                }
                val target = tidy.activeTarget()
                val outcome = tidy.run("category", target, ImportOutcome.FAILED as Any) {
                    if (tidy.hasCountry(target!!, country)) tidy.createCategory(target, country, name) else ImportOutcome.NOT_FOUND
                }
                when {
                    outcome == ImportOutcome.FAILED -> ImportRoutes.respondFailure(scope.call, "import")
                    outcome == ImportOutcome.NOT_FOUND -> BadRequests.respondInvalidField(scope.call, "country")
                    outcome !is MarkerAdded -> ImportRoutes.respondFailure(scope.call, "name")
                    else -> BadRequests.respondWith(scope.call, HttpStatusCode.OK, JsonObject(mapOf("id" to JsonPrimitive(outcome.marker.id),
                        "key" to JsonPrimitive(CategoryKeys.userCategoryKey(outcome.marker.id)))))
                }
            }
            else -> throw IllegalArgumentException("SettingsRoutes kind $kind is in TaskDispatcher6Routes")
        }
    }
}

/** SyncSettingsCodec.encode's form of one export list. */
private fun holder(list: List<*>): Holder2 = Holder2().also { it.value = list }
