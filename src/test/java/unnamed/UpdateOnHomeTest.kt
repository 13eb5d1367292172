package unnamed

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import app.norverio.update.UpdateCheckWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The self-update on the TV, from the program's start: the update check (the graph's worker) finds a newer release on the update
 * host (a local stand-in that the stand-in setting points the app at), and Home's top bar (a paid user, paid by test
 * code) shows the update chip, which tells the version found.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateOnHomeTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val graph get() = app.component.provide() as AppGraphImpl
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var started: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        finish(started)
        System.clearProperty(OutsideHosts.PORT_PROPERTY)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun serve(path: String, body: String) = server.createContext(path) { exchange ->
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Test
    fun aNewerReleaseShowsTheUpdateChipOnHome() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val port = server.address.port
        serve("/list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\nhttp://127.0.0.1/ard.ts\n")
        serve("/update.json", """{"versionCode":1030001,"versionName":"1.3.1","url":"http://127.0.0.1:$port/a.apk","sha256":"${"0123456789abcdef".repeat(4)}"}""")
        serve("/revoked.json", """{"v":1,"revoked":[]}""")
        server.start()
        System.setProperty(OutsideHosts.PORT_PROPERTY, port.toString())
        // A sideloaded install: no installer recorded.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:$port/list.m3u", null, null))
        val check = TestListenableWorkerBuilder<UpdateCheckWorker>(app).setInputData(workDataOf("only_if_stale" to false))
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { check.doWork() })

        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows the update chip: ${texts(activity)}" }) {
            texts(activity).let { "ARD" in it && "Update available" in it }
        }
        // The chip tells the release the check found.
        val chip = nodes(activity).single { tag(it) == "topBar.update" }
        assertEquals(listOf("Version 1.3.1 is available"), chip.config.getOrNull(SemanticsProperties.ContentDescription))
    }
}
