package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * UpdateManager's "observeStore" collector (StateMachineStep's kind 2): each state of the update
 * store reconciles the manager's update info and install state with the stored manifest.
 */
class UpdateStoreCollector(private val manager: UpdateManager) : FlowCollector<UpdateCheckState> {
    override suspend fun emit(value: UpdateCheckState) {
        val updateManifest = value.manifest
        val updateInfo = manager.mutableUpdateInfo
        val installState = manager.mutableInstallState
        // The three no-update paths (disabled, no manifest, version not newer) each cancel any
        // download, clear the update info and go idle.
        if (!manager.installerChecker.isEnabled() || updateManifest == null) {
            reset()
            return
        }
        // A version code at or below 1030000 counts as not newer. Only this path also clears the
        // store.
        if (updateManifest.versionCode <= 1030000L) {
            reset()
            manager.repository.clear()
            return
        }
        // The manifest is published before the install state is reconciled.
        updateInfo.value = updateManifest
        // Idle becomes Available. Available, Downloading or Downloaded for a different manifest is
        // replaced by Available for the new one: the download is cancelled, or the downloaded file
        // removed. The same manifest leaves the state alone.
        when (val current = installState.value) {
            IdleState -> installState.value = Available(updateManifest)
            is Available -> if (current.manifest != updateManifest) installState.value = Available(updateManifest)
            is DownloadingState -> if (current.manifest != updateManifest) {
                manager.downloadJob?.cancel(null)
                manager.downloadJob = null
                installState.value = Available(updateManifest)
            }
            is EventState -> if (current.manifest != updateManifest) {
                manager.apkInstaller.cleanUp()
                installState.value = Available(updateManifest)
            }
            else -> throw UnsupportedOperationException()
        }
    }

    private fun reset() {
        manager.downloadJob?.cancel(null)
        manager.downloadJob = null
        manager.mutableUpdateInfo.value = null
        manager.mutableInstallState.value = IdleState
    }
}
