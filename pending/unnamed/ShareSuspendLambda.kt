/*
 * Suspendable action that sends the request's key into the owner's sink.
 */
package unnamed

class ShareSuspendLambda(
    val mode: Byte,
    private val owner: EventDispatcher,
    private val request: ShareRequest,
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.sink.send(request.key)
    }
}
