/*
 * Dispatches one argument to one of three handlers picked by the state byte. The handlers are a
 * route-restore effect that yields a NavigationHost, a writer that streams a response body to a
 * file and returns its SHA-256 digest, and a VOD stream fetch. Each branch casts the four Object
 * fields back to the types its constructor stored. Any other state throws
 * IllegalArgumentException, and every throwable leaves invoke unwrapped through sneakyThrow.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Runs one of several small handlers picked by the state byte. State 1 is the route-restore effect of
 * RouteKeys.renderContent (a disposable effect): it gives the route restorer the key and an owner over the latest
 * content callback, and takes them back when it leaves (DispatchTask4 kind 29). State 13 writes a self-update's APK
 * body to its file (SuspendTask2 label 5: at most 150 MiB, progress in whole percent, the SHA-256 of the bytes written).
 * State 15 reads the VOD import's films (OfflineImporter). The other states wait in
 * StateMachineTaskCases (pending).
 */
public final class StateMachineTask implements Invokable {
    public final byte state;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * State 1. secondArg is the saved route state handed to both the restorer and the host.
     */
    public StateMachineTask(RouteRestorer firstArg, Object secondArg, MutableState thirdArg, NavController fourthArg) {
        this.state = (byte) 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /** State 15: the VOD import's film list read, under the kind's import session (its builder was lost; OfflineImporter builds it). */
    public StateMachineTask(OfflineImporter firstArg, CancelToken secondArg, FailureValue thirdArg, ImportTimingSession fourthArg) {
        this.state = (byte) 15;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Parameters come in the order firstArg, thirdArg, secondArg, fourthArg, which differs from
     * the field order, and state is taken as given.
     */
    public StateMachineTask(Object firstArg, Object thirdArg, Object secondArg, Object fourthArg, byte state) {
        this.state = state;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.state) {
                case 1:
                    RouteRestorer routeRestorer = (RouteRestorer) this.firstArg;
                    MutableState isNavigating = (MutableState) this.thirdArg;
                    NavController navController = (NavController) this.fourthArg;
                    DisposableEffectScope dataHolder = (DisposableEffectScope) obj;
                    // Owner2 wraps the navigating flag, and the restorer receives it as its
                    // navigator.
                    Owner2 owner2 = new Owner2(isNavigating, (byte) 2);
                    Object savedState = this.secondArg;
                    DispatchTask4 restoreTask = null;
                    // With no restorer, nothing is registered and the NavigationHost gets a null
                    // restore task.
                    if (routeRestorer != null) {
                        routeRestorer.pendingState = savedState;
                        routeRestorer.navigator = owner2;
                        restoreTask = new DispatchTask4(routeRestorer, owner2, (byte) 29);
                    }
                    return new NavigationHost(dataHolder, restoreTask, isNavigating, navController, savedState);
                case 13:
                    ApkInstaller apkInstaller = (ApkInstaller) this.firstArg;
                    File file = (File) this.thirdArg;
                    Invokable taskFunction = (Invokable) this.secondArg;
                    CoroutineScope downloadScope = (CoroutineScope) this.fourthArg;
                    ResponseBody downloadBody = (ResponseBody) obj;
                    // contentLength is -1 when the body's length is unknown, so this early check
                    // only rejects a declared size over the limit.
                    long contentLength = downloadBody.contentLength();
                    apkInstaller.getClass();
                    if (contentLength > 157286400) {
                        throw new InvalidStateException();
                    }
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    byte[] buffer = new byte[16384];
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    long totalRead = 0;
                    int lastPercent = -1;
                    try {
                        InputStream byteStream = downloadBody.byteStream();
                        try {
                            while (true) {
                                // Checks for coroutine cancellation before every read, so a
                                // cancelled download stops between chunks with the exception from
                                // ensureActive.
                                JobKt.ensureActive(downloadScope.getCoroutineContext());
                                int read = byteStream.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                if (read != 0) {
                                    totalRead += read;
                                    // The limit is checked again on the running total, because a
                                    // missing or wrong declared length would not stop an oversized
                                    // body.
                                    if (totalRead > 157286400) {
                                        throw new InvalidStateException();
                                    }
                                    messageDigest.update(buffer, 0, read);
                                    fileOutputStream.write(buffer, 0, read);
                                    if (contentLength > 0) {
                                        // Example: a contentLength of 2000 and a totalRead of 500
                                        // give 25. The callback fires only when the whole percent
                                        // changes.
                                        int percent = Coroutines.coerceIn((int) ((100 * totalRead) / contentLength), 0, 100);
                                        if (percent != lastPercent) {
                                            taskFunction.apply(percent);
                                            lastPercent = percent;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable readError) {
                            // On a read failure the input stream is closed with the error kept as
                            // the primary throwable, and then the error is rethrown.
                            CloseUtils.closeFinally(byteStream, readError);
                            throw readError;
                        }
                        byteStream.close();
                        fileOutputStream.flush();
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            // The output stream is closed on any failure before the throwable
                            // propagates.
                            CloseUtils.closeFinally(fileOutputStream, th);
                        }
                    }
                    fileOutputStream.close();
                    // A body that yielded no bytes fails even though the file was already created.
                    if (totalRead <= 0) {
                        throw new EmptyDownloadException();
                    }
                    // Reports 100 if the loop never reached it, for example when the length was
                    // unknown and lastPercent stayed -1.
                    if (lastPercent < 100) {
                        taskFunction.apply(100);
                    }
                    // The digest covers exactly the bytes written to the file.
                    return messageDigest.digest();
                case 15:
                    OfflineImporter offlineImporter = (OfflineImporter) this.firstArg;
                    FailureValue failureValue = (FailureValue) this.thirdArg;
                    CancelToken cancelToken2 = (CancelToken) this.secondArg;
                    ImportTimingSession importTimingSession = (ImportTimingSession) this.fourthArg;
                    Invokable invokable = (Invokable) obj;
                    // Passes the importer's dispatcher, the request, the cancel token, the
                    // session's timing and the given callback straight to fetchVodStreams.
                    return ContentClient.fetchVodStreams(offlineImporter.dispatcher, failureValue, cancelToken2, importTimingSession.timing, invokable);
                default:
                    // States other than 1, 13 and 15 are rejected here, with the state in the
                    // message.
                    throw new IllegalArgumentException("StateMachineTask state " + this.state + " is in StateMachineTaskCases");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
