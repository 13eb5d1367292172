/*
 * Runs one update check as a suspend function over a coroutine scope. It first honours the updates
 * setting, then loads stored state, and unless force is set it returns early when the last check
 * was recent. Otherwise it fetches and parses the manifest, passes its revoked set to
 * checker.onFlags, and saves the check time, keeping the manifest only when its versionCode
 * exceeds 1030000. Failures become FailedResult values with a retryable flag, while coroutine
 * cancellation is rethrown.
 */
package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

private const val TAG = "Lumenview/Update"
private const val UPDATE_HOST = "lumenview.example"
private const val MANIFEST_URL = "https://lumenview.example/update.json"
private const val USER_AGENT = "Lumenview/1.0 (Android TV)"

/**
 * force skips only the interval test; the disabled setting and the store load still apply.
 */
class ManifestUpdateCheck(
    private val checker: UpdateChecker,
    private val force: Boolean,
) : suspend (CoroutineScope) -> UpdateCheckResult {
    override suspend fun invoke(scope: CoroutineScope): UpdateCheckResult {
        val store = checker.store
        // When updates are disabled, stored state is cleared and no network work happens.
        if (!checker.updatesSetting.isEnabled()) {
            try {
                store.clear()
            } catch (ignored: Throwable) {
            }
            return UpdateResult.Disabled
        }
        val state = try {
            store.load()
        } catch (fatal: CancellationException) {
            throw fatal
        } catch (io: IOException) {
            Log.w(TAG, "manifest-fail err=store_io")
            return UpdateResult.FailedResult("store_io", true)
        }
        // A stored manifest that offers no newer version is discarded.
        val storedManifest = state.manifest
        if (storedManifest != null && storedManifest.versionCode <= 1030000L) {
            try {
                checker.store.clear()
            } catch (ignored: Throwable) {
            }
        }
        val now = checker.clock.millis()
        if (!force) {
            // Skip the network check while the last one is within the check interval.
            val lastCheck = state.lastCheckedAt
            val interval = UpdateManifest.CHECK_INTERVAL_MS
            if (lastCheck != null) {
                val elapsed = now - lastCheck
                // With an interval of 1000, an elapsed of 400 or -500 both return UpToDate, while
                // -1500 (clock moved far back) forces a fresh check.
                if (elapsed < interval && elapsed > -interval) {
                    return UpdateResult.UpToDate
                }
            }
        }
        val config = checker.configSource()
        val cancelToken = CancelToken()
        @OptIn(InternalCoroutinesApi::class)
        val completionHandle =
            scope.coroutineContext[Job]?.invokeOnCompletion(onCancelling = true) { cancelToken.cancel() }
        try {
            val client = checker.httpClient.get()
            val bytes = fetchBytes(
                client,
                OutsideHosts.resolve(MANIFEST_URL),
                { host: String -> config.isAllowedHost(host) },
                3,
                USER_AGENT,
                cancelToken,
                { checker.ensureActive(scope) },
            )
            val parsed = ManifestParser.parseManifest(bytes, config)
            checker.onFlags(parsed.revoked as Set<String>)
            if (parsed.versionCode > 1030000L) {
                store.save(now, parsed)
                return UpdateAvailable(parsed)
            }
            // The check time is saved even without a newer version, which restarts the interval.
            store.save(now, null)
            return UpdateResult.NoUpdate
        } catch (fatal: CancellationException) {
            throw fatal
        } catch (failure: ConfigException) {
            Log.w(TAG, "manifest-fail host=$UPDATE_HOST err=" + failure.detail)
            return UpdateResult.FailedResult(failure.detail, false)
        } catch (failure: NetworkException) {
            // A CANCELED failure counts as cancellation only if this call's own token fired;
            // otherwise it is mapped like any other failure.
            if (failure.reason == NetworkFailure.CANCELED && cancelToken.isCancelled()) {
                throw CancellationException("manifest check cancelled")
            }
            val statusCode = failure.httpCode
            // Server errors and rate limiting are worth retrying.
            val retryable = when (failure.reason.ordinal) {
                0, 4, 6, 7 -> false
                1, 2, 3, 8 -> true
                // For example, 503 or 429 is retryable, while 404 or a missing status is not.
                5 -> statusCode != null && (statusCode >= 500 || statusCode == 429)
                else -> throw NoWhenBranchMatchedException()
            }
            val reason = describeFailure(failure)
            Log.w(TAG, "manifest-fail host=$UPDATE_HOST err=$reason")
            return UpdateResult.FailedResult(reason, retryable)
        } catch (unexpected: Exception) {
            Log.w(TAG, "manifest-fail host=$UPDATE_HOST err=${unexpected.javaClass.simpleName}")
            return UpdateResult.FailedResult("unexpected", false)
        } finally {
            completionHandle?.dispose()
        }
    }
}
