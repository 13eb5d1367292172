package unnamed

import android.content.Context
import androidx.sqlite.SQLiteStatement
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext

/**
 * Hands the VOD catalogue import between the app's process and its worker: while the process
 * is in the foreground ([ProcessDepsHolder.active]) the import runs here through [OfflineImporter];
 * otherwise, when the process stops, or after a failed run, the unique `vod-import` work
 * (DeviceInfoProvider kind 19) takes it over. At start, [resumePending] catches up an Xtream source
 * that never ran the import.
 */
class VodImportCoordinator(
    context: Context,
    private val database: NorverioDatabase,
    private val sourceRepository: SyncRepository,
    private val importRepository: () -> OfflineImporter,
    private val activeWorkerRef: ProcessDepsHolder,
    workerContextHolder: CoroutineContextHolder,
) {

    private val workerHandoff = DeviceInfoProvider(context, 19.toByte())

    private val fallbackHandoff = DeviceInfoProvider(context, 20.toByte())

    private val logger = ImportLogger(17.toByte())
    private val scope = CoroutineScope(SupervisorJob() + workerContextHolder)

    private val stateLock = Any()
    private var handoffGeneration = 0L
    private var handoffJob: Job? = null
    private var handoffSignal: CancelToken? = null
    private var resumeRequested = false

    init {
        // Schedule a handoff when the in-process flag switches off.
        var previous = activeWorkerRef.active.value
        // UNDISPATCHED starts collecting before the constructor returns, and previous holds the
        // flag's value at that moment, so only a later true-to-false change schedules a handoff.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            activeWorkerRef.active.collect { current ->
                if (previous && !current) {
                    scheduleHandoff()
                }
                previous = current
            }
        }
    }

    suspend fun resumePending(timeoutMillis: Long): Boolean {
        val sourceId = sourceRepository.local.activeSourceIdOrLastKnown() ?: return false
        val source = DaoHolder(database).readById(sourceId) as SourceRecord? ?: return false
        // Every import run writes the source's vod_category rows, so a source without any never
        // ran it (or never finished a run).
        val needsImport = source.type == "xtream" && countVodCategories(sourceId) == 0L
        if (!needsImport) {
            return false
        }
        // Waits up to timeoutMillis for the in-process flag; if it stays off, scheduleHandoff
        // sends the work to the worker.
        if (!activeWorkerRef.active.value && timeoutMillis > 0L) {
            withTimeoutOrNull(timeoutMillis) {
                activeWorkerRef.active.first { it }
            }
        }
        logger.import("vod-import resume-pending path=${if (activeWorkerRef.active.value) "in-process" else "worker"}")
        scheduleHandoff()
        return true
    }

    /** How many vod_category rows the source has. */
    private suspend fun countVodCategories(sourceId: Long): Long =
        DatabaseCalls.execute(database, true, false, { connection: Any? ->
            (connection as Database2).prepare("SELECT COUNT(*) FROM vod_category WHERE source_id = ?").use { statement: SQLiteStatement ->
                statement.bindLong(1, sourceId)
                statement.step()
                statement.getLong(0)
            }
        }) as Long

    suspend fun runHandoff(signal: CancelToken, generation: Long) {
        try {
            val job = coroutineContext[Job]
            val result = try {
                importRepository().execute(
                    signal,
                    // Asked between downloads whether to stop (the worker passes its isStopped).
                    { job?.isActive == false || signal.isCancelled },
                    true,
                )
            } catch (e: CancellationException) {
                // Cancelling the token before rethrowing makes the finally block skip any
                // requested relaunch.
                signal.cancel()
                throw e
            } catch (e: Exception) {
                // Any other exception becomes FAILURE instead of propagating.
                RunOutcome.Failed
            }
            // Ordinal 1 (Failed) hands off to the worker for a retry.
            when (result.ordinal) {
                1 -> {
                    logger.import("vod-import handoff reason=retry")
                    workerHandoff.invoke()
                }
            }
        } finally {
            // Only the job that still owns the current token clears state and may relaunch.
            val restart = synchronized(stateLock) {
                if (handoffSignal === signal) {
                    handoffJob = null
                    handoffSignal = null
                    val relaunch = resumeRequested && !signal.isCancelled
                    resumeRequested = false
                    relaunch
                } else {
                    false
                }
            }
            // This runs only after handoffJob is cleared; while it is still set, the call would
            // just set resumeRequested again.
            if (restart) {
                scheduleHandoff()
            }
        }
    }

    fun scheduleHandoff() {
        // With the flag off, no job is launched and the worker alone takes over.
        if (!activeWorkerRef.active.value) {
            workerHandoff.invoke()
            return
        }
        val (job, inProcess) = synchronized(stateLock) {
            if (handoffJob != null) {
                resumeRequested = true
                return   // the running job relaunches once it finishes
            }
            val generation = ++handoffGeneration
            val signal = CancelToken()
            handoffSignal = signal
            // LAZY keeps the body from running until handoffJob and handoffSignal are stored, so
            // runHandoff's final identity check sees its own token.
            val launched = scope.launch(start = CoroutineStart.LAZY) {
                runHandoff(signal, generation)
            }
            handoffJob = launched
            // The flag is read again under the lock; if it turned off since the first check, the
            // worker is scheduled as well.
            launched to activeWorkerRef.active.value
        }
        job.start()
        if (!inProcess) {
            logger.import("vod-import handoff reason=on-stop")
            workerHandoff.invoke()
        }
    }
}
