package unnamed

import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The root shell's multi-view entry over its rail host (MainScreenContent.MainScreen's DispatchTask 28,
 * PlayerState.dispatchMultiScreen): nothing happens until the shell sets its glass action; then the entry closes the
 * rail, marks the multi entry as the rail's current one and runs the action. From the program's start, Home's rail
 * (the root shell around Home) offers the entry while the active source has a saved layout, and it opens multi-view.
 */
@RunWith(RobolectricTestRunner::class)
class RailMultiEntryTest {
    private var started: ActivityController<MainActivity>? = null
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
        ((app.component.provide() as AppGraphImpl).taskHandle.get() as MultiViewController).releaseSession(null)
        finish(started)
        server?.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun theEntryRunsTheGlassActionOnlyWhileTheShellSetsOneAndClosesTheRail() {
        val host = PlayerState()
        val entry = DispatchTask(0, host, PlayerState::class.java, "dispatchMultiScreen", "dispatchMultiScreen()V", 0, 28.toByte())
        host.setLoading(true)
        entry.invoke()
        assertTrue(host.isLoading())
        assertNull(host.pendingItem.value)

        var opened = 0
        val open = Supplier2<Any?> { opened++; UnitValue.INSTANCE }
        GlassBackgroundRequest(open, host, true).invoke()
        entry.invoke()
        assertEquals(1, opened)
        assertFalse(host.isLoading())
        assertEquals(MultiItem, host.pendingItem.value)

        // Without a saved layout the shell takes the action away again, and the entry does nothing.
        GlassBackgroundRequest(open, host, false).invoke()
        entry.invoke()
        assertEquals(1, opened)
    }

    @Test
    fun fromTheStartHomesRailOpensTheSavedLayoutInMultiView() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
        val graph = app.component.provide() as AppGraphImpl
        val served = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also { server = it }
        val local = "http://127.0.0.1:${served.address.port}"
        val playlist = "#EXTM3U\n" + (0..1).joinToString("") { "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",Channel $it\n$local/$it.ts\n" }
        val stream = TsSample.bytes()
        served.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/list.m3u") playlist.toByteArray() else stream
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        served.start()
        payForTest(graph)
        importSource(graph, PlaylistSource("$local/list.m3u", null, null))
        // The active source's layout of its two channels, as the phone saves it.
        runBlocking {
            val id = (graph.apiClient.get() as ApiClient).activeSourceIdOrLastKnown()!!
            @Suppress("UNCHECKED_CAST")
            val channels = (graph.contentRepository.get() as ContentRepository)
                .resolveRequest(SearchRequest("de", "News"), System.currentTimeMillis()).loadPageRange(0, 10) as List<ChannelInfo2>
            (graph.rangeSpec.get() as RangeSpec).saveLayout(id, MultiViewLayout(TileLayout.TWO, channels.map { ItemSource(it.key, it.name, false) }))
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home's rail offers multi-view in ${shown(activity)}" }, root = composeRoot(activity)) { nodes(activity).any { tag(it) == "leftRail.multi" } }
        click(nodes(activity).first { tag(it) == "leftRail.multi" })
        awaitUntil({ "multi-view shows the layout's two tiles in ${shown(activity)}" }, root = composeRoot(activity)) {
            nodes(activity).mapNotNull { tag(it) }.containsAll(listOf("multiscreen.root", "multiscreen.tile.0", "multiscreen.tile.1"))
        }
    }
}
