package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/** Decide the first screen, and repair the one state a torn change can leave behind. */
class FirstLaunchController(
  private val store: JobTracker,
  internal val playlists: SyncRepository,
  internal val keys: CatalogueKeyProvider?,
  private val settings: BatchSource,
  private val providers: RemovalHandler?,
) {
  suspend fun resolveStartup(): StartupState {
    // An import in progress always shows first.
    if (settings.isBusy()) return StartupState.IMPORTING
    // A staged playlist replace is settled on the replace handler's dispatcher before any restore;
    // skipped when there is no handler.
    providers?.let { withContext(it.clock) { it.recoverPendingReplace() } }
    // A restored profile decides the state and bypasses the rest of resolution.
    restorePlaylist()?.let { return it }
    val latest = playlists.getLatestEntry()
    val hasProfile = latest != null
    val sourceId = latest?.id
    val hasSession = sourceId != null && store.hasSession(sourceId)
    // A library counts only with an unlocked session, not merely a filled row.
    val hasContent = latest != null && latest.itemCount != 0 && hasSession
    // Import starts only with a profile, and then either on request, or when there is no usable
    // content and there is a second profile, a pending change or a session. Because hasProfile
    // comes first, latest is non-null at the !!.
    val decided = hasProfile && (settings.recovering || (!hasContent && (!playlists.client.count().let { it <= 1 && latest!!.pending == null } || hasSession)))
    val next =
      if (!decided) (if (hasProfile && hasSession) StartupState.HOME else StartupState.WELCOME) else return try {
        val item = playlists.getItemById()
        if (item != null) {
          val source = item.source
          settings.recoverActive(BatchSource.sourceKey(source), item.source is FailureValue)
          StartupState.IMPORTING
        } else StartupState.WELCOME
      } catch (e: RecoveryException) {
        // A recovery failure without a recovery object still lands on Home.
        val recovery = e.recovery ?: return StartupState.HOME
        try {
          store.inTransaction(DualStepCoroutine(this, null, 0.toByte()) as suspend () -> Any?)
        } catch (c: CancellationException) {
          throw c
        } catch (ignored: Exception) {
          logKeystoreRecovery("recovery_failed")
          return StartupState.WELCOME
        }
        // Once the store step succeeds, the result is Welcome even if logging the label fails.
        try { logKeystoreRecovery(recovery.getLabel()) } catch (c: CancellationException) {
          throw c
        } catch (ignored: Exception) {
          logKeystoreRecovery("recovery_failed")
        }
        return StartupState.WELCOME
      }
    // Home is only provisional; recoverSession can still turn it into Welcome.
    if (next == StartupState.HOME) return recoverSession()
    // Welcome with a profile or a session on record runs one more store step first.
    if (next == StartupState.WELCOME && (hasProfile || hasSession)) store.inTransaction { playlists.dropUnimported() }
    return next
  }

  // With several profiles and a pointer that has no pending change and never imported, switch
  // back to the newest other profile that has a last-working time.
  /** Returns the resolved state, or null to continue with normal resolution. */
  private suspend fun restorePlaylist(): StartupState? {
    val profileCount = playlists.client.count()
    // With fewer than two profiles there is nothing to switch back to.
    if (profileCount < 2) return null
    val pointer = playlists.getLatestEntry()
    if (pointer?.pending != null) return null
    val pointerId = pointer?.id ?: return null
    // The filter drops null times, so the !! in the selector cannot fail; the latest last-working
    // time wins.
    val healthy =
      playlists.fetchItems()
        .filter { it.id != pointerId && it.lastActiveAt != null }
        .maxByOrNull { it.lastActiveAt!! } ?: return null
    // False means the store step did not switch profiles, so normal resolution continues: a pointer
    // whose source imported its catalogue is no torn change and stays.
    val healthyId = healthy.id!!
    val restored = store.inTransaction { (playlists.client.readById(pointerId) as SourceRecord?)?.lastRefreshAt == null && playlists.activate(healthyId) }
    if (!restored) return null
    try {
      Log.i(
        "FirstLaunch",
        "interrupted playlist change: restored the last working playlist",
      )
    } catch (ignored: RuntimeException) {
      // Logging is advisory; the recovery result below is already decided.
    }
    return when {
      // A kept profile with an unlocked session goes through session recovery;
      // otherwise the import is started again from the profile's source.
      playlists.hasItem(healthyId) -> if (store.hasSession(healthyId)) recoverSession() else {
        settings.recoverActive(healthy.server, healthy.type == "xtream")
        StartupState.IMPORTING
      }
      else -> {
        settings.recoverActive(healthy.server, healthy.type == "xtream")
        StartupState.IMPORTING
      }
    }
  }

  // Reads the pending item; a recovery failure there runs a store step and leads to Welcome.
  private suspend fun recoverSession(): StartupState {
    try { playlists.getItemById() } catch (e: RecoveryException) {
      val recovery = e.recovery ?: return StartupState.HOME
      try {
        store.inTransaction(DualStepCoroutine(this, null, 1.toByte()) as suspend () -> Any?)
      } catch (c: CancellationException) {
        throw c
      } catch (ignored: Exception) {
        logKeystoreRecovery("recovery_failed")
        // Unlike resolveStartup, a failed store step here keeps the user on Home.
        return StartupState.HOME
      }
      try { logKeystoreRecovery(recovery.getLabel()) } catch (c: CancellationException) {
        throw c
      } catch (ignored: Exception) {
        logKeystoreRecovery("recovery_failed")
        return StartupState.WELCOME
      }
      return StartupState.WELCOME
    }
    return StartupState.HOME
  }

  companion object {
    /** Logs a keystore recovery event; a failure to log is ignored. */
    private fun logKeystoreRecovery(deviceLabel: String) {
      // Only RuntimeException is swallowed here.
      try {
        android.util.Log.w(
          "FirstLaunch",
          "keystore recovery: $deviceLabel",
        )
      } catch (ignored: RuntimeException) {
        // Logging is advisory; the recovery itself has already happened.
      }
    }
  }
}
