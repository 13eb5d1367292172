package unnamed

import kotlin.coroutines.Continuation

/**
 * The route table's guide handlers, each an EpgConfigCheck of the same kind: 0 the active source's
 * guide links ("/api/{t}/guide"), 1 its manual offset ("/guide/offset"), 2 the public guide switch
 * ("/guide/public").
 */
class GuideRoutes(arity: Int, completion: Continuation<*>?, val kind: Byte) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        EpgConfigCheck(kind).invoke(scope)
    }
}
