package unnamed

import android.content.Context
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
import java.io.IOException
import kotlin.coroutines.coroutineContext

class VodImportCoordinator(
    context: Context,
    private val database: NorverioDatabase,
    private val sourceRepository: SourceRepository,
    private val pendingStore: SyncRepository,
    private val importRepository: InstanceProvider<ApiClient>,
    private val activeWorkerRef: ProcessDepsHolder,
    workerContextHolder: CoroutineContextHolder,
) {

    private val workerHandoff = DeviceInfoProvider(context, 19.toByte())

    private val fallbackHandoff = DeviceInfoProvider(context, 20.toByte())

    private val logger = ImportLogger(17.toByte())
    private val scope = CoroutineScope(SupervisorJob() + workerContextHolder)

    private val stateLock = Any()
    private val pendingLock = Mutex()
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

    suspend fun clearPending(expectedId: Long) {
        try {
            pendingStore.clearLastId(expectedId)
        } catch (e: IOException) {
            logger.import("vod-import pending-clear failed=IOException")
        }
    }

    suspend fun writePending(id: Long?) {
        try {
            pendingStore.setLastId(id)
        } catch (e: IOException) {
            logger.import("vod-import pending-write failed=IOException")
        }
    }

    suspend fun resumePending(timeoutMillis: Long): Boolean {
        val source = sourceRepository.activeSource() ?: return false
        val sourceId = source.id ?: return false
        val hasVod = database.vodDao().countBySource(sourceId) > 0
        val needsImport = source.type == "xtream" && source.lastVodImport == null && hasVod
        val pendingId = pendingStore.getLastId()
        val pendingMatches = pendingId != null && pendingId == sourceId && hasVod
        if (!needsImport && !pendingMatches) {
            // A pending id left by another source is dropped; one matching the active source is
            // kept.
            if (pendingId != null && pendingId != sourceId) {
                clearPending(pendingId)
            }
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

    suspend fun runHandoff(signal: CancelToken, generation: Long) {
        try {
            // If the id cannot be read, nothing is written as pending and nothing is cleared
            // afterwards.
            val latestId = try {
                sourceRepository.activeSourceId()
            } catch (e: IOException) {
                null
            }
            if (latestId != null) {
                // The generation check and the write happen together under pendingLock, so an
                // older handoff cannot record its id after a newer one has.
                pendingLock.withLock {
                    // Only the newest handoff records its id as pending.
                    val current = synchronized(stateLock) { handoffGeneration == generation }
                    if (current) {
                        writePending(latestId)
                    }
                }
            }
            val job = coroutineContext[Job]
            val result = try {
                importRepository.get().importCountry(
                    signal,
                    { job?.isActive != false && !signal.isCancelled },
                    true,
                )
            } catch (e: CancellationException) {
                // Cancelling the token before rethrowing makes the finally block skip any
                // requested relaunch.
                signal.cancel()
                throw e
            } catch (e: Exception) {
                // Any other exception becomes FAILURE instead of propagating.
                ImportResult.FAILURE
            }
            // Ordinals 0 and 2 clear the pending id; 1 hands off to the worker for a retry.
            when (result.ordinal) {
                0, 2 -> if (latestId != null) clearPending(latestId)
                1 -> {
                    logger.import("vod-import handoff reason=retry")
                    workerHandoff.schedule()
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
            workerHandoff.schedule()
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
            workerHandoff.schedule()
        }
    }
}
