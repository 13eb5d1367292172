package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import okhttp3.ResponseBody;

/**
 * Writes a self-update download's body to its file: at most 157286400 bytes (150 MiB), stopping
 * when the download's scope is cancelled, reporting whole percentages to the progress function,
 * and returning the SHA-256 of exactly the bytes written. It was StateMachineTask's kind 13.
 */
public final class ApkBodyWriter implements Invokable {
    public final ApkInstaller installer;
    public final File file;
    public final Invokable progress;
    public final CoroutineScope downloadScope;

    public ApkBodyWriter(ApkInstaller installer, File file, Invokable progress, CoroutineScope downloadScope) {
        this.installer = installer;
        this.file = file;
        this.progress = progress;
        this.downloadScope = downloadScope;
    }

    @Override
    public Object invoke(Object obj) {
        try {
            return write((ResponseBody) obj);
        } catch (Throwable e) {
            // A write's I/O failure reaches the download's caller unchanged, as the Kotlin body threw it.
            throw ApkBodyWriter.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private byte[] write(ResponseBody downloadBody) throws Throwable {
                    ApkInstaller apkInstaller = this.installer;
                    File file = this.file;
                    Invokable taskFunction = this.progress;
                    CoroutineScope downloadScope = this.downloadScope;
                    long contentLength = downloadBody.contentLength();
                    apkInstaller.getClass();
                    // The declared length is checked against the cap of 157286400 bytes (150 MiB)
                    // before anything is written; a length of -1 or 0 passes.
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
                                // Cancellation is checked before every read, so a cancelled scope
                                // stops the copy between chunks.
                                JobKt.ensureActive(downloadScope.getCoroutineContext());
                                int read = byteStream.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                if (read != 0) {
                                    totalRead += read;
                                    // The running total is checked again because the declared
                                    // length can be missing or wrong; the chunk that crosses the
                                    // cap is neither hashed nor written.
                                    if (totalRead > 157286400) {
                                        throw new InvalidStateException();
                                    }
                                    messageDigest.update(buffer, 0, read);
                                    fileOutputStream.write(buffer, 0, read);
                                    // Progress is reported only when the length is known; 4096 of
                                    // 16384 bytes gives 25, and a value is reported only when the
                                    // percentage changes.
                                    if (contentLength > 0) {
                                        int percent = Coroutines.coerceIn((int) ((100 * totalRead) / contentLength), 0, 100);
                                        if (percent != lastPercent) {
                                            taskFunction.apply(percent);
                                            lastPercent = percent;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable readError) {
                            // Closes the stream while keeping the read error as the primary
                            // exception.
                            CloseUtils.closeFinally(byteStream, readError);
                            throw readError;
                        }
                        byteStream.close();
                        fileOutputStream.flush();
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            // Closes the output file on failure, keeping the original error as the
                            // primary exception.
                            CloseUtils.closeFinally(fileOutputStream, th);
                        }
                    }
                    fileOutputStream.close();
                    // A download that produced no bytes fails even if the stream ended normally.
                    if (totalRead <= 0) {
                        throw new EmptyDownloadException();
                    }
                    // Always ends with 100, including when the length was unknown and no progress
                    // was reported.
                    if (lastPercent < 100) {
                        taskFunction.apply(100);
                    }
                    // The result is the SHA-256 of exactly the bytes written to the file.
                    return messageDigest.digest();
    }
}
