package unnamed

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * J23 from the program's start: a paid user (test code pays) with an imported playlist opens the search from Home's
 * rail, types part of a channel's name, and the chosen match plays on the watching screen.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFromHomeTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val graph get() = app.component.provide() as AppGraphImpl
    private val zap get() = graph.zapController.get() as ZapController
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val local = "http://127.0.0.1:${server.address.port}"
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\n$local/ard.ts\n" +
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"Sport\",Sport Eins\n$local/sport.ts\n"
        val stream = TsSample.bytes()
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/list.m3u") list.toByteArray() else stream
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        finish(started)
        zap.releaseAll()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun startOnHome(): MainActivity {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        return Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
    }

    private fun tagged(activity: MainActivity, prefix: String) =
        nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith(prefix) == true }

    @Test
    fun aTypedNameFindsTheChannelAndChoosingItPlaysIt() {
        val activity = startOnHome()
        awaitUntil({ "Home shows the rail's search" }) { tagged(activity, "leftRail.pane") != null }
        var entry: SemanticsNode? = tagged(activity, "leftRail.pane")
        while (entry != null && entry.config.getOrNull(SemanticsActions.OnClick) == null) entry = entry.parent
        entry!!.config[SemanticsActions.OnClick].action!!.invoke()

        awaitUntil({ "the search box shows" }) { tagged(activity, "search.box") != null }
        tagged(activity, "search.box")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("eins"))
        awaitUntil({ "Sport Eins is found" }) { tagged(activity, "search.tile.") != null }
        val found = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("search.tile.") == true }
        // The grid's tile shows the channel's name (SearchResultsContent's card).
        fun shown(node: SemanticsNode): List<String> = texts(listOf(node)) + node.children.flatMap { shown(it) }
        assertEquals(listOf("Sport Eins"), found.map { shown(it).first() })
        found.single().config[SemanticsActions.OnClick].action!!.invoke()

        val sport = "http://127.0.0.1:${server.address.port}/sport.ts"
        awaitUntil({ "Sport Eins plays: ${zap.current().phase}" }) {
            zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString() == sport && zap.current().phase is LiveState
        }
        assertEquals("Sport Eins", zap.current().channel!!.name)
        awaitUntil({ "the watching screen shows" }) { tagged(activity, "watching") != null }
    }

    @Test
    fun aTextThatMatchesNothingShowsTheNoResultsLines() {
        val activity = startOnHome()
        awaitUntil({ "Home shows the rail's search" }) { tagged(activity, "leftRail.pane") != null }
        click(tagged(activity, "leftRail.pane")!!)
        awaitUntil({ "the search box shows" }) { tagged(activity, "search.box") != null }
        // Before any text the grid's helper line asks for one; the box's row ends with the clock line.
        awaitUntil({ "the helper line shows: ${texts(activity)}" }) { tagged(activity, "search.helper") != null }
        assertEquals(true, tagged(activity, "search.clock") != null)
        tagged(activity, "search.box")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("zzz"))
        awaitUntil({ "the no-results headline shows: ${texts(activity)}" }) { tagged(activity, "search.none.headline") != null }
        assertEquals("Nothing matches zzz", text(tagged(activity, "search.none.headline")!!))
        assertEquals(null, tagged(activity, "search.tile."))
        // The box's clear button empties the text: the helper line asks for one again.
        click(tagged(activity, "search.clear")!!)
        awaitUntil({ "the helper line shows again: ${texts(activity)}" }) { tagged(activity, "search.helper") != null }
        assertEquals(null, tagged(activity, "search.clear"))
        assertEquals("", tagged(activity, "search.box")!!.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }
}
