package unnamed

import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.plugins.origin
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.routing.RoutingNode
import io.ktor.server.routing.application

/**
 * LocalServerController's request handler: on each server it starts, every call gets the TV's
 * gateways, the server's address and the app version (from the server's module) as attributes, passes the admission checks
 * ([RequestGuard] over the pairing store, answering the refused page in the phone's language), and
 * is served by the route table (TaskDispatcher6 kind 27) with [pairing].
 */
class PhoneRequestHandler(val pairing: PairingRequestData) : Invokable {
    override fun invoke(routing: Any?): Any? {
        routing as RoutingNode
        val host = routing.application.attributes[ServerModuleConfigurer.HOST]
        val version = routing.application.attributes[ServerModuleConfigurer.VERSION]
        val guard = RequestGuard(host, pairing.store, RateLimiter(), pairing.pages.contentSecurityPolicy,
            RemoteAddress, Responder(pairing))
        routing.intercept(ApplicationCallPipeline.Plugins) {
            call.attributes.put(phoneGatewaysKey, pairing.gateways)
            call.attributes.put(pairingAddressKey, "http://$host")
            call.attributes.put(pairingAppVersionKey, version)
            if (!guard.handleRequest(call)) finish()
        }
        return TaskDispatcher6(pairing, 27.toByte()).invoke(routing)
    }

    /** The client's address, as RequestGuard keys its clients. */
    private object RemoteAddress : Invokable {
        override fun invoke(call: Any?): Any? = (call as ApplicationCall).request.origin.remoteAddress
    }
}
