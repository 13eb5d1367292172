package unnamed

import io.ktor.server.routing.RoutingCall
import io.ktor.server.routing.RoutingContext

// The names the phone API's route handlers give to the served Ktor handler receiver: a handler runs
// on a RoutingContext and reads its one call as `segment` or `client`.

typealias SegmentHolder = RoutingContext

typealias RouteScope = RoutingContext

val RoutingContext.segment: RoutingCall
    get() = call

val RoutingContext.client: RoutingCall
    get() = call
