/*
 * Runs one of two suspend bodies chosen by resumeLabel; invoke, create and invokeSuspend each
 * throw IllegalArgumentException for any other label. invoke builds a fresh task through create
 * and runs invokeSuspend on it with Unit. create copies the stored arguments into a new instance
 * and, for label 5, sets the incoming CoroutineScope as receiver. Label 1 checks the entitlement
 * and lifecycle states; on the manage route with an unlock entry on the back stack, it releases
 * the repository input, stops playback and returns navigation to the home screen. Label 5
 * validates the update URL, parses the expected SHA-256 and downloads the APK into a pending file.
 * It then checks the digest and runs the installer's verifier, and finally renames the file into
 * place, returning CompletedResult or a FailedResult2 with a reason and an error code.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import okhttp3.OkHttpClient;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Reflection;
import androidx.navigation.NavBackStackEntryKt;

/**
 * One task type whose behaviour is chosen by resumeLabel. The four Object fields hold arguments whose
 * real types depend on the label, so the casts must stay in step with the constructors. Label 1 is the
 * manage route's session handling (the shell runs it as the entitlement or the lifecycle changes: AppNavHost), label 5
 * the self-update's APK download (UpdateManager's download runs it on the installer's dispatcher); the other
 * labels name classes or members with no file yet and are split off into SuspendTask2Cases (pending/).
 */
public final class SuspendTask2 extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * Only 1 and 5 are handled. Construction accepts any byte, but the first call to invoke,
     * create or invokeSuspend with another value throws IllegalArgumentException.
     */
    public final byte resumeLabel;
    public final Object arg$1;
    /**
     * Label 1 gets the NavHostController here from its constructor. Label 5 gets the
     * CoroutineScope, which create assigns after construction, so the field cannot be final.
     */
    public Object receiver;
    public final Object second$1;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Label 5 takes the manifest, the metadata, the installer and the progress function; receiver
     * stays null until create copies the incoming scope into it.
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
     * This constructor takes receiver up front. Label 1 uses it and carries receiver over from the current task
     * instead of taking it from the value.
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

    /** Builds a fresh task for the scope and runs it; label 5 returns what it produced, label 1 discards it. */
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
            case 5:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    // Hands the download outcome, a CompletedResult or a FailedResult2, back to
                    // the caller. A CancellationException thrown by the body passes straight
                    // through.
                    return ((SuspendTask2) create((Continuation) completion, scope)).invokeSuspend(unitValue);
                }
            default:
                throw new IllegalArgumentException("SuspendTask2 label " + resumeLabel + " is in SuspendTask2Cases");
        }
    }

    /** Always returns a new task, so the fields of this one are never changed. */
    @Override
    public final Continuation create(Continuation resultSink, Object value) {
        byte resumeLabel = this.resumeLabel;
        switch (resumeLabel) {
            case 1:
                // Copies every argument and casts each to its label 1 type. The value argument is
                // ignored, so receiver stays the NavHostController.
                return new SuspendTask2((NavHostController) receiver, (RepositoryInput) arg$1, (ZapController) second$1, (MutableState) thirdArg, (MutableState) fourthArg, resultSink, (byte) 1);
            case 5:
                {
                    SuspendTask2 task = new SuspendTask2((UpdateManifest) arg$1, (UpdateMetadata) second$1, (ApkInstaller) thirdArg, (Invokable) fourthArg, resultSink, (byte) 5);
                    // The scope passed to invoke becomes receiver. The label 5 body takes its Job
                    // and coroutine context from it.
                    task.receiver = value;
                    return task;
                }
            default:
                throw new IllegalArgumentException("SuspendTask2 label " + resumeLabel + " is in SuspendTask2Cases");
        }
    }

    /**
     * Both bodies call ResultChecks.throwOnFailure on the resumed value first, so a failed resume
     * throws instead of navigating or downloading.
     */
    @Override
    public final Object invokeSuspend(Object e) {
        byte resumeLabel = this.resumeLabel;
        switch (resumeLabel) {
            case 1:
                {
                    NavHostController navController = (NavHostController) receiver;
                    NavHostController navigator = navController;
                    ResultChecks.throwOnFailure(e);
                    // Does nothing unless the entitlement is active (unlocked) and the lifecycle state
                    // in fourthArg compares at or above STARTED.
                    if (((Entitlement) ((MutableState) thirdArg).getValue()).isUnlocked()
                            && ((Lifecycle.State) ((MutableState) fourthArg).getValue()).compareTo(Lifecycle.State.STARTED) >= 0) {
                        NavDestination destination = navigator.getCurrentDestination();
                        if (destination != null) {
                            // Everything below runs only while the current destination is the
                            // manage route. The destination is read again and checked once more
                            // before the back stack lookup.
                            if (NavDestination.Companion.hasRoute(destination, Reflection.getOrCreateKotlinClass(ManageRoute.class))) {
                                RepositoryInput repositoryInput = (RepositoryInput) arg$1;
                                ZapController player = (ZapController) second$1;
                                NavDestination currentDestination = navigator.getCurrentDestination();
                                if (currentDestination != null && NavDestination.Companion.hasRoute(currentDestination, Reflection.getOrCreateKotlinClass(ManageRoute.class))) {
                                    Object entryResult;
                                    try {
                                        // A failed lookup is wrapped in Result.Failure and then treated as no
                                        // unlock screen entry, so nothing below runs.
                                        entryResult = navController.getBackStackEntry(Reflection.getOrCreateKotlinClass(UnlockRoute.class));
                                    } catch (Throwable failure) {
                                        entryResult = new Result.Failure(failure);
                                    }
                                    NavBackStackEntry sessionEntry = (NavBackStackEntry) (entryResult instanceof Result.Failure ? null : entryResult);
                                    if (sessionEntry != null) {
                                        Object handledResult;
                                        try {
                                            // Reads the isEntryGate flag from the unlock entry's
                                            // typed route. A decode failure is caught and wrapped
                                            // here rather than thrown out of the body.
                                            handledResult = ((UnlockRoute) NavBackStackEntryKt.toRoute(sessionEntry, Reflection.getOrCreateKotlinClass(UnlockRoute.class))).isEntryGate;
                                        } catch (Throwable failure) {
                                            handledResult = new Result.Failure(failure);
                                        }
                                        // a route that cannot be read counts as handled (the entry gate)
                                        Boolean fallback = Boolean.TRUE;
                                        boolean handled = (Boolean) (handledResult instanceof Result.Failure ? fallback : handledResult);
                                        // Release and reset happen whenever an unlock screen entry
                                        // exists, before any navigation decision.
                                        repositoryInput.release();
                                        if (player != null) {
                                            player.stopPlayback();
                                        }
                                        // If the route is not handled and a HomeRoute entry
                                        // can be found, the code pops back to it and returns. In
                                        // every other case, including handled routes, it navigates
                                        // to Home below as the only entry.
                                        if (!handled) {
                                            Object markerResult;
                                            try {
                                                markerResult = navController.getBackStackEntry(Reflection.getOrCreateKotlinClass(HomeRoute.class));
                                            } catch (Throwable failure) {
                                                markerResult = new Result.Failure(failure);
                                            }
                                            // Example: with handled false and a Home entry
                                            // present, this branch pops the unlock entry and
                                            // everything above it, inclusively and without saving
                                            // state. It then returns Unit whether or not the pop
                                            // succeeded.
                                            if (!(markerResult instanceof Result.Failure)) {
                                                // the unlocked screen is already on the back stack: pop back to it
                                                if (navController.popBackStack(Reflection.getOrCreateKotlinClass(UnlockRoute.class), true, false)) {
                                                    NavDestination topDestination = navigator.getCurrentDestination();
                                                    if (topDestination != null) {
                                                        // The saved-state key is written only when the top
                                                        // destination after the pop is the HomeRoute
                                                        // screen.
                                                        if (NavDestination.Companion.hasRoute(topDestination, Reflection.getOrCreateKotlinClass(HomeRoute.class))) {
                                                            NavBackStackEntry currentEntry = navigator.getCurrentBackStackEntry();
                                                            if (currentEntry != null) {
                                                                SavedStateHandle savedState = currentEntry.getSavedStateHandle();
                                                                if (savedState != null) {
                                                                    // Nothing is written if the pop fails, if no
                                                                    // destination remains, or if a screen other than
                                                                    // Home is on top.
                                                                    savedState.set("homeDoneChip", "UNLOCKED");
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        HomeRoute marker = HomeRoute.INSTANCE;
                                        // Example: with handled true, navigation comes here even
                                        // when a Home entry is present. The same happens with
                                        // handled false when the Home lookup fails.
                                        navController.navigate(marker, new ActionDispatcher8((byte) 26));
                                    }
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // TRANSIENT is used for cache_dir, rename, disk_io, unexpected and most
                    // network codes. SERVER_DROP is used for bad_url, invalid_sha256, sha256,
                    // verifier reasons, size_cap, empty_apk, redirects and 4xx statuses other than
                    // 429.
                    RemovalReason transientReason = RemovalReason.TRANSIENT;
                    RemovalReason serverDrop = RemovalReason.SERVER_DROP;
                    ApkInstaller installer = (ApkInstaller) thirdArg;
                    CoroutineScope scope = (CoroutineScope) receiver;
                    ResultChecks.throwOnFailure(e);
                    UpdateManifest manifest = (UpdateManifest) arg$1;
                    String apkUrl = manifest.url;
                    UpdateMetadata metadata = (UpdateMetadata) second$1;
                    // The URL is checked before any hashing, directory or network work, so a
                    // rejected URL creates no files.
                    if (!metadata.isAllowedUrl(apkUrl)) {
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=bad_url");
                        return new FailedResult2(serverDrop, "bad_url");
                    }
                    byte[] expectedSha;
                    try {
                        String sha256Hex = manifest.sha256;
                        // A digest that fails the pattern is turned into IllegalArgumentException,
                        // so the catch below reports invalid_sha256 before anything is downloaded.
                        if (!ManifestParser.SHA256_PATTERN.matches(sha256Hex)) {
                            throw new IllegalArgumentException("invalid sha256 hex");
                        }
                        expectedSha = new byte[32];
                        for (int i = 0; i < 32; i++) {
                            int offset = i << 1;
                            // Each byte comes from two hex characters. Example: for "ab", digit
                            // gives 10 and 11, so (10 << 4) | 11 = 171, which is stored as the
                            // byte -85.
                            expectedSha[i] = (byte) (Character.digit(sha256Hex.charAt(offset), 16) << 4
                                    | Character.digit(sha256Hex.charAt(offset + 1), 16));
                        }
                    } catch (IllegalArgumentException invalidHex) {
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=invalid_sha256");
                        return new FailedResult2(serverDrop, "invalid_sha256");
                    }
                    installer.prepare();
                    File cacheDir = installer.cacheDir;
                    File updatesDir = new File(cacheDir, "sideload-updates");
                    // An existing directory is reused. If the directory is missing and mkdirs
                    // fails, the body returns cache_dir with the transient reason.
                    if (!updatesDir.exists() && !updatesDir.mkdirs()) {
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=cache_dir");
                        return new FailedResult2(transientReason, "cache_dir");
                    }
                    // The download is written to the pending name. Only a file that passes both
                    // the digest check and the verifier is renamed to the final name.
                    File pendingFile = new File(updatesDir, "update-pending.apk");
                    File apkFile = new File(updatesDir, "tvapp-update.apk");
                    CancelToken cancelToken = new CancelToken();
                    // When the scope has a Job, its completion, whether normal or by cancellation,
                    // cancels the token so a running fetch can stop. Without a Job no hook is
                    // installed and the handle stays null.
                    Job job = scope.getCoroutineContext().get(Job.Key);
                    DisposableHandle completionHandle;
                    if (job != null) {
                        completionHandle = job.invokeOnCompletion(cause -> {
                            cancelToken.cancel();
                            return Unit.INSTANCE;
                        });
                    } else {
                        completionHandle = null;
                    }
                    // set once the verified apk has been moved into place; otherwise both files are removed
                    boolean committed = false;
                    try {
                        OkHttpClient httpClient = (OkHttpClient) installer.clientProvider.get();
                        String url = manifest.url;
                        // The fetch receives the metadata's host check, the literal 3, a user
                        // agent, the token, a callback that throws CancellationException once the
                        // scope is no longer active, and a handler that passes the response body
                        // to downloadTask.
                        Function1<String, Boolean> downloadRequest = metadata::isAllowedHost;
                        Invokable progress = (Invokable) fourthArg;
                        // Built under label 13 with the installer, the pending file, the progress
                        // callback and the scope. The body handler of the fetch invokes it.
                        StateMachineTask downloadTask = new StateMachineTask(installer, pendingFile, progress, scope, (byte) 13);
                        // Compares the bytes returned by the fetch with the 32 expected bytes. Any
                        // difference returns sha256, and the finally block then deletes the
                        // pending file.
                        if (!MessageDigest.isEqual(expectedSha,
                                (byte[]) HttpFetchKt.fetchBody(httpClient, url, downloadRequest, 3,
                                        "TvApp/1.0 (Android TV)", cancelToken, () -> {
                                            JobKt.ensureActive(scope.getCoroutineContext());
                                            return Unit.INSTANCE;
                                        }, response -> downloadTask.invoke(response.body())))) {
                            Log.w("TvApp/Update", "apk-fail host=updates.example err=sha256");
                            return new FailedResult2(serverDrop, "sha256");
                        }
                        // The verifier inspects the file on disk, and it runs only after the
                        // digest has matched.
                        VerifyResult verifyResult = installer.verifier.verify(pendingFile);
                        if (!verifyResult.equals(VerifySuccess.INSTANCE)) {
                            if (!(verifyResult instanceof VerifyFailure)) {
                                // NoWhenBranchMatchedException is a RuntimeException, so the
                                // generic Exception handler below turns an unknown result type
                                // into "unexpected" with the transient reason.
                                throw new NoWhenBranchMatchedException();
                            }
                            Log.w("TvApp/Update", "apk-fail host=updates.example err=" + ((VerifyFailure) verifyResult).reason);
                            String reason = ((VerifyFailure) verifyResult).reason;
                            return new FailedResult2(serverDrop, reason);
                        }
                        // The old APK is deleted first so that the rename does not depend on
                        // File.renameTo replacing an existing file, which it does not promise to
                        // do.
                        if (apkFile.exists()) {
                            apkFile.delete();
                        }
                        if (!pendingFile.renameTo(apkFile)) {
                            Log.w("TvApp/Update", "apk-fail host=updates.example err=rename");
                            return new FailedResult2(transientReason, "rename");
                        }
                        // Set only after the rename succeeds and just before the return, so the
                        // finally block keeps the returned file. Every earlier return or exception
                        // leaves it false, and both files are then deleted.
                        committed = true;
                        return new CompletedResult(apkFile);
                    } catch (CancellationException cancellation) {
                        // Rethrown first so that cancellation is not turned into a failure result
                        // by the generic Exception handler below.
                        throw cancellation;
                    } catch (InvalidStateException sizeLimit) {
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=size_cap");
                        return new FailedResult2(serverDrop, "size_cap");
                    } catch (EmptyDownloadException emptyApk) {
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=empty_apk");
                        return new FailedResult2(serverDrop, "empty_apk");
                    } catch (NetworkException downloadError) {
                        // Example: if the scope was cancelled, the token fired and the fetch
                        // reports CANCELED, so cancellation propagates. A CANCELED error while the
                        // token is still live falls through and is reported as a failure.
                        if (downloadError.reason == NetworkFailure.CANCELED && cancelToken.isCancelled()) {
                            throw new CancellationException("apk download cancelled");
                        }
                        String errorCode;
                        // Codes are picked by ordinal, so reordering NetworkFailure changes
                        // both the error codes and the reasons below.
                        switch (downloadError.reason.ordinal()) {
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
                                    Integer httpStatus = downloadError.httpCode;
                                    // Example: httpCode 404 gives "http_404", and a null code
                                    // gives "http_0".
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
                                // An ordinal outside 0 to 8 throws from inside this catch block,
                                // so the later catch clauses do not see it. It leaves the method
                                // after the finally block runs.
                                throw new NoWhenBranchMatchedException();
                        }
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=".concat(errorCode));
                        RemovalReason failureReason = transientReason;
                        switch (downloadError.reason.ordinal()) {
                            case 0:
                            case 6:
                                // Only ordinals 0 and 6 change the reason here; 1 to 4, 7 and 8
                                // keep transientReason.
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
                                    Integer httpStatus = downloadError.httpCode;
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
                                throw new NoWhenBranchMatchedException();
                        }
                        return new FailedResult2(failureReason, errorCode);
                    } catch (IOException ioError) {
                        // Reached only by IOExceptions that none of the more specific clauses
                        // above matched.
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=disk_io");
                        return new FailedResult2(transientReason, "disk_io");
                    } catch (Exception unexpected) {
                        // Only the exception's simple class name goes to the log; the returned
                        // code is always "unexpected".
                        Log.w("TvApp/Update", "apk-fail host=updates.example err=".concat(unexpected.getClass().getSimpleName()));
                        return new FailedResult2(transientReason, "unexpected");
                    } finally {
                        // Detaches the completion hook so that the token is no longer tied to the
                        // scope's Job after this body ends.
                        if (completionHandle != null) {
                            completionHandle.dispose();
                        }
                        if (!committed) {
                            // Each delete has its own try, so a failure on the pending file still
                            // lets the final file be removed. On failure paths this also removes
                            // an APK left under the final name by an earlier run.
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
                throw new IllegalArgumentException("SuspendTask2 label " + resumeLabel + " is in SuspendTask2Cases");
        }
    }
}
