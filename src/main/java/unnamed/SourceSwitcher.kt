/*
 * Makes a chosen source the active one. It refuses while the catalog store is busy or when the id
 * is unknown, and returns early when nothing would change. Otherwise it stops playback, clears the
 * live and guide caches, and then either reuses the stored catalog or starts an import.
 * Collaborators are wrapped as private function values at construction, so the switch code calls
 * only those. The one shared mutable state is the background prune job, which is always read and
 * written under lock and is cancelled by every reset and every switch.
 */
package unnamed

import android.util.Log
import app.norverio.core.data.db.NorverioDatabase
import java.io.IOException
import java.time.Clock
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/** Switches the active source, reusing local data when it is usable and otherwise starting an import. */
class SourceSwitcher(
  private val sourceRepository: SyncRepository,
  database: NorverioDatabase,
  private val catalogStore: BatchSource,
  private val importScheduler: BatchSource,
  private val playbackSession: ZapController,
  playbackStateStore: PlaybackStateStore,
  liveChannelCache: StoppedFrameCapture,
  guideCache: Clearable,
  firstSwitchTasks: FirstSwitchTasks,
  guideScheduler: GuideLoadScheduler,
  refreshScheduler: RefreshScheduler,
  switchEvents: SourceSwitchEvents,
  clock: Clock,
  private val ioDispatcher: CoroutineDispatcher,
) {
  /**
   * The current prune of other sources' programmes, or null when none is pending.
   */
  private var pruneJob: Job? = null
  private val clearLiveCaches: suspend () -> Unit = {
    liveChannelCache.clearFrame()
    playbackStateStore.reset()
  }
  private val clearGuideCaches: suspend () -> Unit = {
    playbackStateStore.clearGuideSelection()
    guideCache.clear()
  }
  private val runFirstSwitchTasks: suspend () -> Unit = { firstSwitchTasks.run() }
  private val selectActiveSource: suspend (Long) -> Boolean = sourceRepository::selectActiveSource
  private val checkImportedVodRows: (Long) -> Boolean = { id -> sourceRepository.hasVodRows(database, id) }
  private val hasLocalVodRows: (Long) -> Boolean = { id -> sourceRepository.hasVodRows(database, id) }
  private val requestVodRefresh: () -> Unit = { switchEvents.requestVodRefresh() }
  private val onActiveSourceChanged: () -> Unit = { switchEvents.activeSourceChanged() }
  private val scheduleGuideRefresh: suspend (Boolean) -> Unit = { stale ->
    scheduleCatalogueRefreshOnSwitch(stale, guideScheduler, refreshScheduler)
  }
  private val now: () -> Long = clock::millis
  private val pruneProgrammes: suspend (SyncRepository, Long) -> Unit = { repository, keepId ->
    repository.pruneProgrammesExcept(keepId)
  }
  private val log: (String) -> Unit = { message -> Log.d("PlaylistSwitch", message) }
  /**
   * SupervisorJob keeps one failed prune job from cancelling the scope, so later prunes can still
   * launch.
   */
  private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

  // Becomes true once the first-switch tasks ran while another source was already active.
  private val firstSwitchDone = AtomicBoolean(false)
  private val lock = Any()

  fun logSwitch(
    kind: String,
    fromId: Long?,
    toId: Long,
    stale: Boolean,
    vodRows: Boolean,
    startedAt: Long,
    finishedAt: Long,
  ) {
    // A clock that stepped backwards logs 0: started at 1000 and finished at 900 gives ms=0.
    val elapsed = (finishedAt - startedAt).coerceAtLeast(0L)
    // A null fromId prints as -1 and booleans print as 1 or 0, for example "switch kind=local
    // fromId=-1 toId=7 stale=0 vodRows=1 ms=42".
    log(
      "switch kind=$kind fromId=${fromId ?: -1L} toId=$toId stale=${if (stale) 1 else 0}" +
        " vodRows=${if (vodRows) 1 else 0} ms=$elapsed"
    )
  }

  /**
   * Cancels any pending prune, then stops playback and clears caches without changing which source
   * is active.
   */
  suspend fun resetActiveState() {
    synchronized(lock) {
      pruneJob?.cancel()
      pruneJob = null
    }
    playbackSession.stopPlayback()
    clearLiveCaches()
    clearGuideCaches()
  }

  suspend fun switchTo(sourceId: Long, force: Boolean): Any {
    // Checked before any other work, so a busy store leaves playback and caches untouched.
    if (catalogStore.isBusy()) return SwitchUnavailable
    val startedAt = now()
    val sources = sourceRepository.getSources()
    val source = sources.firstOrNull { it.id == sourceId } ?: return SwitchSourceMissing
    // An IOException here becomes SwitchUnavailable, and other exceptions propagate to the caller.
    val activeId = try {
      sourceRepository.getActiveSourceId()
    } catch (e: IOException) {
      return SwitchUnavailable
    }

    // Nothing to do when the source is already active and its catalog is present.
    if (!force && activeId != null && activeId == sourceId && source.hasLocalData) {
      // If the catalog is gone, the same source is switched again rather than skipped.
      if (catalogStore.hasCatalog(sourceId)) return SwitchAlreadyActive
    }

    playbackSession.stopPlayback()
    clearLiveCaches()
    clearGuideCaches()
    // Fires on a first activation, a different source, or a forced re-switch of the same source.
    if (activeId == null || activeId != sourceId || force) {
      onActiveSourceChanged()
    }
    // The tasks repeat on each switch until one runs while a source is already active. A first
    // switch with activeId null runs them and leaves the flag false.
    if (!firstSwitchDone.get()) {
      runFirstSwitchTasks()
      if (activeId != null) {
        firstSwitchDone.set(true)
      }
    }

    var url = source.url
    var isXtream = source.type == "xtream"
    if (url.isBlank()) {
      // Fall back to the stored connection when the source has no URL of its own.
      val connection = try {
        sourceRepository.getConnection(sourceId)
      } catch (e: RecoveryException) {
        null
      }
      if (connection != null) {
        val endpoint = connection.endpoint
        val rawUrl = when (endpoint) {
          is PlaylistSource -> endpoint.url
          is FailureValue -> endpoint.server
          else -> throw NoWhenBranchMatchedException()
        }
        url = UrlSanitizer.normalizeUrl(rawUrl)
        // The endpoint type decides Xtream here, overriding source.type.
        isXtream = connection.endpoint is FailureValue
      }
    }

    val labels = withContext(ioDispatcher) { sourceRepository.labelsFor(sources) }
    // A missing or blank name falls back to the URL resolved above, which may be the connection's
    // normalized URL.
    val label = labels.firstOrNull { it.id == sourceId }?.name?.takeIf { !it.isBlank() } ?: url

    synchronized(lock) {
      pruneJob?.cancel()
      pruneJob = null
    }
    val switchedAt = now()
    // Only the outgoing source gets its last-used time here; the incoming one is stamped after it
    // activates.
    if (activeId != null && activeId != sourceId) {
      sourceRepository.recordLastUsed(activeId, switchedAt)
    }

    // Reuse the local catalog when it is still complete.
    if (source.hasLocalData && catalogStore.hasCatalog(sourceId)) {
      // False means the source could not be selected, which is reported as missing.
      if (!selectActiveSource(sourceId)) return SwitchSourceMissing
      val activatedAt = now()
      // Both checks are repeated after selection. If either fails, control falls through to
      // activate and import.
      if (sourceRepository.verifyLocalData(sourceId) && catalogStore.hasCatalog(sourceId)) {
        sourceRepository.recordLastUsed(sourceId, activatedAt)
        val lastImportedAt = source.lastImportedAt
        // A never-imported source is stale, and so is one exactly STALE_AFTER old, because the
        // comparison is >=.
        val stale = lastImportedAt == null ||
          activatedAt - lastImportedAt >= RefreshPolicy.STALE_AFTER.inWholeMilliseconds
        scheduleGuideRefresh(stale)
        val hasVodRows = withContext(ioDispatcher) { hasLocalVodRows(sourceId) }
        // Only a fresh catalog without VOD rows requests a VOD refresh.
        if (!stale && !hasVodRows) {
          requestVodRefresh()
        }
        synchronized(lock) {
          pruneJob?.cancel()
          // Replaces any earlier prune. The completion handler clears pruneJob only while it still
          // holds this job, so a finishing older job cannot null out its successor.
          val job = CoroutinesKt.launchNamed(scope, "PlaylistSwitch/pruneNonActiveProgrammes") {
            pruneProgrammes(sourceRepository, sourceId)
          }
          pruneJob = job
          job.invokeOnCompletion {
            synchronized(lock) {
              if (pruneJob === job) pruneJob = null
            }
          }
        }
        logSwitch("local", activeId, sourceId, stale, hasVodRows, startedAt, now())
        return SwitchedToLocal(label)
      }
    }

    // Otherwise activate the source and start a fresh import.
    if (!sourceRepository.activate(sourceId)) return SwitchSourceMissing
    val hasVodRows = withContext(ioDispatcher) { checkImportedVodRows(sourceId) }
    // The returned handle is passed back in the result so the caller can follow the import.
    val handle = importScheduler.changeSourceById(sourceId, url, isXtream)
    val finishedAt = now()
    val lastImportedAt = source.lastImportedAt
    // Staleness here is measured at finishedAt and only feeds the log line.
    logSwitch(
      "import",
      activeId,
      sourceId,
      lastImportedAt == null || finishedAt - lastImportedAt >= RefreshPolicy.STALE_AFTER.inWholeMilliseconds,
      hasVodRows,
      startedAt,
      finishedAt,
    )
    return SwitchImportStarted(handle, label)
  }
}
