package unnamed

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respondText
import io.ktor.server.response.respond
import kotlin.coroutines.Continuation

/**
 * The route table's handlers of the phone API's reads and small actions, by kind. Kind 4
 * ("/api/{t}/problems/{id}") sends one crash report, kind 5 ("/api/{t}/disconnect") ends the
 * phone's pairing session, kind 2 ("/api/{t}/diagnostics") sends the diagnostics report (DiagnosticsReport). The other kinds the table registers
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
            else -> throw IllegalArgumentException("ApiRoutes kind $kind is in TaskDispatcher6Routes")
        }
    }
}
