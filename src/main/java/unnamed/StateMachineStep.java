package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import kotlin.Unit;

/**
 * One class for four callbacks. stateIndex picks the branch and sets payload's type: 0
 * TrackOutputProvider, 1 EpisodePlayerViewModel, 2 UpdateManager, any other value
 * VodPlaybackPresenter. Index 2 is UpdateManager's "observeStore" collector: each state of the update
 * store reconciles the manager's update info and install state. The other indexes name classes with no
 * file yet and are split off into StateMachineStepCases (pending/).
 */
public final class StateMachineStep implements SuspendInvoker {
    public final byte stateIndex;
    public final Object payload;

    public StateMachineStep(final Object o, final byte b) {
        this.stateIndex = b;
        this.payload = o;
    }

    @Override
    public final Object invoke(Object input, final ResultSink continuation) {
        final byte index = this.stateIndex;
        Object result = null;
        final Unit unit = Unit.INSTANCE;
        final Object payload = this.payload;
        switch (index) {
            case 2: {
                final UpdateCheckState checkResult = (UpdateCheckState) input;
                final UpdateManager updateManager = (UpdateManager) payload;
                final UpdateManifest updateManifest = checkResult.getManifest();
                final MutableStateFlow mutableStateFlow2 = updateManager.mutableUpdateInfo;
                final MutableStateFlow mutableStateFlow3 = updateManager.mutableInstallState;
                // The three no-update paths (disabled, no manifest, version not newer) each cancel
                // any download, clear the update info and set IdleState.
                if (!updateManager.installerChecker.isEnabled()) {
                    final Job job = updateManager.downloadJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    updateManager.downloadJob = null;
                    mutableStateFlow2.setValue(null);
                    mutableStateFlow3.getClass();
                    mutableStateFlow3.setValue(IdleState.INSTANCE);
                    return unit;
                }
                if (updateManifest == null) {
                    final Job job2 = updateManager.downloadJob;
                    if (job2 != null) {
                        job2.cancel(null);
                    }
                    updateManager.downloadJob = null;
                    mutableStateFlow2.setValue(null);
                    mutableStateFlow3.getClass();
                    mutableStateFlow3.setValue(IdleState.INSTANCE);
                    return unit;
                }
                // A version code at or below 1030000 counts as not newer. Only this path also
                // clears the repository, and it passes COROUTINE_SUSPENDED back if the clear
                // suspends.
                if (updateManifest.versionCode <= 1030000L) {
                    final Job job3 = updateManager.downloadJob;
                    if (job3 != null) {
                        job3.cancel(null);
                    }
                    updateManager.downloadJob = null;
                    mutableStateFlow2.setValue(null);
                    mutableStateFlow3.getClass();
                    mutableStateFlow3.setValue(IdleState.INSTANCE);
                    input = updateManager.repository.clear(continuation);
                    if (input == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return input;
                    }
                    return unit;
                }
                // The manifest is published before the install state is reconciled.
                mutableStateFlow2.getClass();
                mutableStateFlow2.setValue(updateManifest);
                final InstallState value = (InstallState) mutableStateFlow3.getValue();
                // Idle becomes Available. Available, Downloading or Downloaded for a different
                // manifest is replaced by Available for the new one: the download is cancelled, or
                // the downloaded file removed. The same manifest leaves the state alone.
                if (ObjectsUtil.equal(value, IdleState.INSTANCE)) {
                    mutableStateFlow3.setValue(new Available(updateManifest));
                }
                else if (value instanceof Available) {
                    if (!ObjectsUtil.equal(((Available) value).manifest, updateManifest)) {
                        mutableStateFlow3.setValue(new Available(updateManifest));
                    }
                }
                else if (value instanceof DownloadingState) {
                    if (!ObjectsUtil.equal(((DownloadingState) value).manifest, updateManifest)) {
                        final Job job4 = updateManager.downloadJob;
                        if (job4 != null) {
                            job4.cancel(null);
                        }
                        updateManager.downloadJob = null;
                        mutableStateFlow3.setValue(new Available(updateManifest));
                    }
                }
                else {
                    // Any other state type is unsupported; throwUnsupported runs and null is
                    // returned.
                    if (!(value instanceof EventState)) {
                        Errors.throwUnsupported();
                        return result;
                    }
                    if (!ObjectsUtil.equal(((EventState) value).manifest, updateManifest)) {
                        updateManager.apkInstaller.cleanUp();
                        mutableStateFlow3.setValue(new Available(updateManifest));
                    }
                }
                return unit;
            }
            default:
                throw new IllegalArgumentException("StateMachineStep index " + index + " is in StateMachineStepCases");
        }
    }
}
