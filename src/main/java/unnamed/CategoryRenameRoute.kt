package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import kotlin.coroutines.Continuation
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * The route table's "/api/{t}/tidy/category/rename": gives the live catalogue's user category "id" the body's "name",
 * through the tidy gateway (PlaybackRecordStore.loadRecord). 204 done, 400 naming the field, 409 {"reason":"name"} when
 * there's no such category or the name is taken in its country, 409 {"reason":"import"} while an import runs or with no
 * source (this build's codes).
 */
class CategoryRenameRoute(arity: Int, completion: Continuation<*>?) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        val tidy = scope.call.resolveGateway { tidy } ?: return
        val body = BadRequests.receiveJsonObject(scope.call) ?: return
        val id = (body["id"] as? JsonPrimitive)?.takeIf { !it.isString }?.longOrNull
        if (id == null || id <= 0L) {
            BadRequests.respondInvalidField(scope.call, "id")
            return
        }
        val name = BadRequests.stringField(body, "name")?.let { CategoryKeys.getNormalizedValue(it) }
        if (name == null) {
            BadRequests.respondInvalidField(scope.call, "name")
            return
        }
        val target = tidy.activeTarget()
        var renamed: CacheEntry2? = null
        val outcome = tidy.run("rename", target, ImportOutcome.FAILED) {
            renamed = tidy.renameCategory(target!!, id, name)
            ImportOutcome.DONE
        }
        when {
            outcome == ImportOutcome.FAILED -> ImportRoutes.respondFailure(scope.call, "import")
            renamed == null -> ImportRoutes.respondFailure(scope.call, "name")
            else -> scope.call.respond(HttpStatusCode.NoContent)
        }
    }
}
