package unnamed

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The manage-from-phone screen from the program's start: a paid user (test code pays) with an imported playlist chooses Home's rail phone
 * entry; the manage route shows, and stays, and the phone server runs in manage mode on this machine's network; an
 * import the phone then starts is followed, and once it stored the catalogue the TV goes on to Home.
 */
@RunWith(RobolectricTestRunner::class)
class ManageFromHomeTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val graph get() = app.component.provide() as AppGraphImpl
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\nhttp://127.0.0.1/ard.ts\n"
        server.createContext("/") { exchange ->
            val body = list.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        runBlocking { (graph.pairingLifecycle.get() as RepositoryInput).server.stop() }
        finish(started)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun startOnHome(): MainActivity {
        payForTest(graph)
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null)
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        runBlocking { batch.lastJob!!.join() }
        return Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
    }

    private fun tagged(activity: MainActivity, tag: String) =
        nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun theRailPhoneEntryOpensTheManageRouteAndTheServerManages() {
        val activity = startOnHome()
        val controller = (graph.pairingLifecycle.get() as RepositoryInput).server
        val port = PhoneNetworkStandIn.start(activity, controller)
        awaitUntil({ "Home shows the rail's phone entry" }) { tagged(activity, "leftRail.phone") != null }
        var entry: SemanticsNode? = tagged(activity, "leftRail.phone")
        while (entry != null && entry.config.getOrNull(SemanticsActions.OnClick) == null) entry = entry.parent
        entry!!.config[SemanticsActions.OnClick].action!!.invoke()

        awaitUntil({ "the server runs in manage mode: ${controller.state.value}" }) {
            (controller.state.value as? ServerRunning)?.mode == ServerMode.MANAGE
        }
        assertEquals(ServerRunning(ServerMode.MANAGE, PhoneNetworkStandIn.ADDRESS, port), controller.state.value)
        awaitUntil({ "the manage screen shows" }) { tagged(activity, "importing.headline") != null }
        // The playlist's import ended before the route was entered: the route stays (it goes on only from an import
        // under way).
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(tagged(activity, "importing.headline") != null)

        // The phone imports the playlist again: once it stored the catalogue, the TV goes on to Home.
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null)
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        awaitUntil({ "Home after the phone's import" }) {
            tagged(activity, "importing.headline") == null && tagged(activity, "leftRail.phone") != null
        }
    }
}
