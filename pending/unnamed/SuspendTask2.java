package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavDestination;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.concurrent.CancellationException;

/**
 * One task type whose behaviour is chosen by resumeLabel, 0 to 6, with any other value handled by
 * the default branch. The four Object fields hold arguments whose real types depend on the label,
 * so the casts in m and o must stay in step with the constructors.
 */
public final class SuspendTask2 extends SuspendLambda2 implements SuspendFunction2 {
    public final byte resumeLabel;
    public final Object arg$1;
    public Object receiver;
    public final Object second$1;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Used by m for labels 1, 3, 4, 5, 6 and 7. For labels 3, 5 and 6, receiver stays null until m
     * copies the incoming value into it.
     */
    public SuspendTask2(Object arg, Object arg2, Object arg3, Object arg4, Continuation resultSink, byte resumeLabel) {
        super(2, resultSink);
        this.resumeLabel = resumeLabel;
        this.arg$1 = arg;
        this.second$1 = arg2;
        this.thirdArg = arg3;
        this.fourthArg = arg4;
    }

    /**
     * This constructor takes receiver up front. m uses it for labels 1, 4 and 7, which carry
     * receiver over from the current task instead of taking it from the value.
     */
    public SuspendTask2(Object receiver, Object arg, Object arg2, Object arg3, Object arg4, Continuation resultSink, byte resumeLabel) {
        super(2, resultSink);
        this.resumeLabel = resumeLabel;
        this.receiver = receiver;
        this.arg$1 = arg;
        this.second$1 = arg2;
        this.thirdArg = arg3;
        this.fourthArg = arg4;
    }

    /**
     * Label 2 only. navController is stored in arg$1 and target in receiver, the opposite of label
     * 1, where the NavHostController sits in receiver.
     */
    public SuspendTask2(NavHostController navController, Object target, MutableState pendingState, MutableState restoredState, PlayerState playerState, Continuation resultSink) {
        super(2, resultSink);
        this.resumeLabel = 2;
        this.arg$1 = navController;
        this.receiver = target;
        this.second$1 = pendingState;
        this.thirdArg = restoredState;
        this.fourthArg = playerState;
    }

    /**
     * Casts the value for the current label, builds a fresh task through m and runs o on it.
     * Labels 4 and 5 return what o produced. Every other label discards it and returns unitValue.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        byte resumeLabel = this.resumeLabel;
        Unit unitValue = Unit.INSTANCE;
        switch (resumeLabel) {
            case 1:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    ((SuspendTask2) create((Continuation) completion, scope)).invokeSuspend(unitValue);
                    return unitValue;
                }
            case 2:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    ((SuspendTask2) create((Continuation) completion, scope)).invokeSuspend(unitValue);
                    return unitValue;
                }
            case 3:
                {
                    MutablePreferences preferences = (MutablePreferences) value;
                    ((SuspendTask2) create((Continuation) completion, preferences)).invokeSuspend(unitValue);
                    return unitValue;
                }
            case 4:
                {
                    int intValue = ((Number) value).intValue();
                    // The int is boxed again on the way into m, but m ignores the value for label
                    // 4.
                    return ((SuspendTask2) create((Continuation) completion, intValue)).invokeSuspend(unitValue);
                }
            case 5:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    return ((SuspendTask2) create((Continuation) completion, scope)).invokeSuspend(unitValue);
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    ((SuspendTask2) create((Continuation) completion, scope)).invokeSuspend(unitValue);
                    return unitValue;
                }
        }
    }

    /**
     * Always returns a new task, so the fields of this one are never changed. Labels 0, 3, 5 and 6
     * put the value into the copy's receiver. Labels 1, 2, 4 and 7 ignore the value and keep this
     * task's receiver.
     */
    @Override
    public final Continuation create(Continuation resultSink, Object value) {
        byte resumeLabel = this.resumeLabel;
        switch (resumeLabel) {
            case 1:
                return new SuspendTask2((NavHostController) receiver, (RepositoryInput) arg$1, (PlayerState) second$1, (MutableState) thirdArg, (MutableState) fourthArg, resultSink, (byte) 1);
            case 2:
                // Goes through the label-2 constructor, which puts navController back into arg$1
                // and target into receiver.
                return new SuspendTask2((NavHostController) arg$1, receiver, (MutableState) second$1, (MutableState) thirdArg, (PlayerState) fourthArg, resultSink);
            case 3:
                {
                    SuspendTask2 task = new SuspendTask2((String) arg$1, (Long) second$1, (Long) thirdArg, (ng7) fourthArg, resultSink, (byte) 3);
                    task.receiver = value;
                    return task;
                }
            case 4:
                return new SuspendTask2((ChannelRepository3) receiver, (String) arg$1, (StreamEntity) second$1, (SealedValueCodec) thirdArg, (PlaylistSource) fourthArg, resultSink, (byte) 4);
            case 5:
                {
                    SuspendTask2 task = new SuspendTask2((UpdateManifest) arg$1, (UpdateMetadata) second$1, (ApkInstaller) thirdArg, (TaskFunction) fourthArg, resultSink, (byte) 5);
                    task.receiver = value;
                    return task;
                }
            default:
                return new SuspendTask2((OverlayController) receiver, (VisibilityToggle) arg$1, (MutableState) second$1, (MutableState) thirdArg, (MutableState) fourthArg, resultSink, (byte) 7);
        }
    }

    @Override
    public final Object invokeSuspend(Object e) {
        byte resumeLabel = this.resumeLabel;
        switch (resumeLabel) {
            case 1:
                {
                    NavHostController navController = (NavHostController) receiver;
                    NavHostController navigator = navController;
                    ResultChecks.throwOnFailure(e);
                    // Does nothing unless the entitlement is active and the fourthArg value
                    // compares at or above m35.STARTED.
                    if (((Entitlement) ((MutableState) thirdArg).getValue()).isActive()
                            && ((m35) ((MutableState) fourthArg).getValue()).compareTo(m35.STARTED) >= 0) {
                        NavDestination destination = navigator.getCurrentDestination();
                        if (destination != null) {
                            ii7 reflection = hi7.a;
                            if (fz.K(destination, reflection.b(ManageRoute.class))) {
                                RepositoryInput repositoryInput = (RepositoryInput) arg$1;
                                PlayerState playerState = (PlayerState) second$1;
                                // The destination is read again right before it is used.
                                NavDestination currentDestination = navigator.getCurrentDestination();
                                if (currentDestination != null && fz.K(currentDestination, reflection.b(ManageRoute.class))) {
                                    Object entryResult;
                                    try {
                                        // A failed lookup is wrapped in im7 and then treated as no
                                        // session entry, so nothing below runs.
                                        entryResult = navController.getBackStackEntry(reflection.b(SessionHolder.class));
                                    } catch (Throwable failure) {
                                        entryResult = new im7(failure);
                                    }
                                    NavBackStackEntry sessionEntry = (NavBackStackEntry) (entryResult instanceof im7 ? null : entryResult);
                                    if (sessionEntry != null) {
                                        Object handledResult;
                                        try {
                                            handledResult = ((SessionHolder) o82.A0(sessionEntry, hi7.a.b(SessionHolder.class))).handled;
                                        } catch (Throwable failure) {
                                            handledResult = new im7(failure);
                                        }
                                        // a route that cannot be read counts as handled
                                        Boolean fallback = Boolean.TRUE;
                                        boolean handled = (Boolean) (handledResult instanceof im7 ? fallback : handledResult);
                                        // Release and reset happen whenever a session entry
                                        // exists, before any navigation decision.
                                        repositoryInput.release();
                                        if (playerState != null) {
                                            playerState.reset();
                                        }
                                        // If the route is not handled and an UnlockedMarker entry
                                        // can be found, the code pops back to it and returns. In
                                        // every other case, including handled routes, it navigates
                                        // to the marker below.
                                        if (!handled) {
                                            Object markerResult;
                                            try {
                                                markerResult = navController.getBackStackEntry(hi7.a.b(UnlockedMarker.class));
                                            } catch (Throwable failure) {
                                                markerResult = new im7(failure);
                                            }
                                            if (!(markerResult instanceof im7)) {
                                                // the unlocked screen is already on the back stack: pop back to it
                                                ii7 reflection2 = hi7.a;
                                                if (navController.popBackStack(reflection2.b(SessionHolder.class), true, false)) {
                                                    NavDestination topDestination = navigator.getCurrentDestination();
                                                    if (topDestination != null) {
                                                        // The saved-state key is written only when the top
                                                        // destination after the pop is the UnlockedMarker
                                                        // screen.
                                                        if (fz.K(topDestination, reflection2.b(UnlockedMarker.class))) {
                                                            NavBackStackEntry currentEntry = navigator.getCurrentBackStackEntry();
                                                            if (currentEntry != null) {
                                                                SavedStateHandle savedState = currentEntry.getSavedStateHandle();
                                                                if (savedState != null) {
                                                                    savedState.set("homeDoneChip", "UNLOCKED");
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        UnlockedMarker marker = UnlockedMarker.INSTANCE;
                                        navController.navigate(marker, new ActionDispatcher8((byte) 26));
                                    }
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Unit unitValue = Unit.INSTANCE;
                    Object target = receiver;
                    MutableState pendingState = (MutableState) second$1;
                    ResultChecks.throwOnFailure(e);
                    NavHostController navController = (NavHostController) arg$1;
                    NavDestination destination = navController.getCurrentDestination();
                    if (destination != null) {
                        // Acts only while the current destination is LazyValue2.
                        if (fz.K(destination, hi7.a.b(LazyValue2.class))) {
                            // The pending value moves into restoredState only when the target is
                            // UnlockedMarker and there is a pending value. pendingState is cleared
                            // either way.
                            if (ObjectsUtil.areEqual(target, UnlockedMarker.INSTANCE) && pendingState.getValue() != null) {
                                ((MutableState) thirdArg).setValue(pendingState.getValue());
                            }
                            pendingState.setValue(null);
                            PlayerState playerState = (PlayerState) fourthArg;
                            if (playerState != null) {
                                playerState.reset();
                            }
                            navController.navigate(target, new ActionDispatcher6((byte) 6));
                        }
                    }
                    return unitValue;
                }
            case 3:
                {
                    Long seenAt = (Long) thirdArg;
                    MutablePreferences editor = (MutablePreferences) receiver;
                    ResultChecks.throwOnFailure(e);
                    n37 planKey = SubscriptionKeys.plan;
                    String previousPlan = (String) editor.get(planKey);
                    String plan = (String) arg$1;
                    editor.set(planKey, plan);
                    // A change from yearly to none sets the lapse flag. A change to yearly or
                    // lifetime clears it. Every other transition leaves the flag as it was.
                    if (ObjectsUtil.areEqual(previousPlan, "yearly") && ObjectsUtil.areEqual(plan, "none")) {
                        editor.set(SubscriptionKeys.yearlyLapsed, Boolean.TRUE);
                    } else if (ObjectsUtil.areEqual(plan, "yearly") || ObjectsUtil.areEqual(plan, "lifetime")) {
                        editor.set(SubscriptionKeys.yearlyLapsed, Boolean.FALSE);
                    }
                    Long expiresAt = (Long) second$1;
                    // A null expiry removes the stored key rather than storing null.
                    if (expiresAt != null) {
                        editor.set(SubscriptionKeys.expiresAt, expiresAt);
                    } else {
                        editor.remove(SubscriptionKeys.expiresAt);
                    }
                    if (seenAt != null) {
                        // keep the latest timestamp ever stored
                        n37 latestSeenKey = SubscriptionKeys.latestSeenAt;
                        Long storedSeenAt = (Long) editor.get(latestSeenKey);
                        // For example, stored 1700 and incoming 1500 keep 1700. A missing stored
                        // value counts as 0, so any non-negative seenAt is written on first use.
                        long max = Math.max(storedSeenAt != null ? storedSeenAt.longValue() : 0L, seenAt.longValue());
                        editor.set(latestSeenKey, new Long(max));
                    }
                    ((ng7) fourthArg).r = SubscriptionKeys.read(editor);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ResultChecks.throwOnFailure(e);
                    String streamId = (String) arg$1;
                    StreamEntity stream = (StreamEntity) second$1;
                    SealedValueCodec codec = (SealedValueCodec) thirdArg;
                    String defaultReferer = ((RemotePlaylistSource) fourthArg).defaultReferer;
                    AddressRequest encryptedUrl = stream.encryptedUrl;
                    // Returns null when the URL is absent or fails to decode.
                    if (encryptedUrl != null) {
                        String url = codec.decode(encryptedUrl, AddressKey.STREAM_URL);
                        if (url != null) {
                            AddressRequest encryptedReferrer = stream.encryptedReferrer;
                            String referrerValue;
                            if (encryptedReferrer != null) {
                                referrerValue = codec.decode(encryptedReferrer, AddressKey.STREAM_REFERRER);
                                // An encrypted referrer that fails to decode rejects the whole
                                // stream. An absent referrer just passes null.
                                if (referrerValue == null) {
                                    return null;
                                }
                            } else {
                                referrerValue = null;
                            }
                            String playlistReferer = stream.referer;
                            // The stream's own referer takes precedence over the source's default.
                            HeaderProvider headers = ObjectsUtil.headersOf(playlistReferer != null ? playlistReferer : defaultReferer, referrerValue);
                            StreamAddress address = StreamAddresses.parse(url);
                            return new StreamRequest(streamId, url, headers, address, null, 0L, 2032);
                        }
                    }
                    return null;
                }
            case 5:
                {
                    RemovalReason transientReason = RemovalReason.TRANSIENT;
                    RemovalReason serverDrop = RemovalReason.SERVER_DROP;
                    ApkInstaller installer = (ApkInstaller) thirdArg;
                    CoroutineScope scope = (CoroutineScope) receiver;
                    ResultChecks.throwOnFailure(e);
                    UpdateManifest manifest = (UpdateManifest) arg$1;
                    String apkUrl = manifest.apkUrl;
                    UpdateMetadata metadata = (UpdateMetadata) second$1;
                    // The URL is checked before any file or network work starts.
                    if (!PlayerTrackUtils.isAllowedUrl(metadata, apkUrl)) {
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=bad_url");
                        return new FailedResult2(serverDrop, "bad_url");
                    }
                    byte[] expectedSha;
                    try {
                        String sha256Hex = manifest.sha256;
                        if (!UpdateValidation.SHA256_HEX.f(sha256Hex)) {
                            throw new IllegalArgumentException("invalid sha256 hex");
                        }
                        // Two hex characters make each byte, so i reads characters 2i and 2i+1.
                        // For example, "a1" gives 0xa << 4 | 0x1 = 0xa1, stored as byte -95.
                        expectedSha = new byte[32];
                        for (int i = 0; i < 32; i++) {
                            int offset = i << 1;
                            expectedSha[i] = (byte) (Character.digit(sha256Hex.charAt(offset), 16) << 4
                                    | Character.digit(sha256Hex.charAt(offset + 1), 16));
                        }
                    } catch (IllegalArgumentException invalidHex) {
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=invalid_sha256");
                        return new FailedResult2(serverDrop, "invalid_sha256");
                    }
                    // prepare runs before cacheDir is read.
                    installer.prepare();
                    File cacheDir = installer.cacheDir;
                    File updatesDir = new File(cacheDir, "sideload-updates");
                    // mkdirs is only attempted when the folder is missing. Failing to create it is
                    // reported as transient.
                    if (!updatesDir.exists() && !updatesDir.mkdirs()) {
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=cache_dir");
                        return new FailedResult2(transientReason, "cache_dir");
                    }
                    // The download is written under the pending name. Only after the hash and
                    // verification checks pass is it renamed to apkFile.
                    File pendingFile = new File(updatesDir, "update-pending.apk");
                    File apkFile = new File(updatesDir, "tvapp-update.apk");
                    CancelToken cancelToken = new CancelToken();
                    // When the scope has a job, cancelling it triggers cancelToken. The handle is
                    // disposed in finally on every path.
                    mh4 job = (mh4) scope.O().V(s9.i0);
                    u52 completionHandle;
                    if (job != null) {
                        completionHandle = job.b0(new CancelListener(cancelToken, (byte) 1));
                    } else {
                        completionHandle = null;
                    }
                    // set once the verified apk has been moved into place; otherwise both files are removed
                    boolean committed = false;
                    try {
                        HttpClient httpClient = (HttpClient) installer.clientProvider.get();
                        String url = manifest.apkUrl;
                        DownloadRequest downloadRequest = new DownloadRequest(metadata, (byte) 1);
                        TaskFunction progress = (TaskFunction) fourthArg;
                        DownloadTask downloadTask = new DownloadTask(installer, pendingFile, progress, scope, (byte) 13);
                        // MessageDigest.isEqual compares the whole array without exiting early.
                        // Verification of the file only runs after this hash matches.
                        if (!MessageDigest.isEqual(expectedSha,
                                (byte[]) DownloadService.download(httpClient, url, downloadRequest, 3,
                                        "TvApp/1.0 (Android TV)", cancelToken, downloadTask, 80))) {
                            Log.w("TvApp/Update", "apk-fail host=updates.example err=sha256");
                            return new FailedResult2(serverDrop, "sha256");
                        }
                        VerifyResult verifyResult = installer.verifier.verify(pendingFile);
                        if (!verifyResult.equals(VerifySuccess.INSTANCE)) {
                            // Any result other than success or VerifyFailure throws j81.
                            if (!(verifyResult instanceof VerifyFailure)) {
                                throw new j81();
                            }
                            Log.w("TvApp/Update", "apk-fail host=updates.example err=" + ((VerifyFailure) verifyResult).reason);
                            String reason = ((VerifyFailure) verifyResult).reason;
                            return new FailedResult2(serverDrop, reason);
                        }
                        if (apkFile.exists()) {
                            // renameTo does not reliably replace an existing file, so the old apk
                            // is deleted first.
                            apkFile.delete();
                        }
                        if (!pendingFile.renameTo(apkFile)) {
                            Log.w("TvApp/Update", "apk-fail host=updates.example err=rename");
                            return new FailedResult2(transientReason, "rename");
                        }
                        // Set only after the rename succeeds, so the cleanup in finally keeps the
                        // installed file.
                        committed = true;
                        return new CompletedResult(apkFile);
                    } catch (CancellationException cancellation) {
                        // Rethrown so that the generic Exception handler below cannot turn a
                        // cancellation into a failure result.
                        throw cancellation;
                    } catch (ApkSizeLimitException sizeLimit) {
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=size_cap");
                        return new FailedResult2(serverDrop, "size_cap");
                    } catch (EmptyApkException emptyApk) {
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=empty_apk");
                        return new FailedResult2(serverDrop, "empty_apk");
                    } catch (DownloadException downloadError) {
                        // A CANCELED error becomes a cancellation only when this task's own token
                        // fired. Otherwise it is reported as "canceled" with a transient reason.
                        if (downloadError.kind == DownloadErrorKind.CANCELED && cancelToken.isCancelled()) {
                            throw new CancellationException("apk download cancelled");
                        }
                        String errorCode;
                        // Codes are picked by ordinal, so reordering DownloadErrorKind changes
                        // both the error codes and the reasons below.
                        switch (downloadError.kind.ordinal()) {
                            case 0:
                                errorCode = "bad_url";
                                break;
                            case 1:
                                errorCode = "dns";
                                break;
                            case 2:
                                errorCode = "connect";
                                break;
                            case 3:
                                errorCode = "timeout";
                                break;
                            case 4:
                                errorCode = "tls";
                                break;
                            case 5:
                                {
                                    Integer httpStatus = downloadError.httpStatus;
                                    // A missing status yields "http_0".
                                    errorCode = "http_" + (httpStatus != null ? httpStatus.intValue() : 0);
                                    break;
                                }
                            case 6:
                                errorCode = "redirects";
                                break;
                            case 7:
                                errorCode = "canceled";
                                break;
                            case 8:
                                errorCode = "io";
                                break;
                            default:
                                throw new j81();
                        }
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=".concat(errorCode));
                        // Failures are transient by default. Bad URLs and redirect errors are
                        // reported as server drops.
                        RemovalReason failureReason = transientReason;
                        switch (downloadError.kind.ordinal()) {
                            case 0:
                            case 6:
                                failureReason = serverDrop;
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 7:
                            case 8:
                                break;
                            case 5:
                                {
                                    Integer httpStatus = downloadError.httpStatus;
                                    int statusCode;
                                    if (httpStatus != null) {
                                        statusCode = httpStatus;
                                    } else {
                                        statusCode = 0;
                                    }
                                    // client errors are not retried, except for rate limiting
                                    if (400 <= statusCode && statusCode < 500 && statusCode != 429) {
                                        failureReason = serverDrop;
                                    }
                                    break;
                                }
                            default:
                                throw new j81();
                        }
                        return new FailedResult2(failureReason, errorCode);
                    } catch (IOException ioError) {
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=disk_io");
                        return new FailedResult2(transientReason, "disk_io");
                    } catch (Exception unexpected) {
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=".concat(unexpected.getClass().getSimpleName()));
                        return new FailedResult2(transientReason, "unexpected");
                    } finally {
                        if (completionHandle != null) {
                            completionHandle.a();
                        }
                        if (!committed) {
                            try {
                                pendingFile.delete();
                            } catch (Throwable ignored) {}
                            try {
                                apkFile.delete();
                            } catch (Throwable ignored) {}
                        }
                    }
                }
            default:
                {
                    ResultChecks.throwOnFailure(e);
                    State overlayState = (MutableState) second$1;
                    // Runs only when a dismiss was requested, in this order: dismiss, clear the
                    // flag, hide, restore focus.
                    if (((OverlayState) overlayState.getValue()).dismissRequested) {
                        ((OverlayController) receiver).dismiss();
                        ((MutableState) thirdArg).setValue(false);
                        ((VisibilityToggle) arg$1).setVisible(false);
                        ((Deferred2) ((MutableState) fourthArg).getValue()).restoreFocus();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
