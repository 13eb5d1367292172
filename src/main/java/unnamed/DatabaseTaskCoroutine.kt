package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond

// The phone's "/api/{t}/tidy/category/delete" (the route table's CategoryDeleteRoute): the request read as
// ImportRoutes.readRequest reads it, the user category "id" deleted through the tidy gateway's run. The file's other
// functions wait in pending/unnamed/DatabaseTaskCoroutineRest.kt.

internal suspend fun RouteScope.loadSection() {
    val section = ImportRoutes.readRequest(call) ?: return
    val store = section.first
    val target = section.third
    // Ids longer than 128 characters are treated as missing.
    val id = BadRequests.stringField(section.second, "id")?.takeIf { it.length <= 128 }?.toLongOrNull()
    // This also covers ids that are absent, non-numeric, or longer than 128 characters.
    if (id == null) {
        BadRequests.respondInvalidField(call, "id")
        return
    }

    when (store.run("delete", target, ImportOutcome.FAILED) { store.deleteEntry(target, id) }) {
        ImportOutcome.DONE -> call.respond(HttpStatusCode.OK)
        ImportOutcome.NOT_FOUND -> call.respond(HttpStatusCode.NotFound)
        ImportOutcome.FAILED -> ImportRoutes.respondFailure(call, "import")
    }
}
