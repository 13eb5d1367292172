/*
 * Checks the hash-mismatch path of the update download from end to end. A MockWebServer on
 * loopback serves 4096 bytes, and the app's outside-host port is pointed at it through a system
 * property. A release whose sha256 field is not given for those bytes is saved and offered.
 * Pressing the chip with install permission starts the download. The test then waits for the
 * manager to post an event and checks the request path, the DOWNLOAD_FAILED event, the idle
 * install state, the cleared update info and the absent pending file.
 */
package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The self-update's download from the graph's UpdateManager (SuspendTask kind 18 over SuspendTask2 label 5): an APK whose
 * SHA-256 is not the manifest's is the release's fault, so the release is dropped, nothing stays on disk and the
 * user is told the download failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdateDownloadTest {
    @Test
    fun anApkWhoseHashIsNotTheManifestsDropsTheRelease() {
        val server = MockWebServer()
        // A fixed body of 4096 bytes, all 7. The release below carries an unrelated hash field, so
        // verifying this body against it must fail.
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(4096) { 7 })))
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Cleared again in finally, so later tests do not inherit this server's port.
        System.setProperty(OutsideHosts.PORT_PROPERTY, server.port.toString())
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            // A sideloaded install that may install packages.
            shadowOf(activity.packageManager).setInstallSourceInfo(activity.packageName, null, null)
            shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
            val graph = AppGraphImpl(NavInflater(activity.application, 0.toShort()))
            val manager = (graph.thirdStartupDependencyProvider.get() as UpdatePresenter).state
            val release = UpdateManifest(1030001L, "1.3.1", "http://127.0.0.1:${server.port}/a.apk", "0123456789abcdef".repeat(4), emptySet<String>())
            runBlocking { manager.repository.save(System.currentTimeMillis(), release) }
            awaitState(manager) { it is Available }

            // Install permission is granted here, so the press starts the download; the request
            // assertion below confirms it reached the server.
            manager.onChipClick()
            // This predicate ignores the state passed to it and reads the event flow instead.
            // Waiting ends once any event appears or 10 seconds pass.
            awaitState(manager) { manager.mutableEvents.value != null }

            // takeRequest returns null after 5 seconds without a request, so a download that never
            // started fails here as a null path.
            assertEquals("/a.apk", server.takeRequest(5, TimeUnit.SECONDS)?.path)
            assertSame(UpdateEvent.DOWNLOAD_FAILED, (manager.mutableEvents.value as EventWrapper).kind)
            assertSame(IdleState, manager.mutableInstallState.value)
            assertNull(manager.mutableUpdateInfo.value)
            assertFalse(File(activity.cacheDir, "sideload-updates/update-pending.apk").exists())
        } finally {
            System.clearProperty(OutsideHosts.PORT_PROPERTY)
            server.shutdown()
        }
    }

    /**
     * Idles the main looper and sleeps 10 ms between checks, giving work on other threads such as
     * the download time to progress. On timeout it returns quietly and leaves the failure to the
     * caller's assertions.
     */
    private fun awaitState(manager: UpdateManager, done: (Any?) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(manager.mutableInstallState.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
