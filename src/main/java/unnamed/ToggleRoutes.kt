package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import kotlin.coroutines.Continuation

/**
 * The route table's handlers of the phone's switches, by kind. Kind 9 ("/api/{t}/adult") sets how adult content is
 * shown through the PIN gateway: the body's "mode" is one of the state's "adultMode" values ("hidden", "pin"). Kind 14
 * ("/api/{t}/tidy/back") waits in pending/ (TaskDispatcher6Routes).
 */
class ToggleRoutes(arity: Int, completion: Continuation<*>?, val kind: Byte) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        when (kind.toInt()) {
            9 -> {
                val pin = scope.call.resolveGateway { pin } ?: return
                val body = BadRequests.receiveJsonObject(scope.call) ?: return
                val mode = BadRequests.stringField(body, "mode")?.let { SettingKey.fromName(it) }
                if (mode == null) {
                    BadRequests.respondInvalidField(scope.call, "mode")
                    return
                }
                pin.setVisibility(mode)
                scope.call.respond(HttpStatusCode.NoContent)
            }
            else -> throw IllegalArgumentException("ToggleRoutes kind $kind is in TaskDispatcher6Routes")
        }
    }
}
