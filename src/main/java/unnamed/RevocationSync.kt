package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import okhttp3.OkHttpClient

/**
 * The licence revocation feed (AppModule's FeedUpdater, the update check's follow-up): fetches
 * the update host's revoked.json, parses it with [RevokedFeedParser] and hands the revoked licence
 * ids to [store] (the licence manager). Its fetch is UiSuspendTask's kind 10.
 */
class RevocationSync(
    val client: Supplier<OkHttpClient>,
    val channel: () -> UpdateMetadata,
    val dispatcher: CoroutineDispatcher,
    val store: suspend (Set<String>) -> Unit,
) {
    /** One fetch of the feed: how many ids it holds, or why it failed. */
    suspend fun refresh(scope: CoroutineScope): RevocationOutcome {
        val endpoint = channel()
        // The feed sits beside the update manifest, on the same host.
        val url = OutsideHosts.resolve("https://updates.example/revoked.json")
        // The token is cancelled when the enclosing job completes; the handle is disposed on
        // every exit.
        val token = CancelToken()
        val handle = scope.coroutineContext[Job]?.invokeOnCompletion { token.cancel() }
        try {
            val bytes = fetchBytes(
                client.get(), url, { host -> endpoint.isAllowedHost(host) }, 3,
                "TvApp/1.0 (Android TV)", token, { scope.ensureActive() },
            )
            @Suppress("UNCHECKED_CAST")
            val parsed = RevokedFeedParser.parseRevoked(bytes) as Set<String>
            // The parsed set is stored before the result counts it.
            store(parsed)
            return RevocationOutcome.Loaded(parsed.size)
        } catch (e: CancellationException) {
            throw e
        } catch (e: FeedException) {
            val reason = e.message ?: "feed"
            report(reason)
            return RevocationOutcome.Failure(reason)
        } catch (e: NetworkException) {
            if (e.reason == NetworkFailure.CANCELED && token.isCancelled()) {
                throw CancellationException("revocation fetch cancelled")
            }
            val reason = describeFailure(e)
            report(reason)
            return RevocationOutcome.Failure(reason)
        } catch (e: Exception) {
            // The report carries the exception's class name, but the returned failure always says
            // "unexpected".
            report(e.javaClass.simpleName)
            return RevocationOutcome.Failure("unexpected")
        } finally {
            handle?.dispose()
        }
    }

    private fun report(reason: String) {
        Log.w("TvApp/Update", "revoked-fail host=updates.example err=$reason")
    }
}

/** What one revocation fetch found. */
sealed class RevocationOutcome {
    class Loaded(val count: Int) : RevocationOutcome()

    class Failure(val reason: String) : RevocationOutcome()
}
