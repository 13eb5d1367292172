package unnamed;

import java.io.File;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The self-update's download area: the HTTP client (read through its provider when a download
 * starts), the cache folder whose "sideload-updates" folder holds the download while it is written
 * ("update-pending.apk") and once verified ("tvapp-update.apk"), the dispatcher downloads run on,
 * and the verifier a downloaded APK must pass before it is renamed into place. As a function it is
 * the update store's follow-up clean-up: the downloaded files go.
 */
public final class ApkInstaller implements Supplier2 {
    public final Supplier2 clientProvider;
    public final File cacheDir;
    public final CoroutineDispatcher dispatcher;
    public final ApkVerifier verifier;

    public ApkInstaller(Supplier2 clientProvider, File cacheDir, CoroutineDispatcher dispatcher, ApkVerifier verifier) {
        this.clientProvider = clientProvider;
        this.cacheDir = cacheDir;
        this.dispatcher = dispatcher;
        this.verifier = verifier;
    }

    private File updatesDir() {
        return new File(cacheDir, "sideload-updates");
    }

    /** Before a download: a partial file that an interrupted download left behind is removed. */
    public final void prepare() {
        new File(updatesDir(), "update-pending.apk").delete();
    }

    /** Removes the partial and the verified download, after a failed or abandoned install. */
    public final void cleanUp() {
        File dir = updatesDir();
        new File(dir, "update-pending.apk").delete();
        new File(dir, "tvapp-update.apk").delete();
    }

    @Override
    public final Object invoke() {
        cleanUp();
        return Unit.INSTANCE;
    }
}
