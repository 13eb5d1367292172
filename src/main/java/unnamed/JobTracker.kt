package unnamed

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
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
 *
 * It is also the import runner of the source changes (BatchSource): it runs the catalogue import of the active
 * source as a given run ([start], through the graph's [importer]), settles a change in one transaction of [database]
 * ([inTransaction]), tells whether a source's import ended complete ([hasSession], [canResume]), and removes one stored
 * source or all of them through the data maintenance ([remove], [removeAll]: the phone's source removals).
 */
class JobTracker @JvmOverloads constructor(
    private val database: RoomDatabase? = null,
    private val importer: (() -> ChannelImporter)? = null,
    private val io: CoroutineDispatcher = Dispatchers.IO,
    private val maintenance: (() -> DatabaseMaintenance)? = null,
) {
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

    /** Run [id], still going, has read [count] entries: its state follows them (the event flow tells start and end). */
    fun read(id: Long, count: Int) = synchronized(states) {
        states[id]?.takeIf { it.value is ImportStarted }?.value = ImportStarted(id, count)
    }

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

    /**
     * Runs the active source's catalogue import as run [id] and gives how it ended ([RefreshSuccess] when it stored
     * the catalogue); null when nothing ran. [onlyIfStale] leaves a source refreshed within the auto-refresh interval
     * alone; [skipIfSuperseded] drops the run when a newer one started while it waited; [restore] marks the import
     * that brings back the source from before a failed change (it runs the same way).
     */
    suspend fun start(id: Long, onlyIfStale: Boolean, skipIfSuperseded: Boolean, restore: Boolean): RefreshOutcome? {
        val runner = importer!!.invoke()
        val staleBefore = if (onlyIfStale) Staleness.cutoff(RefreshPolicy.autoRefreshInterval) else null
        val generation = runner.generation.incrementAndGet()
        val outcome = runner.runExclusive(generation, io, skipIfSuperseded) {
            runner.refresh(staleBefore, generation, id)
        }
        // A run that was dropped before it began ends as cancelled, so its followers see it end.
        if (outcome == null && stateOf(id).value !is RunFinished) fail(id, CancelReason.CANCELLED)
        return outcome
    }

    /** Deletes stored source [id] with its data; when it was the active source, the first one left becomes active. */
    suspend fun remove(id: Long) {
        maintenance!!.invoke().deleteSource(id)
    }

    /** Deletes every stored source with the app's data, and forgets every run. */
    suspend fun removeAll() {
        maintenance!!.invoke().clearAllData()
        synchronized(states) {
            states.clear()
            latestState.value = ImportIdle
        }
    }

    /** A change away from source [previousId] is kept: the source is stamped as last used now. */
    suspend fun commit(previousId: Long) {
        DatabaseCalls.execute(database!!, false, true, { connection: Database2 ->
            val statement = connection.prepare("UPDATE source SET last_active_at = ? WHERE id = ?")
            try {
                statement.bindLong(1, System.currentTimeMillis())
                statement.bindLong(2, previousId)
                statement.moveToNext()
            } finally {
                statement.close()
            }
            Unit
        })
    }

    /** Runs [block] in one database transaction. */
    suspend fun <T> inTransaction(block: suspend () -> T): T = database!!.withTransaction { block() }

    /** Whether source [id]'s last import stored its whole live list. */
    suspend fun hasSession(id: Long): Boolean = (DaoHolder(database!!).lookupById(id) as Int?) == 1

    /** Whether source [id] has an import to resume: it is stored and its live list is not complete. */
    suspend fun canResume(id: Long): Boolean = (DaoHolder(database!!).lookupById(id) as Int?) == 0

    private fun report(id: Long, state: NetworkEvent) {
        synchronized(states) {
            states.getOrPut(id) { MutableStateFlow(ImportIdle) }.value = state
            latestState.value = state
        }
        eventFlow.tryEmit(state)
    }
}
