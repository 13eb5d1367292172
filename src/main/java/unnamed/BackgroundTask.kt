/*
 * A suspending task whose generic source, target, enabled and flag fields are read differently per
 * kind. Kind 0 waits for an import run to finish and updates PhoneSourceManager state. Kind 4
 * passes a MutableState boolean to a callback, and kind 5 runs an action, then the lambda held in
 * a MutableState.
 */
package unnamed

import kotlinx.coroutines.flow.first
import androidx.compose.runtime.MutableState

/**
 * Each kind selects one branch of invoke; the constructors fix the kind, and any kind outside 0 to
 * 5 runs the per-minute clock refresh. Kind 0 follows an import the phone started (PhoneSourceManager's
 * "watchChecking"). Kinds 1 to 3 and the clock refresh, with the clock constructor, wait in BackgroundTaskCases
 * (pending/) on the classes they name.
 */
class BackgroundTask private constructor(
    val kind: Byte,
    var source: Any?,
    val target: Any?,
    val enabled: Boolean,
    var flag: Boolean,
) : suspend (Any?) -> Unit {

    /**
     * The first two constructors differ only in argument order, and both leave flag false.
     */
    constructor(source: Any?, target: Any?, enabled: Boolean, kind: Byte) : this(kind, source, target, enabled, false)

    constructor(enabled: Boolean, source: Any?, target: Any?, kind: Byte) : this(kind, source, target, enabled, false)

    constructor(
        callback: (Boolean, Boolean) -> Unit,
        flag: Boolean,
        enabled: Boolean,
        state: MutableState<Any?>,
    ) : this(4, callback, state, enabled, flag)

    override suspend fun invoke(receiver: Any?) {
        when (this.kind.toInt()) {
            0 -> {
                val session = this.source as PhoneSourceManager
                val request = this.target as FirstImportRun
                val tracker = session.sources.tracker
                val states = tracker.stateOf(request.id)
                // Suspends until the run's state flow emits a RunFinished value.
                val result = states.first { it is RunFinished }
                val status = (result as RunFinished).outcome
                // Only a SyncFailure not cancelled by CancelReason.CANCELLED, with enabled set,
                // can hand the batch job to the session.
                if (this.enabled && status is SyncFailure && status.reason != CancelReason.CANCELLED) {
                    val batch = session.sources
                    // currentImport and currentJob are read under batch.lock, and the job is used
                    // only while currentImport is still this run.
                    val job = synchronized(batch.lock) {
                        val current = batch.currentImport
                        if (current != null && current.id == request.id) {
                            batch.currentJob
                        } else {
                            null
                        }
                    }
                    if (job != null) {
                        session.activeJob = job
                    }
                }
                // Clears the selected source only if it is still this request, leaving any newer
                // selection alone.
                session._selectedSource.compareAndSet(request, null)
                // An ImportFailure also runs the refresher, whatever enabled holds.
                if (status is ImportFailure) {
                    session.refresher.invoke()
                }
            }

            4 -> {
                val callback = this.source as (Boolean, Boolean) -> Unit
                val value = (this.target as MutableState<Any?>).value as Boolean
                // The second argument is true when either flag or enabled is set.
                callback(value, this.flag || this.enabled)
            }

            5 -> {
                if (this.enabled) {
                    val action = this.source as suspend () -> Unit
                    action()
                    ((this.target as MutableState<Any?>).value as () -> Unit)()
                }
            }

            else -> throw IllegalArgumentException("BackgroundTask kind $kind is in BackgroundTaskCases")
        }
    }
}
