package unnamed

import android.app.Application
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The self-update's download (J29, SuspendTask2 label 5 as UpdateManager's download runs it): an APK whose
 * SHA-256 is not the manifest's is refused as the release's fault and leaves no file behind.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApkDownloadTest {
    @Test
    fun anApkWhoseHashIsNotTheManifestsIsRefusedAndRemoved() = runBlocking {
        val dir = Files.createTempDirectory("updates").toFile()
        // Answers the APK request in process: no network is touched.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ByteArray(4096) { 7 }.toResponseBody()).build()
        }.build()
        val installer = ApkInstaller(Supplier2 { client }, dir, Dispatchers.IO, null)
        val manifest = UpdateManifest(1030001L, "1.3.1", "https://updates.example/a.apk", "0123456789abcdef".repeat(4), emptySet<String>())
        val progress = Invokable { Unit }

        @Suppress("UNCHECKED_CAST")
        val outcome = withContext(
            Dispatchers.IO,
            SuspendTask2(manifest, UpdateMetadata, installer, progress, null, 5.toByte()) as suspend CoroutineScope.() -> LoadOutcome,
        )

        assertEquals(FailedResult2(RemovalReason.SERVER_DROP, "sha256"), outcome)
        assertFalse(File(dir, "sideload-updates/update-pending.apk").exists())
        assertFalse(File(dir, "sideload-updates/tvapp-update.apk").exists())
    }
}
