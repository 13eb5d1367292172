/*
 * Queues first imports, source changes, recoveries and removals so that each new run is handed the
 * job launched before it. Each launching method takes the lock, records the new run, resets the
 * tracker, cancels the current job and launches on a supervisor scope. changeSource, remove and
 * startImport join that previous job before doing anything. A source change resolves a target
 * record, runs the import through the tracker, settles the result in a transaction on the
 * background dispatcher, then commits, restores or hands off. Callers can wait on a change through
 * the completion signal kept in pendingByKey under its id.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.util.Log
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

class BatchSource(
    val tracker: JobTracker,
    context: CoroutineDispatcher,
    val marker: MarkerFile?,
    val repository: SyncRepository,
    val vodImports: () -> VodImportCoordinator,
) {
    /**
     * Set by recoverActive; cleared only when a restore import after a settle succeeds; reported
     * by loadStatus.
     */
    @Volatile var recovering = false
    @Volatile var importDone = false
    /**
     * The most recently requested run; isBusy reads its id to tell a queued run from one in
     * progress.
     */
    @Volatile var currentImport: FirstImportRun? = null

    /**
     * The SupervisorJob keeps one failed import coroutine from cancelling the scope or the runs
     * queued behind it.
     */
    val scope = CoroutineScope(SupervisorJob() + context)

    /** Where the settle steps run: the dispatcher the controller is given. */
    private val background = context

    val pendingByKey = ConcurrentHashMap<Long, CompletableDeferred<Unit>>()

    /**
     * Guards lastJob, currentJob, currentImport and the pending fields, so two callers can't both
     * capture the same lastJob and run side by side.
     */
    val lock = Any()
    /**
     * The newest launched job, which the next launch waits on; removeById and remove update it but
     * leave currentJob as it was.
     */
    var lastJob: Job? = null
    var currentJob: Job? = null
    /**
     * startImport stores its source here and clears the callback; source changes and recoveries
     * store a Supplier2 that repeats the same call; remove clears both.
     */
    var pendingSource: LabeledText? = null
    var pendingCallback: Supplier2<*>? = null
    var sourceChanged = false

    fun changeSource(
        key: String?,
        useAltPin: Boolean,
        failureKey: Supplier2<*>,
        failureMessage: suspend (Long) -> RemoteRecord?,
        vodHandoff: Boolean = false,
    ): FirstImportRun {
        // Ids come from the tracker's counter, the same one recoverActive, startImport and the
        // restore step draw from.
        val id = tracker.idCounter.incrementAndGet()
        val req = FirstImportRun(id, key, useAltPin, false)
        val signal = CompletableDeferred<Unit>()
        // The signal stays in pendingByKey only until it finishes, because the completion hook
        // removes it.
        pendingByKey[id] = signal
        signal.invokeOnCompletion { pendingByKey.remove(id) }

        synchronized(lock) {
            // Captured before being replaced, so runSourceChange can join it and start only after
            // the earlier work, including a cancelled run's non-cancellable settle, has ended.
            val prev = lastJob
            currentImport = req

            sourceChanged = true
            pendingCallback = failureKey
            tracker.reset()
            // The cancelled run still settles in applyChange under NonCancellable, and the new
            // job's join waits for that.
            currentJob?.cancel(null)
            val job = scope.launch(CoroutineName("FirstImport/source-change")) {
                runSourceChange(id, prev, signal, failureMessage, vodHandoff)
            }
            currentJob = job
            lastJob = job
        }

        return req
    }

    /**
     * Recovery run: the last FirstImportRun flag is true, the retry callback repeats this call,
     * and recovering stays set until a restore import succeeds.
     */
    fun recoverActive(key: String?, useAltPin: Boolean): FirstImportRun {
        val id = tracker.idCounter.incrementAndGet()
        val req = FirstImportRun(id, key, useAltPin, true)

        synchronized(lock) {
            val prev = lastJob
            currentImport = req

            sourceChanged = true
            pendingCallback = Supplier2 { recoverActive(key, useAltPin) }
            recovering = true
            tracker.reset()
            currentJob?.cancel(null)
            val job = scope.launch(CoroutineName("FirstImport/recover-active")) {
                ImportRetryCoroutine(prev, this@BatchSource, id, 0).invoke()
            }
            currentJob = job
            lastJob = job
        }

        return req
    }

    /**
     * Only lastJob moves to the new job, so currentJob keeps the cancelled one and isBusy reports
     * false until another run starts.
     */
    fun removeById(sourceId: Long): Job {
        synchronized(lock) {
            val prev = lastJob
            tracker.reset()
            currentJob?.cancel(null)
            val job = scope.launch(CoroutineName("FirstImport/removal-by-id")) {
                ImportRetryCoroutine(prev, this@BatchSource, sourceId, 1).invoke()
            }
            lastJob = job
            return job
        }
    }

    /**
     * Resolves the target through switchTarget, which activates the stored source before the
     * import runs.
     */
    fun changeSourceById(
        originalUuid: Long,
        key: String,
        useAltPin: Boolean,
    ): FirstImportRun = changeSource(
        key = key,
        useAltPin = useAltPin,
        failureKey = Supplier2 { changeSourceById(originalUuid, key, useAltPin) },
        failureMessage = { switchTarget(originalUuid) },
    )

    /**
     * A FailureValue source uses the alternate pin and, once stored, hands off to the films and
     * series import.
     */
    fun startFirstImport(source: LabeledText): FirstImportRun {
        return changeSource(
            key = sourceKey(source),
            useAltPin = source is FailureValue,
            failureKey = Supplier2 { startFirstImport(source) },
            failureMessage = { id -> CacheSettleJob(this, source, id, 1).invoke() },
            vodHandoff = source is FailureValue,
        )
    }

    /**
     * Clears the change state, then waits for the previous job before removing every tracked
     * import.
     */
    fun remove(): Job {
        synchronized(lock) {
            val prev = lastJob
            sourceChanged = false
            pendingCallback = null
            tracker.reset()
            currentJob?.cancel(null)

            val job = scope.launch(CoroutineName("FirstImport/removal")) {
                prev?.join()
                tracker.removeAll()
            }
            lastJob = job
            return job
        }
    }

    /**
     * True only while the current job is active and its run has left the idle state. For example,
     * a queued job still waiting on its predecessor has an ImportIdle state and counts as not
     * busy. An active job with no recorded run counts as busy.
     */
    fun isBusy(): Boolean {
        synchronized(lock) {
            val job = currentJob ?: return false
            if (!job.isActive) return false
            val req = currentImport ?: return true
            // A run that has not started yet (still idle) is waiting for its turn.
            val waiting = synchronized(tracker.states) {
                tracker.states[req.id]?.value is ImportIdle
            }
            return !waiting
        }
    }

    /** Runs change [id]'s import and settles it; true when it stored the catalogue and the change was kept. */
    suspend fun applyChange(id: Long, target: RemoteRecord, signal: CompletableDeferred<Unit>?): Boolean {
        var changed = false
        try {
            // The change counts as made only when the tracker's run returns RefreshSuccess.
            changed = tracker.start(id, false, true, false) is RefreshSuccess
        } catch (e: CancellationException) {
            // Settling with changed false under NonCancellable still finishes storage after
            // cancellation; the signal then completes and the cancellation is rethrown.
            withContext(NonCancellable + background) { settle(target, id, false) }
            signal?.complete(Unit)
            throw e
        } catch (e: Exception) {
            Log.w("FirstImport", "change import failed: " + e.javaClass.simpleName)
        }

        val result = withContext(background) { settle(target, id, changed) }
        signal?.complete(Unit)

        // Both must hold: a successful import that the settle refuses to commit gives false, with
        // no commit and no marker entry.
        val stored = changed && result.canCommit()
        if (stored) {
            val previous = target.previousId()
            if (previous != null) {
                tracker.commit(previous)
            }
            val from = target.fromId()
            val to = target.toId()
            if (from != null && to != null) {
                // marker may be null; a pair is recorded only when both ends are known.
                marker?.record(from, to)
            }
        }

        if (!result.needsRestore()) return stored

        // Runs a fresh import to bring back the state from before the change.
        try {
            // A fresh id keeps the restore's tracker state apart from the change's own.
            val restoreId = tracker.idCounter.incrementAndGet()
            if (tracker.start(restoreId, false, true, true) is RefreshSuccess) {
                recovering = false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("FirstImport", "restore import failed: " + e.javaClass.simpleName)
        }
        return stored
    }

    suspend fun loadStatus(): ImportStatus {
        // canResume needs the id from getOldestTimestamp to still exist in the database before the
        // tracker is asked.
        val activeId = repository.getOldestTimestamp()
        val canResume = if (activeId == null) {
            false
        } else if (!DaoHolder(repository.database).exists(activeId)) {
            false
        } else {
            tracker.canResume(activeId)
        }
        val hasImports = (DaoHolder(repository.database).queryCount() as Number).toInt() > 0
        return ImportStatus(hasImports, canResume, recovering)
    }

    suspend fun runSourceChange(
        id: Long,
        previous: Job?,
        signal: CompletableDeferred<Unit>?,
        resolve: suspend (Long) -> RemoteRecord?,
        vodHandoff: Boolean,
    ) {
        val target: RemoteRecord?
        try {
            // Waiting here keeps source changes in launch order.
            previous?.join()
            target = withContext(background) { resolve(id) }
        } catch (e: CancellationException) {
            // Each early exit completes the signal, so callers waiting in pendingByKey are
            // released.
            signal?.complete(Unit)
            tracker.fail(id, CancelReason.CANCELLED)
            throw e
        } catch (e: Exception) {
            // Storage or resolve failures end the run as STORAGE without throwing, unlike
            // cancellation, which is rethrown.
            Log.w("FirstImport", "change failed: " + e.javaClass.simpleName)
            signal?.complete(Unit)
            tracker.fail(id, CancelReason.STORAGE)
            return
        }
        if (target == null) {
            signal?.complete(Unit)
            tracker.finish(id, RefreshFailure(RefreshFailureReason.NO_SOURCE))
            return
        }
        // A new Xtream source whose import stored its catalogue hands on to its films and series import, as ConnectTask's.
        if (applyChange(id, target, signal) && vodHandoff) vodImports().scheduleHandoff()
    }

    /** The change to stored source [id]: the source active before it, and [id], made active; null when [id] is gone. */
    suspend fun switchTarget(id: Long): RemoteRecord? {
        // Read before activate, so it names the source that was active before the switch.
        val previous = repository.getOldestTimestamp()
        return if (repository.activate(id)) RemoteRecord(previous, null, null, id) else null
    }

    suspend fun settle(target: RemoteRecord, id: Long, changed: Boolean): SettleResult {
        return try {
            // Any exception is logged by class name only and turned into a fallback result, so
            // callers get a SettleResult instead of a throw.
            tracker.inTransaction { repository.finishChange(target, id, changed) }
        } catch (e: Exception) {
            Log.w("FirstImport", "settle failed: " + e.javaClass.simpleName)
            SettleResult(false, target.toId() == null)
        }
    }

    companion object {
        @JvmStatic
        fun sourceKey(unnamed: LabeledText): String {
            // For example, a FailureValue is keyed by its server and a PlaylistSource by its url,
            // both normalized.
            val text = when (unnamed) {
                is PlaylistSource -> unnamed.url
                is FailureValue -> unnamed.server
                else -> unnamed.title
            }
            return UrlSanitizer.normalizeUrl(text)
        }

        @JvmStatic
        fun startImport(owner: BatchSource, source: LabeledText, step: suspend (Long) -> Unit): FirstImportRun {
            val id = owner.tracker.idCounter.incrementAndGet()
            val req = FirstImportRun(id, sourceKey(source), source is FailureValue, false)
            synchronized(owner.lock) {
                val prev = owner.lastJob
                owner.pendingSource = source
                owner.sourceChanged = false
                owner.pendingCallback = null
                owner.currentImport = req
                owner.tracker.reset()
                owner.currentJob?.cancel(null)
                val job = owner.scope.launch(CoroutineName("FirstImport/import")) {
                    prev?.join()
                    step(id)
                }
                owner.currentJob = job
                owner.lastJob = job
            }
            return req
        }
    }
}
