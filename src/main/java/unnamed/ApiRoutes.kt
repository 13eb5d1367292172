package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import kotlin.coroutines.Continuation

/**
 * The route table's handlers of the phone API's reads and small actions, by kind. Kind 5
 * ("/api/{t}/disconnect") ends the phone's pairing session. The other kinds the table registers
 * wait in pending/ (TaskDispatcher6Routes) with the gateways they read.
 */
class ApiRoutes(arity: Int, completion: Continuation<*>?, val kind: Byte) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        when (kind.toInt()) {
            5 -> {
                scope.call.pairingSession().finish()
                scope.call.respond(HttpStatusCode.NoContent)
            }
            else -> throw IllegalArgumentException("ApiRoutes kind $kind is in TaskDispatcher6Routes")
        }
    }
}
