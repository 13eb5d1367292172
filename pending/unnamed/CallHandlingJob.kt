/*
 * Builds a server call from an incoming request and the server's contexts, installs an
 * expect-header phase and a call hook, then runs the call pipeline in the caller's coroutine
 * context. Any failure goes to the call-failure handler, and both connection channels are released
 * afterwards in every case.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class CallHandlingJob(
    private val server: CallServer,
    private val connection: CallConnection,
    private val request: IncomingRequest,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val call = ServerCall(
            server.applicationProvider.get(),
            connection,
            request.input,
            request.output,
            server.engineContext,
            server.userContext,
            request.upgrade,
            request.remoteAddress,
            request.localAddress,
            scope.coroutineContext,
        )
        try {
            val output = request.output
            val phase = CallPhase("ExpectedHeaderPhase")
            val callRequest = call.request
            // The new phase sits directly after ReceivePhases.BEFORE, so its interceptor handles
            // the request at that point in the receive pipeline.
            callRequest.pipeline.insertPhaseAfter(ReceivePhases.BEFORE, phase)
            callRequest.pipeline.intercept(phase, ExpectHeaderInterceptor(call, server, output, null))
            request.callHook = CallHook(call, 10)
            val handlerContext = server.handlerContext
            runCallScope(CallPipelineTask(2, null, handlerContext, call))
        } catch (e: Throwable) {
            handleCallFailure(call, e)
        } finally {
            // Release both sides of the connection whatever the outcome
            val channels = call.request.connection
            channels.output.release()
            channels.input.release()
        }
    }
}
