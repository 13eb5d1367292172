/*
 * Drives an in-app APK update through an install-state flow: idle, an available release, a
 * download in progress, and a downloaded file ready to install. A press on the update chip checks
 * whether the app may install packages, then either sends the user to the unknown-sources settings
 * or starts the download coroutine. launchInstall hands the APK to a system installer, and
 * onInstallResult turns the installer's result code back into state. One-shot events are posted to
 * a separate flow. Intents the UI must start go out through the effect channel. Several boolean
 * flags record where an install attempt stands and are reset together in most exits.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class UpdateManager {

    public final RemoteConfigFetcher repository;
    public final InstallerChecker installerChecker;
    public final ApkInstaller apkInstaller;
    public final LauncherContext launcherContext;
    public final Supplier2 stateAction;
    public final AppScope scope;

    /**
     * Starts idle; collectors get only the read-only installState view.
     */
    public final MutableStateFlow mutableInstallState = ObjectsUtil.newStateFlow(IdleState.INSTANCE);
    public final FlowSourceAdapter installState =
            CoroutineLauncher.asReadOnly(mutableInstallState);

    /**
     * Stays null until a manifest is known; every reader below falls back to idle or returns when
     * it is null.
     */
    public final MutableStateFlow mutableUpdateInfo = ObjectsUtil.newStateFlow(null);
    public final FlowSourceAdapter updateInfo =
            CoroutineLauncher.asReadOnly(mutableUpdateInfo);

    /**
     * Holds the latest event; each post carries a fresh id from eventIds, so two posts of the same
     * event are still distinct values.
     */
    public final MutableStateFlow mutableEvents = ObjectsUtil.newStateFlow(null);
    public final FlowSourceAdapter events =
            CoroutineLauncher.asReadOnly(mutableEvents);

    /**
     * Effects are sent with trySend, which never suspends the caller; effectFlow exposes this
     * channel to collectors.
     */
    public final kotlinx.coroutines.channels.Channel effectChannel = Coroutines.createChannel(4, 5, null);
    public final EffectFlow effectFlow = new EffectFlow(effectChannel);

    public final AtomicLong eventIds = new AtomicLong(0L);

    /**
     * Set while the user is away in the installer or in the unknown-sources settings;
     * resumeInstall clears it.
     */
    public boolean isInstallPending;
    public boolean isInstallLaunched;
    public boolean isRetryPending;
    public boolean isDownloading;
    public boolean isObserving;
    public boolean isCancelled;
    /**
     * Kept so startDownload can refuse to start a second download while one is active.
     */
    public Job downloadJob;

    public UpdateManager(
            RemoteConfigFetcher repository,
            InstallerChecker installerChecker,
            ApkInstaller apkInstaller,
            LauncherContext launcherContext,
            Supplier2 stateAction,
            AppScope scope) {
        this.repository = repository;
        this.installerChecker = installerChecker;
        this.apkInstaller = apkInstaller;
        this.launcherContext = launcherContext;
        this.stateAction = stateAction;
        this.scope = scope;

        // Store observation starts as soon as the manager is built, in the given scope.
        CoroutineUtils.launchNamed(scope, "ExampleApp/Update", "observeStore", new ActionCoroutine(this, null, (byte) 14));
    }

    public final void postEvent(UpdateEvent event) {
        EventWrapper wrapper = new EventWrapper(this.eventIds.incrementAndGet(), event);
        this.mutableEvents.setValue(wrapper);
    }

    // -1: installed, 0: cancelled by the user, anything else: installation failed
    public final void onInstallResult(int resultCode) {
        // Read before branching so a cancel or failure can restore the available release.
        UpdateManifest value = (UpdateManifest) this.mutableUpdateInfo.getValue();
        if (resultCode == -1) {
            this.isInstallPending = false;
            this.isInstallLaunched = false;
            this.isRetryPending = false;
            return;
        }
        if (resultCode == 0) {
            // A cancel that arrives while the installer is launched and no retry is pending is
            // ignored, and all flags keep their values.
            if (this.isInstallLaunched && !this.isRetryPending) {
                return;
            }
            this.isInstallPending = false;
            this.isInstallLaunched = false;
            this.isRetryPending = false;
            Object installState = value == null ? IdleState.INSTANCE : new Available(value);
            this.mutableInstallState.setValue(installState);
            return;
        }
        this.isInstallPending = false;
        this.isInstallLaunched = false;
        this.isRetryPending = false;
        // On failure, cleanUp runs before state returns to the release (or idle) and NOT_INSTALLED
        // is posted.
        this.apkInstaller.cleanUp();
        Object installState2 = value == null ? IdleState.INSTANCE : new Available(value);
        this.mutableInstallState.setValue(installState2);
        postEvent(UpdateEvent.NOT_INSTALLED);
    }

    /**
     * Called on return from settings: a manifest is taken from the Available state, else from
     * update info. The download starts only if install permission is now granted; otherwise
     * nothing else happens.
     */
    public final void resumeInstall() {
        this.isInstallPending = false;
        Object value = this.mutableInstallState.getValue();
        Available available = value instanceof Available ? (Available) value : null;
        UpdateManifest manifest = available != null ? available.manifest : null;
        if (manifest == null) {
            manifest = (UpdateManifest) this.mutableUpdateInfo.getValue();
            if (manifest == null) return;
        }
        PackageManager pm = this.launcherContext.context.getPackageManager();
        if (pm.canRequestPackageInstalls()) {
            startDownload(manifest);
        }
    }

    public final void launchInstall(UpdateManifest manifest, File apkFile) {
        // A missing APK file returns to the available release and reports DOWNLOAD_FAILED instead
        // of launching anything.
        if (!apkFile.isFile()) {
            Available installState = new Available(manifest);
            this.mutableInstallState.setValue(installState);
            postEvent(UpdateEvent.DOWNLOAD_FAILED);
            return;
        }

        LauncherContext launcher = this.launcherContext;
        Context context = launcher.context;
        // The update FileProvider's content URI for the file (its most specific configured root that
        // holds the file); a file under no configured root is refused with IllegalArgumentException.
        Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.fileprovider", apkFile);

        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // Asks the installer to report a result code rather than finish silently.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);

        // Prefer a VIEW handler; fall back to INSTALL_PACKAGE
        String pkgVal = MediaUtils.findResolvedPackageName(pm, intent);
        if (pkgVal != null) {
            intent.setPackage(pkgVal);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Intent intent2 = new Intent("android.intent.action.INSTALL_PACKAGE");
            intent2.setData(apkUri);
            intent2.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            String pkgVal2 = MediaUtils.findResolvedPackageName(pm, intent2);
            if (pkgVal2 != null) {
                intent2.setPackage(pkgVal2);
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent = intent2;
            } else {
                intent = null;
            }
        }

        // With no resolved installer, or one the launcher cannot handle, the attempt is cleaned up
        // and the release is offered again.
        if (intent == null || !launcher.canHandle(intent)) {
            this.apkInstaller.cleanUp();
            Available installState = new Available(manifest);
            this.mutableInstallState.setValue(installState);
            postEvent(UpdateEvent.NOT_INSTALLED);
            return;
        }

        // Flags are set before the effect goes out, so a result that arrives afterwards sees a
        // launched install.
        this.isInstallPending = true;
        this.isInstallLaunched = true;
        this.isRetryPending = false;
        // The UI starts the intent; the boolean result of trySend is not checked.
        ChannelSends.trySend(this.effectChannel, new InstallerIntent(intent));
    }

    public final void startDownload(UpdateManifest manifest) {
        Job job = this.downloadJob;
        // A finished or cancelled job allows a restart; an active one makes this call a no-op.
        if (job == null || !job.isActive()) {
            // Progress starts at 0 and is shown before the coroutine runs.
            DownloadingState downloading = new DownloadingState(manifest, 0);
            this.mutableInstallState.setValue(downloading);
            // Metadata is read once, when the download is launched.
            UpdateMetadata metadata = (UpdateMetadata) this.stateAction.run();
            SuspendTask task = new SuspendTask(this, manifest, metadata, null, (byte) 18);
            this.downloadJob = CoroutineUtils.launchNamed(this.scope, "ExampleApp/Update", "downloadApk", task);
        }
    }

    /** The update chip's press (StateAction2's kind 6, whose reference inlined this body). */
    public final void onChipClick() {
        InstallState state = (InstallState) this.mutableInstallState.getValue();
        // Presses while idle or downloading do nothing.
        if (ObjectsUtil.equals(state, IdleState.INSTANCE) || state instanceof DownloadingState) {
            return;
        }
        if (state instanceof Available) {
            UpdateManifest manifest = ((Available) state).manifest;
            LauncherContext launcher = this.launcherContext;
            // Without install permission, the unknown-sources settings for this package are opened
            // first; if that fails, ALLOW_INSTALL is posted instead.
            if (!launcher.context.getPackageManager().canRequestPackageInstalls()) {
                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + launcher.context.getPackageName()));
                if (!launcher.launchIntent(intent)) {
                    postEvent(UpdateEvent.ALLOW_INSTALL);
                    return;
                }
                // Marks the pending step so resumeInstall can continue after the user returns.
                this.isInstallPending = true;
                ChannelSends.trySend(this.effectChannel, new UnknownSourcesStep(intent));
                return;
            }
            startDownload(manifest);
            return;
        }
        if (!(state instanceof EventState)) {
            // Any state type outside the four handled here throws.
            throw new UnsupportedOperationException();
        }
        // A downloaded release is handed to the installer.
        EventState downloaded = (EventState) state;
        launchInstall(downloaded.manifest, downloaded.file);
    }

    /**
     * The settings screen for unknown sources could not be opened: the pending install is dropped
     * and the user is asked to allow installs.
     */
    public final void resetInstall() {
        this.isInstallPending = false;
        this.isInstallLaunched = false;
        this.isRetryPending = false;
        postEvent(UpdateEvent.ALLOW_INSTALL);
    }
}
