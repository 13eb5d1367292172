package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * UpdateManager's "downloadApk" launch (SuspendTask's kind 18): runs [SuspendTask2]'s label 5 on the
 * installer's dispatcher, reporting percent progress into the DownloadingState of [manifest], then
 * moves the install state by the result.
 */
class DownloadApkTask(
    private val manager: UpdateManager,
    private val manifest: UpdateManifest,
    private val metadata: UpdateMetadata,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val installer = manager.apkInstaller
        val mutableInstallState = manager.mutableInstallState
        val failedEvent = UpdateEvent.DOWNLOAD_FAILED
        val progress = Invokable { percent ->
            // Progress is written only while the state is downloading this same manifest.
            val current = mutableInstallState.value
            if (current is DownloadingState && current.manifest == manifest) {
                mutableInstallState.value = DownloadingState(current.manifest, percent as Int)
            }
            Unit
        }
        @Suppress("UNCHECKED_CAST")
        val download = withContext(
            installer.dispatcher,
            SuspendTask2(manifest, metadata, installer, progress, null, 5.toByte()) as suspend CoroutineScope.() -> LoadOutcome,
        )
        if (download is CompletedResult) {
            val file = download.file
            mutableInstallState.value = EventState(manifest, file)
            // Install starts only when one is pending, none has been launched yet, and the manager
            // still reports downloading.
            if (manager.isInstallPending && !manager.isInstallLaunched && manager.isDownloading) {
                manager.launchInstall(manifest, file)
            }
            return
        }
        if (download !is FailedResult2) {
            throw NoWhenBranchMatchedException()
        }
        when (download.failure) {
            // The release can't be had: the manifest is dropped, the state goes idle, and
            // DOWNLOAD_FAILED is posted once the idle state has been seen.
            RemovalReason.SERVER_DROP -> {
                manager.mutableUpdateInfo.value = null
                mutableInstallState.value = IdleState
                yield()
                manager.postEvent(failedEvent)
            }
            // A passing failure: the manifest is offered again, or the state goes idle when there
            // is none.
            RemovalReason.TRANSIENT -> {
                val pending = manager.mutableUpdateInfo.value as UpdateManifest?
                mutableInstallState.value = if (pending != null) Available(pending) else IdleState
                manager.postEvent(failedEvent)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
