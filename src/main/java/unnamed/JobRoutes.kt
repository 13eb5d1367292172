package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import kotlin.coroutines.Continuation

/**
 * The route table's handlers of the phone's jobs, by kind: the bodies of SuspendTask's kinds 11 and 14 (the table
 * builds them as JobRoutes). Kind 11 ("/api/{t}/reset") clears what the body's "scope" names through the personal
 * gateway: "personal" (what the user set on the active source) or "all" (all data, which also drops the imports the
 * session follows); 204 when done, 400 for a missing or unknown scope. Kind 14 ("/api/{t}/jobs/{id}") waits in
 * pending/ (TaskDispatcher6Routes).
 */
class JobRoutes(arity: Int, completion: Continuation<*>?, val kind: Byte) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        when (kind.toInt()) {
            11 -> {
                // A missing service, and below a missing JSON body, end the call with the answer the helpers give.
                val service = scope.call.resolveGateway { personal } ?: return
                val json = BadRequests.receiveJsonObject(scope.call) ?: return
                val key = BadRequests.stringField(json, "scope")
                // The first entry whose key equals the scope string wins; a missing or unknown scope is refused.
                val match = ScopeKind.entries.firstOrNull { it.key == key }
                if (match == null) {
                    BadRequests.badRequest(scope.call, "scope")
                    return
                }
                service.resetScope(match)
                // Only ALL also clears the session's imports, and only after reset has completed.
                if (match == ScopeKind.ALL) {
                    PhoneJobs(scope.call.pairingSession()).clear()
                }
                scope.call.respond(HttpStatusCode.NoContent)
            }
            else -> throw IllegalArgumentException("JobRoutes kind $kind is in TaskDispatcher6Routes")
        }
    }
}
