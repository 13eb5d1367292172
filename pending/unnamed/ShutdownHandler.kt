/*
 * Logs a shutdown request, answers the call with the shutdown code, and stops the service from a
 * background coroutine. That coroutine first joins a job that is cancelled only after the response
 * attempt, so the stop waits for the reply.
 */
package unnamed

import kotlin.reflect.typeOf

class ShutdownHandler(
    val name: String,
    val service: IoRunner,
    val logger: ShutdownCallback,
) {
    suspend fun shutdown(call: ReceivingCall) {
        val state = call.requestState()
        val environment = state.environment

        val eventWriter = environment.logSink as EventWriter
        eventWriter.log("Shutdown URL was called: server is going down")

        val job = JobFactory.newJob()
        AsyncBuilder.launch(ScopeUtils.scopeOf(FrameClock.dispatcher)) {
            job.join()
            service.stop()
        }

        try {
            call.resume<ErrorCode>(ErrorCode.SHUTDOWN)
        } catch (throwable: Throwable) {
            // Cancelling on the failure path too releases the waiting coroutine, so the service
            // still stops when responding throws.
            job.cancel(null)
            throw throwable
        }
        job.cancel(null)
    }

    companion object {
        init {
            // Forces ShutdownSettings to initialize before the key is created.
            ShutdownSettings.stamp
            // typeOf can throw here, so the token falls back to a null type.
            val type = try {
                typeOf<UiTypeUtils>()
            } catch (e: Throwable) {
                null
            }
            PairingKey("shutdown.url", TypeToken(UiTypeUtils::class, false, type))
        }
    }
}
