package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import kotlin.coroutines.Continuation
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * The route table's "/api/{t}/tidy/category/delete": deletes the live catalogue's user category "id" through the tidy
 * gateway; the categories moved into it go back first. 204 done, 400 for "id", 404 when there's no such category, 409
 * {"reason":"import"} while an import runs or with no source (this build's codes).
 */
class CategoryDeleteRoute(arity: Int, completion: Continuation<*>?) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        val tidy = scope.call.resolveGateway { tidy } ?: return
        val body = BadRequests.receiveJsonObject(scope.call) ?: return
        val id = (body["id"] as? JsonPrimitive)?.takeIf { !it.isString }?.longOrNull
        if (id == null || id <= 0L) {
            BadRequests.respondInvalidField(scope.call, "id")
            return
        }
        val target = tidy.activeTarget()
        var deleted = false
        val outcome = tidy.run("delete", target, ImportOutcome.FAILED) {
            deleted = tidy.deleteCategory(target!!, id)
            ImportOutcome.DONE
        }
        when {
            outcome == ImportOutcome.FAILED -> ImportRoutes.respondFailure(scope.call, "import")
            !deleted -> scope.call.respond(HttpStatusCode.NotFound)
            else -> scope.call.respond(HttpStatusCode.NoContent)
        }
    }
}
