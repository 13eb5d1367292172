/*
 * Checks the account with the server and maps the outcome to a result: active, in use, refused,
 * blocked or failed. A watcher coroutine cancels the request token if the scope is cancelled while
 * the fetch runs. Because completed is set before the watcher is cancelled, a finished check never
 * cancels the token. Errors are logged with host and a short tag, and cancellation is rethrown
 * rather than turned into a result.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class AccountCheckTask(
	private val checker: DetailsRepository,
	private val hostProvider: FailureValue,
	private val config: StoredSource
) {
	suspend fun run(scope: CoroutineScope): Any {
		val visibility = checker.visibility
		val token = CancelToken()

		val completed = AtomicBoolean(false)
		// Cancels the pending request when the scope goes away before the check has finished.
		val job = scope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
			try {
				awaitCancellation()
			} finally {
				if (!completed.get()) token.cancel()
			}
		}

		try {
			// Fails fast if the scope is already cancelled, before any request is made.
			scope.coroutineContext.ensureActive()
			val response = ContentClient.fetchAccount(
				checker.api,
				hostProvider,
				token,
				2
			)

			val status = response.checkStatus(checker.clock.millis())

			visibility.visibleFlag.value = status == LoginProblem.EXPIRED

			if (response.isAuthenticated) {
				try {
					checker.accountStore.updateExpiry(config.recordId, response.expiresAtMillis)
				} catch (e: CancellationException) {
					throw e
				} catch (e: Exception) {
					// Storing the expiry is best effort.
				}
			}

			// A null status means no login problem: the result is AccountActive unless the
			// connection limit is reached, in which case it is SubscriptionInUse.
			return if (status == null) {
				if (!response.isAtConnectionLimit()) AccountActive() else SubscriptionInUse
			} else {
				LoginRefused
			}
		} catch (e: NetworkException) {
			scope.coroutineContext.ensureActive()
			// A request cancelled through the token becomes a CancellationException rather than a
			// failure result.
			if (e.reason == NetworkFailure.CANCELED && token.isCancelled()) {
				throw CancellationException("Account check cancelled")
			}
			val host = UrlSanitizer.normalizeHost(hostProvider.server)
			val status = e.httpCode
			// FailureKind ordinals mapped to short log labels
			val tag = when (e.reason.ordinal) {
				0, 6, 7, 8 -> "other"
				1, 2, 4 -> "connect"
				3 -> "timeout"
				// With reason ordinal 5, an httpCode of 404 logs as http_404 and a null code as
				// http_0.
				5 -> "http_" + (status ?: 0)
				else -> throw NoWhenBranchMatchedException()
			}

			Log.w(
				"NorveRio/Zap",
				"check-fail host=$host err=$tag"
			)

			if (e.reason == NetworkFailure.HTTP_STATUS) {
				if (e.httpCode == 401) {
					visibility.visibleFlag.value = false
					return LoginRefused
				}
				if (e.httpCode == 403) {
					return ProviderBlocked
				}
				if (e.httpCode == 509) {
					return ProviderBlocked
				}
			}
			return AccountCheckFailed
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			scope.coroutineContext.ensureActive()
			val host = (e as? ErrorWithLocation)?.path ?: UrlSanitizer.normalizeHost(hostProvider.server)
			val tag = if (e is ErrorWithLocation) "parse" else "other"

			Log.w(
				"NorveRio/Zap",
				"check-fail host=$host err=$tag"
			)
			return AccountCheckFailed
		} finally {
			completed.set(true)
			job.cancel()
		}
	}
}
