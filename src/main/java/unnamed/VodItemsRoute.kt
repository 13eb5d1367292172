package unnamed

import kotlin.coroutines.Continuation

/**
 * The route table's handler of "/api/{t}/vod/items" (its own file was lost): a page of a country's films or series, or of
 * those a search finds, through the VOD gateway (SearchRequestHandler over VodItemsLoader).
 */
class VodItemsRoute(arity: Int, completion: Continuation<*>?) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) = SearchRequestHandler()(scope)
}
