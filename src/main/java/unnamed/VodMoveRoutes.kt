package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The route table's handlers of the phone's VOD moves, by kind (their own file was lost). Kind 0 ("/api/{t}/vod/move")
 * moves the body's film or series ("kind": film or series, "key") to the "target" tab of its country through the VOD
 * gateway (moveVod): 200 {"outcome": "moved", "restored" or "unchanged"}, 400 naming the field (a target the VOD moves
 * refuse is "tab"), 409 {"reason":"import"} while an import runs or with no source (this build's codes). Kind 1
 * ("/api/{t}/vod/unmove") puts the body's moved film or series ("kind", "key") back on its own tab (unmoveVod): 204, 400
 * naming the field.
 */
class VodMoveRoutes(arity: Int, completion: Continuation<*>?, val kind: Byte) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        when (kind.toInt()) {
            0 -> {
                val vod = scope.call.resolveGateway { vod as ContentRepository2? } ?: return
                val body = BadRequests.receiveJsonObject(scope.call) ?: return
                val type = BadRequests.stringField(body, "kind")?.let { KindParser.parseVod(it) }
                if (type == null) {
                    BadRequests.badRequest(scope.call, "kind")
                    return
                }
                val key = BadRequests.stringField(body, "key")
                if (key.isNullOrEmpty() || key.length > 256) {
                    BadRequests.badRequest(scope.call, "key")
                    return
                }
                val target = BadRequests.stringField(body, "target")
                if (target == null || target.length > 128 || !KeyValidator.isValid(target)) {
                    BadRequests.badRequest(scope.call, "target")
                    return
                }
                when (val result = withContext(vod.syncQueue) { vod.moveVod(type, key, target) }) {
                    is MoveCompleted -> BadRequests.respondWith(scope.call, HttpStatusCode.OK,
                        JsonObject(mapOf("outcome" to JsonPrimitive(result.status.name.lowercase()))))
                    is MoveRejected -> BadRequests.badRequest(scope.call, result.field)
                    else -> ImportRoutes.respondFailure(scope.call, "import")
                }
            }
            1 -> {
                val vod = scope.call.resolveGateway { vod as ContentRepository2? } ?: return
                val body = BadRequests.receiveJsonObject(scope.call) ?: return
                val type = BadRequests.stringField(body, "kind")?.let { KindParser.parseVod(it) }
                if (type == null) {
                    BadRequests.badRequest(scope.call, "kind")
                    return
                }
                val key = BadRequests.stringField(body, "key")
                if (key.isNullOrEmpty() || key.length > 256) {
                    BadRequests.badRequest(scope.call, "key")
                    return
                }
                withContext(vod.syncQueue) { vod.unmoveVod(type, key) }
                scope.call.respond(HttpStatusCode.NoContent)
            }
            else -> throw IllegalArgumentException("VodMoveRoutes has no kind $kind")
        }
    }
}
