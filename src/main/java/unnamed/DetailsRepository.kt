/*
 * Loads an envelope from sources and derives three results from it: a normalized server URL, an
 * availability flag and an account check status. Each method calls sources.load() again, so
 * nothing is cached between calls. Only an envelope whose source is a FailureValue counts;
 * otherwise the methods return null, false or AccountUnchecked. Cancellation during loading is
 * rethrown, while other loading errors are swallowed.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.time.Clock
import java.util.concurrent.CancellationException

class DetailsRepository(
    val sources: SourceProvider,
    val api: ContentClient,
    private val dispatcher: CoroutineDispatcher,
    val clock: Clock,
    val accountStore: DaoHolder,
    val visibility: VisibilityState
) : DetailsSource {

    companion object {
        const val INITIAL_STATE = 0
    }

    override suspend fun loadDetails(): String? {
        return try {
            val envelope = sources.load()
            val payload = envelope?.source as? FailureValue ?: return null
            val normalized = UrlUtils.normalizeUrl(payload.server)
            normalized
        } catch (error: CancellationException) {
            // Rethrown so cancellation reaches the caller instead of becoming a null result.
            throw error
        } catch (error: Exception) {
            null
        }
    }

    override suspend fun isAvailable(): Boolean {
        return try {
            val envelope = sources.load()
            envelope?.source is FailureValue
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            false
        }
    }

    override suspend fun refresh(): CheckStatus {
        val cached = try {
            sources.load()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            null
        }
        // A missing envelope or non-FailureValue source returns AccountUnchecked without running the
        // account check.
        val envelope = cached ?: return AccountUnchecked
        val payload = envelope.source as? FailureValue ?: return AccountUnchecked

        // Only the account check runs on dispatcher; the fetch stays on the caller's context.
        return withContext(dispatcher) {
            // Errors from the account check are not caught here and reach the caller.
            AccountCheckTask(this@DetailsRepository, payload, envelope).run(this) as CheckStatus
        }
    }
}
