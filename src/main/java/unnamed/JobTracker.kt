package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The import tracker. Each import run takes an id from [idCounter] and has a state in [states]:
 * [ImportIdle], [ImportStarted] while it runs, then [RunFinished] with how it ended (the import's
 * own [ResultState], or a [SyncFailure] from [fail]). Imports report to it; the Importing screen
 * reads one run's state ([stateOf]) or the latest run's ([latest]); every change also goes out on
 * [events], the import-event flow the import diagnostics log.
 */
class JobTracker {
    @JvmField
    val idCounter = AtomicLong()

    /** Each run's state by id; callers read it under its own lock. */
    @JvmField
    val states = HashMap<Long, MutableStateFlow<NetworkEvent>>()

    private val latestState = MutableStateFlow<NetworkEvent>(ImportIdle)

    private val eventFlow = MutableSharedFlow<NetworkEvent>(extraBufferCapacity = 64)

    val latest: StateFlow<NetworkEvent>
        get() = latestState

    val events: SharedFlow<NetworkEvent>
        get() = eventFlow

    fun stateOf(id: Long): StateFlow<NetworkEvent> = synchronized(states) {
        states.getOrPut(id) { MutableStateFlow(ImportIdle) }
    }

    fun started(id: Long) = report(id, ImportStarted(id))

    fun finish(id: Long, result: ResultState) = report(id, RunFinished(id, result))

    /** Ends run [id] as failed for [reason], with no further details. */
    fun fail(id: Long, reason: CancelReason) =
        finish(id, SyncFailure(reason, null, null, null, null, null, null, null, null, 0))

    /** Forgets the finished runs before a new one starts; a run still going keeps its state. */
    fun reset() {
        synchronized(states) {
            states.values.removeAll { it.value is RunFinished }
            if (latestState.value is RunFinished) latestState.value = ImportIdle
        }
    }

    private fun report(id: Long, state: NetworkEvent) {
        synchronized(states) {
            states.getOrPut(id) { MutableStateFlow(ImportIdle) }.value = state
            latestState.value = state
        }
        eventFlow.tryEmit(state)
    }
}
