package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.time.Clock
import java.util.concurrent.CancellationException

class DetailsRepository(
    private val api: ApiService,
    private val store: ContentClient,
    private val dispatcher: CoroutineDispatcher,
    private val clock: Clock,
    private val cache: DetailsCache,
    private val logger: VisibilityState
) : DetailsSource {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Any fetch or normalization failure yields null; only cancellation escapes.
     */
    override suspend fun loadDetails(): StreamRef? {
        return try {
            val envelope = api.fetch()
            val payload = envelope?.source as? FailureValue ?: return null
            val normalized = UrlUtils.normalizeUrl(payload.value)
            StreamRef(normalized)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            null
        }
    }

    override suspend fun isAvailable(): Boolean {
        return try {
            val envelope = api.fetch()
            envelope?.source is FailureValue
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            false
        }
    }

    override suspend fun refresh(): DetailsRefresh {
        val cached = try {
            api.fetch()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            null
        }
        // A missing envelope or non-FailureValue source returns EmptyResult without touching the
        // cache.
        val envelope = cached ?: return EmptyResult
        val payload = envelope.source as? FailureValue ?: return EmptyResult

        // Only the cache update runs on dispatcher; the fetch stays on the caller's context.
        return CoroutineUtils.runOn(dispatcher) {
            cache.update(payload, envelope)
        }
    }
}
