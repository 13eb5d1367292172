package unnamed

import android.view.KeyEvent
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
 * Search from the program's start: a paid user (test code pays) with an imported playlist or Xtream panel opens the search
 * from Home's rail, types part of a channel's name, and the match chosen with the remote's keys (Down from the box, OK)
 * plays on the watching screen.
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
        // The Xtream panel's live catalogue: a News category with one channel of no country.
        val panel = mapOf(
            "get_live_categories" to """[{"category_id":"1","category_name":"News"}]""",
            "get_live_streams" to """[{"stream_id":101,"name":"News One","category_id":"1"}]""",
        )
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = when (exchange.requestURI.path) {
                "/list.m3u" -> list.toByteArray()
                "/player_api.php" -> (if (action == null) "[]" else panel[action] ?: "[]").toByteArray()
                else -> stream
            }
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

    private fun startOnHome(
        source: LabeledText = PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null),
    ): MainActivity {
        payForTest(graph)
        importSource(graph, source)
        return Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
    }

    private fun tagged(activity: MainActivity, prefix: String) =
        nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith(prefix) == true }

    private fun key(activity: MainActivity, code: Int) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, code))
    }

    /**
     * Opens the search from Home's rail, types [typed] and, once [name] is the grid's only channel, moves Down from the
     * box onto its tile and presses OK; the channel then plays from [address] on the watching screen.
     */
    private fun chooseWithKeys(activity: MainActivity, typed: String, name: String, address: String) {
        val root = composeRoot(activity)
        awaitUntil({ "Home shows the rail's search" }) { tagged(activity, "leftRail.pane") != null }
        click(tagged(activity, "leftRail.pane")!!)

        awaitUntil({ "the search box holds the focus: ${focusedTags(activity)}" }, root = root) { "search.box" in focusedTags(activity) }
        tagged(activity, "search.box")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(typed))
        awaitUntil({ "$name is found" }, root = root) { tagged(activity, "search.tile.") != null }
        val found = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("search.tile.") == true }
        // The grid's tile shows the channel's name (SearchResultsContent's card).
        fun shown(node: SemanticsNode): List<String> = texts(listOf(node)) + node.children.flatMap { shown(it) }
        assertEquals(listOf(name), found.map { shown(it).first() })
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        awaitUntil({ "Down moves onto the tile: ${focusedTags(activity)}" }, root = root) {
            focusedTags(activity).any { it?.startsWith("search.tile.") == true }
        }
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER)

        awaitUntil({ "$name plays: ${zap.current().phase}" }) {
            zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString() == address && zap.current().phase is LiveState
        }
        assertEquals(name, zap.current().channel!!.name)
        awaitUntil({ "the watching screen shows" }) { tagged(activity, "watching") != null }
    }

    @Test
    fun aTypedNameFindsTheChannelAndChoosingItPlaysIt() {
        chooseWithKeys(startOnHome(), "eins", "Sport Eins", "http://127.0.0.1:${server.address.port}/sport.ts")
    }

    /** A channel of an Xtream panel has no country: its category's list is opened all the same, and it plays. */
    @Test
    fun aChannelOfAnXtreamPanelChosenInTheSearchPlays() {
        val local = "http://127.0.0.1:${server.address.port}"
        chooseWithKeys(startOnHome(FailureValue(local, "me", "pw", null, null)), "news", "News One", "$local/live/me/pw/101.ts")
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
