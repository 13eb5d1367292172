package unnamed

import kotlin.coroutines.Continuation

/**
 * The route table's handlers of the phone's VOD hides, by kind (their own file was lost): kind 0
 * ("/api/{t}/vod/unhide") shows a film, series or tab again (resolveVodSource), kind 1 ("/api/{t}/vod/hide") hides one
 * (resolveVodSourceAlternate), both through the VOD gateway.
 */
class VodHideRoutes(arity: Int, completion: Continuation<*>?, val kind: Byte) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        when (kind.toInt()) {
            0 -> scope.resolveVodSource()
            1 -> scope.resolveVodSourceAlternate()
            else -> throw IllegalArgumentException("VodHideRoutes has no kind $kind")
        }
    }
}
