package unnamed

import android.util.Log
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * The self-update's download step (SuspendTask2's kind 5, the DownloadTask of UpdateManager's
 * download): fetches the manifest's APK into "sideload-updates/update-pending.apk", checks its
 * SHA-256 against the manifest and the file against [ApkInstaller.verifier], and only then renames
 * it to "tvapp-update.apk". Returns [CompletedResult] with that file, or [FailedResult2]: a
 * SERVER_DROP failure means the manifest's release can't be had, a TRANSIENT one may pass later.
 */
class ApkDownloadStep(
    private val manifest: UpdateManifest,
    private val metadata: UpdateMetadata,
    private val installer: ApkInstaller,
    private val progress: Invokable,
) {
    /** Runs the download in [scope] (blocking; the caller puts it on the installer's dispatcher). */
    fun run(scope: CoroutineScope): LoadOutcome {
        val transientReason = RemovalReason.TRANSIENT
        val serverDrop = RemovalReason.SERVER_DROP
        val apkUrl = manifest.url
        // The URL is checked before any file or network work starts.
        if (!isAllowedUrl(metadata, apkUrl)) {
            Log.w("TvApp/Update", "apk-fail host=updates.example err=bad_url")
            return FailedResult2(serverDrop, "bad_url")
        }
        val expectedSha: ByteArray
        try {
            val sha256Hex = manifest.sha256
            if (!ManifestParser.SHA256_PATTERN.matches(sha256Hex)) {
                throw IllegalArgumentException("invalid sha256 hex")
            }
            // Two hex characters make each byte, so i reads characters 2i and 2i+1.
            expectedSha = ByteArray(32) { i ->
                (Character.digit(sha256Hex[i shl 1], 16) shl 4 or Character.digit(sha256Hex[(i shl 1) + 1], 16)).toByte()
            }
        } catch (invalidHex: IllegalArgumentException) {
            Log.w("TvApp/Update", "apk-fail host=updates.example err=invalid_sha256")
            return FailedResult2(serverDrop, "invalid_sha256")
        }
        // prepare runs before cacheDir is read.
        installer.prepare()
        val updatesDir = File(installer.cacheDir, "sideload-updates")
        // mkdirs is only attempted when the folder is missing. Failing to create it is reported
        // as transient.
        if (!updatesDir.exists() && !updatesDir.mkdirs()) {
            Log.w("TvApp/Update", "apk-fail host=updates.example err=cache_dir")
            return FailedResult2(transientReason, "cache_dir")
        }
        // The download is written under the pending name. Only after the hash and verification
        // checks pass is it renamed to apkFile.
        val pendingFile = File(updatesDir, "update-pending.apk")
        val apkFile = File(updatesDir, "tvapp-update.apk")
        val cancelToken = CancelToken()
        // When the scope has a job, cancelling it triggers cancelToken. The handle is disposed in
        // finally on every path.
        val completionHandle = scope.coroutineContext[Job]?.invokeOnCompletion { cancelToken.cancel() }
        // set once the verified apk has been moved into place; otherwise both files are removed
        var committed = false
        try {
            val httpClient = installer.clientProvider.get() as OkHttpClient
            val writer = ApkBodyWriter(installer, pendingFile, progress, scope)
            val digest = fetchBody(
                httpClient,
                manifest.url,
                { host: String -> metadata.isAllowedHost(host) },
                3,
                "TvApp/1.0 (Android TV)",
                cancelToken,
                { scope.ensureActive() },
            ) { response -> writer.invoke(response.body!!) as ByteArray }
            // MessageDigest.isEqual compares the whole array without exiting early. Verification
            // of the file only runs after this hash matches.
            if (!MessageDigest.isEqual(expectedSha, digest)) {
                Log.w("TvApp/Update", "apk-fail host=updates.example err=sha256")
                return FailedResult2(serverDrop, "sha256")
            }
            val verifyResult = installer.verifier.verify(pendingFile)
            if (verifyResult != VerifySuccess.INSTANCE) {
                if (verifyResult !is VerifyFailure) {
                    throw NoWhenBranchMatchedException()
                }
                Log.w("TvApp/Update", "apk-fail host=updates.example err=" + verifyResult.reason)
                return FailedResult2(serverDrop, verifyResult.reason)
            }
            if (apkFile.exists()) {
                // renameTo does not reliably replace an existing file, so the old apk is deleted
                // first.
                apkFile.delete()
            }
            if (!pendingFile.renameTo(apkFile)) {
                Log.w("TvApp/Update", "apk-fail host=updates.example err=rename")
                return FailedResult2(transientReason, "rename")
            }
            // Set only after the rename succeeds, so the cleanup in finally keeps the file.
            committed = true
            return CompletedResult(apkFile)
        } catch (cancellation: CancellationException) {
            // Rethrown so that the generic Exception handler below cannot turn a cancellation into
            // a failure result.
            throw cancellation
        } catch (sizeLimit: InvalidStateException) {
            Log.w("TvApp/Update", "apk-fail host=updates.example err=size_cap")
            return FailedResult2(serverDrop, "size_cap")
        } catch (emptyApk: EmptyDownloadException) {
            Log.w("TvApp/Update", "apk-fail host=updates.example err=empty_apk")
            return FailedResult2(serverDrop, "empty_apk")
        } catch (downloadError: NetworkException) {
            // A CANCELED error becomes a cancellation only when this task's own token fired.
            // Otherwise it is reported as "canceled" with a transient reason.
            if (downloadError.reason == NetworkFailure.CANCELED && cancelToken.isCancelled()) {
                throw CancellationException("apk download cancelled")
            }
            val errorCode = describeFailure(downloadError)
            Log.w("TvApp/Update", "apk-fail host=updates.example err=$errorCode")
            // Failures are transient by default. Bad URLs, redirect errors and client errors
            // (except rate limiting) are reported as server drops.
            val statusCode = downloadError.httpCode ?: 0
            val failureReason = when (downloadError.reason) {
                NetworkFailure.BAD_URL, NetworkFailure.REDIRECT -> serverDrop
                NetworkFailure.HTTP_STATUS ->
                    if (400 <= statusCode && statusCode < 500 && statusCode != 429) serverDrop else transientReason
                else -> transientReason
            }
            return FailedResult2(failureReason, errorCode)
        } catch (ioError: IOException) {
            Log.w("TvApp/Update", "apk-fail host=updates.example err=disk_io")
            return FailedResult2(transientReason, "disk_io")
        } catch (unexpected: Exception) {
            Log.w("TvApp/Update", "apk-fail host=updates.example err=" + unexpected.javaClass.simpleName)
            return FailedResult2(transientReason, "unexpected")
        } finally {
            completionHandle?.dispose()
            if (!committed) {
                try {
                    pendingFile.delete()
                } catch (ignored: Throwable) {
                }
                try {
                    apkFile.delete()
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    private companion object {
        /** An https address whose host the update endpoint admits, or one on the stand-ins' origin. */
        fun isAllowedUrl(metadata: UpdateMetadata, url: String): Boolean {
            val parsed = url.toHttpUrlOrNull() ?: return false
            return OutsideHosts.allows(parsed, metadata::isAllowedHost)
        }
    }
}
