package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/**
 * The source an import ran against, as the import diagnostics name its host: the active source
 * opened ([PlaylistSource] or [FailureValue]), or null when there is none. Opening it decrypts its
 * links, so it waits at most [TIMEOUT_MS] (then TimeoutCancellationException).
 */
class HostResolver(private val sources: ActiveSourceStore) {
    suspend fun resolve(): LabeledText? = withTimeout(TIMEOUT_MS) { sources.activeSource.first() }

    companion object {
        const val TIMEOUT_MS = 5_000L
    }
}
