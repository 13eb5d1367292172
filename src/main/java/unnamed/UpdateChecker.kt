package unnamed

import java.time.Clock
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.OkHttpClient

/**
 * What a manifest check needs: the HTTP client, the update store, whether updates are on, the
 * clock, the update endpoint, the dispatcher checks run on, and where the manifest's revoked
 * licence ids go.
 */
class UpdateChecker(
    val httpClient: Supplier<OkHttpClient>,
    val store: RemoteConfigFetcher,
    val updatesSetting: UpdatesSetting,
    val clock: Clock,
    val configSource: () -> UpdateMetadata,
    val dispatcher: CoroutineDispatcher,
    val onFlags: suspend (Set<String>) -> Unit,
) {
    /** Whether update checks are switched on. */
    fun interface UpdatesSetting {
        fun isEnabled(): Boolean
    }

    /**
     * How long until the next check is due: the last check's time plus the check interval, less
     * now (negative when already due); null when no check is recorded. A throttled background
     * check schedules its due run with it.
     */
    suspend fun nextDueDelay(): Long? {
        val lastCheck = store.load().lastCheckedAt ?: return null
        return lastCheck + UpdateManifest.CHECK_INTERVAL_MS - clock.millis()
    }

    /** Throws when [scope] is cancelled, so a fetch stops between steps. */
    fun ensureActive(scope: CoroutineScope) {
        scope.coroutineContext.ensureActive()
    }
}
