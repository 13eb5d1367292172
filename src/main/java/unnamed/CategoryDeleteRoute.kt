package unnamed

import kotlin.coroutines.Continuation

/**
 * The route table's "/api/{t}/tidy/category/delete" (its lambda class was lost; its body is DatabaseTaskCoroutine.kt's
 * loadSection): deletes the live catalogue's user category "id" (a JSON text) through the tidy gateway, the categories
 * moved into it going back first. 200 done, 400 for "id", 404 when there's no such category, 409 {"reason":"import"}
 * while an import runs or with no source.
 */
class CategoryDeleteRoute(arity: Int, completion: Continuation<*>?) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) = scope.loadSection()
}
