package unnamed

import kotlin.coroutines.Continuation

/**
 * The route table's handlers of the phone's remote control, by kind: 0 ("/api/{t}/play") starts the body's channel,
 * film or episode on the TV (routeItem), 1 ("/api/{t}/play/stop") stops what plays there (routeItemOther), both
 * through the play gateway (ContentAvailability).
 */
class PlayRoutes(arity: Int, completion: Continuation<*>?, val kind: Byte) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        if (kind.toInt() == 0) routeItem(scope) else routeItemOther(scope)
    }
}
