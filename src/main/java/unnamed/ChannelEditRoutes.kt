package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import kotlin.coroutines.Continuation
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * The route table's handlers of the phone's channel edits, by kind, through the catalogue gateway (LiveAccessResolver):
 * 0 ("/api/{t}/channels/favourite") pins or unpins the body's channel "key" ("favourite": true or false), 1
 * ("/api/{t}/channels/hide") hides the body's "kind" ("channel", "category" or "country", as the state's hidden list
 * names them) and "key". 204 when done, 409 {"reason":"import"} while an import runs, 400 naming the field the
 * active source has no entry for (this build's codes, as the play routes answer). Kind 2 ("/api/{t}/channels/move")
 * moves the body's channel "key" into the "category" (its name) of the "country": 200 {"outcome": "moved",
 * "restored" or "unchanged"}, or 400 naming the key, country or category that was refused.
 */
class ChannelEditRoutes(arity: Int, completion: Continuation<*>?, val kind: Byte) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        val call = scope.call
        val catalogue = call.resolveGateway { catalogue } ?: return
        val body = BadRequests.receiveJsonObject(call) ?: return
        val result = when (kind.toInt()) {
            0 -> {
                val key = BadRequests.stringField(body, "key")
                if (key.isNullOrBlank()) {
                    BadRequests.badRequest(call, "key")
                    return
                }
                val favourite = (body["favourite"] as? JsonPrimitive)?.takeIf { !it.isString }?.booleanOrNull
                if (favourite == null) {
                    BadRequests.badRequest(call, "favourite")
                    return
                }
                catalogue.setFavourite(key, favourite)
            }
            1 -> {
                val hideKind = BadRequests.stringField(body, "kind")?.let { FilterKind.fromName(it) }
                if (hideKind == null) {
                    BadRequests.badRequest(call, "kind")
                    return
                }
                val key = BadRequests.stringField(body, "key")
                if (key.isNullOrBlank()) {
                    BadRequests.badRequest(call, "key")
                    return
                }
                catalogue.hide(hideKind, key)
            }
            else -> {
                val fields = listOf("key", "country", "category").map { name ->
                    BadRequests.stringField(body, name).takeUnless { it.isNullOrBlank() } ?: run {
                        BadRequests.badRequest(call, name)
                        return
                    }
                }
                catalogue.move(fields[0], fields[1], fields[2])
            }
        }
        when (result) {
            FavouriteDone -> call.respond(HttpStatusCode.NoContent)
            is MoveApplied -> BadRequests.respondWith(call, HttpStatusCode.OK, JsonObject(mapOf("outcome" to JsonPrimitive(result.outcome.label))))
            is ResultError -> BadRequests.badRequest(call, result.field)
            FavouriteBusy, MoveBusy -> BadRequests.respondWith(call, HttpStatusCode.Conflict, JsonObject(mapOf("reason" to JsonPrimitive("import"))))
            else -> BadRequests.badRequest(call, "key")
        }
    }
}
