package unnamed

import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/** Awaits the job's result, reacts to it and then clears the pending handle. */
internal class ReleaseOnFinishTask(
    private val job: SwitchFunction?,
    private val owner: PlayerHost,
    private val generation: Long,
    private val holder: Holder2
) {
    suspend operator fun invoke() {
        val sessionActive = owner.sessionActive
        val networkMonitor = owner.networkMonitor
        val loginJob = owner.loginJob
        val epochCounter = owner.epochCounter
        try {
            val job = job
            // With no job there is nothing to await, but the finally block still clears the handle
            // and may run a deferred launch.
            if (job == null) return owner.logger.invoke()
            val settle = job()
            // A result from a stopped or superseded generation is ignored.
            if (!owner.watching || generation != epochCounter.get()) return
            when (settle) {
                DrainResult.SAW_DATA -> owner.markLastUpdate()
                DrainResult.EOF -> if (networkMonitor.validationState.value != ValidationState.NONE) {
                    sessionActive.updateState(null, true)
                }
                // Errors update the state only when the network is validated, while EOF does so
                // for any state but NONE.
                DrainResult.IO_ERROR, DrainResult.ERROR -> if (networkMonitor.validationState.value == ValidationState.VALIDATED) {
                    sessionActive.updateState(null, true)
                }
                DrainResult.ABANDONED -> Unit
            }
        } finally {
            val wake = holder.value as Job?
            if (wake != null) {
                // Clear the slot only while it still holds this handle.
                while (!loginJob.compareAndSet(wake, null) && loginJob.get() === wake) Unit
            }
            // Run a launch that was deferred meanwhile, if this generation is still current.
            if (owner.watching && generation == epochCounter.get() && owner.launchPending) {
                // Cleared before launching so the deferred launch runs once.
                owner.launchPending = false
                owner.launchLogin(false)
            }
        }
    }
}
