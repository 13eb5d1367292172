/*
 * Drives the real MainActivity after a three-channel playlist has been imported from a loopback
 * HTTP server: ARD and ZDF for DE, TF1 for FR. Each test first calls startOnHome. It then finds
 * Compose semantics nodes by test tag and acts on them by click or by key events. Each result is
 * polled with awaitUntil, because the UI settles over several frames. setUp and tearDown bracket
 * every test: the dispatcher is resumed and the key store is installed, then afterwards the
 * activity is finished, the server stopped and the key store removed.
 */
package unnamed

import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.time.Duration
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The country picker from the program's start: on Home, the rail's country entry opens the country picker, which lists the source's
 * countries with their channel counts; the country chosen there becomes the stored pick and Home shows its tabs. The
 * menu key offers to hide the focused country, its Hide focused, and the offer closes onto the list without the hidden
 * country.
 */
@RunWith(RobolectricTestRunner::class)
class CountryPickerTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    /**
     * A getter, so the graph is read from the application's component at each use.
     */
    private val graph get() = app.component.provide() as AppGraphImpl
    /**
     * Port 0 lets the system choose a free loopback port; startOnHome reads it back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * Held so tearDown can finish the activity even if a test fails after it started; stays null
     * if startOnHome never built it.
     */
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun tearDown() {
        // The activity is finished before the server stops.
        finish(started)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /**
     * The activity is built only after the import job has finished, so Home opens on stored
     * channels.
     */
    private fun startOnHome(): MainActivity {
        payForTest(graph)
        // All three entries are in group News but in two countries, so the picker shows two cards
        // and DE counts 2.
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\nhttp://127.0.0.1/ard.ts\n" +
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ZDF\nhttp://127.0.0.1/zdf.ts\n" +
            "#EXTINF:-1 tvg-country=\"FR\" group-title=\"News\",TF1\nhttp://127.0.0.1/tf1.ts\n"
        // Every request path gets the same playlist.
        server.createContext("/") { exchange ->
            val body = list.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null)
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        // lastJob is the import started just above; joining it waits for the channels to be
        // stored.
        runBlocking { batch.lastJob!!.join() }
        // setup() takes the activity to resumed, and the controller is kept in started for
        // tearDown.
        return Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
    }

    /**
     * Waits for the rail's country entry, clicks it, then waits until exactly two country cards
     * exist.
     */
    private fun openPicker(activity: MainActivity) {
        awaitUntil({ "Home shows the rail's country entry in ${shown(activity)}" }, tick = Duration.ofMillis(20), root = composeRoot(activity)) { nodes(activity).any { tag(it) == "leftRail.country" } }
        click(nodes(activity).first { tag(it) == "leftRail.country" })
        awaitUntil({ "the picker lists both countries in ${shown(activity)}" }, tick = Duration.ofMillis(20), root = composeRoot(activity)) {
            nodes(activity).count { tag(it)?.startsWith("countryPicker.card.") == true } == 2
        }
    }

    @Test
    fun aCountryChosenInThePickerIsWhatHomeShows() {
        val activity = startOnHome()
        // Home falls back to one of the two countries by itself; the test finds out which instead
        // of assuming.
        awaitUntil({ "Home shows a country's channel in ${shown(activity)}" }, tick = Duration.ofMillis(20), root = composeRoot(activity)) { nodes(activity).any { text(it) == "ARD" || text(it) == "TF1" } }
        val onGerman = nodes(activity).any { text(it) == "ARD" }
        openPicker(activity)
        val card = nodes(activity).first { tag(it).equals("countryPicker.card.DE", true) }
        // Among the DE card's child nodes, the second text is its channel count: 2, for ARD and
        // ZDF.
        assertEquals("the card counts the country's channels", "2", nodes(activity).filter { it.parent?.id == card.id }.map { text(it) }[1])
        // No pick is stored yet: the tick is on the country Home fell back to.
        val shownCard = nodes(activity).first { tag(it).equals("countryPicker.card." + (if (onGerman) "DE" else "FR"), true) }
        awaitUntil({ "the tick is on the country Home shows in ${shown(activity)}" }, tick = Duration.ofMillis(20), root = composeRoot(activity)) {
            // Exactly one tick must exist, and its parent must be the card of the country Home is
            // showing.
            nodes(activity).filter { tag(it) == "countryCard.tick" }.map { it.parent?.id } == listOf(shownCard.id)
        }
        // The test picks the country Home is not showing, so the pick visibly changes Home.
        val other = if (onGerman) "FR" else "DE"
        click(nodes(activity).first { tag(it).equals("countryPicker.card.$other", true) })
        awaitUntil({ "Home shows the chosen country's channel in ${shown(activity)}" }, tick = Duration.ofMillis(20), root = composeRoot(activity)) {
            nodes(activity).none { tag(it) == "countryPicker" } && nodes(activity).any { text(it) == if (onGerman) "TF1" else "ARD" }
        }
        val settings = graph.userRepository.get() as Repository
        // The stored activeSource must be the picked code; both sides are compared in lower case.
        assertEquals(other.lowercase(), runBlocking { settings.dataTable.first().activeSource?.lowercase() })
    }

    private fun key(activity: MainActivity, code: Int) {
        // Each key is sent as a down event followed by an up event.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, code))
    }

    /**
     * With keys alone: Left at Home's first tile opens the rail, OK on its country entry opens the picker, OK on the other
     * country stores it and goes back to Home, where focus is on the first tile again (as at the start) and Up moves it.
     */
    @Test
    fun afterAPickWithKeysHomesFirstTileHoldsTheFocusAgain() {
        val activity = startOnHome()
        val root = composeRoot(activity)
        // Reads the focused tags again at each call, so every wait sees the current focus.
        fun focused() = focusedTags(activity)
        awaitUntil({ "Home opens on a tile: ${focused()}" }, tick = Duration.ofMillis(20), root = root) { focused().any { it?.startsWith("home.tile.") == true } }
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT)
        awaitUntil({ "the rail takes focus: ${focused()}" }, tick = Duration.ofMillis(20), root = root) { focused().any { it?.startsWith("leftRail.") == true } }
        // Presses Down and waits for focus to move before each next press, until the rail's
        // country entry is focused.
        while ("leftRail.country" !in focused()) {
            val before = focused()
            key(activity, KeyEvent.KEYCODE_DPAD_DOWN)
            awaitUntil({ "Down moves in the rail: ${focused()}" }, tick = Duration.ofMillis(20), root = root) { focused() != before }
        }
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        // The country code after the last dot of the focused card's tag, upper-cased; null while
        // no card has focus.
        fun card() = focused().firstOrNull { it?.startsWith("countryPicker.card.") == true }?.substringAfterLast('.')?.uppercase()
        awaitUntil({ "a card holds focus in the picker: ${focused()}" }, tick = Duration.ofMillis(20), root = root) { card() != null }
        val other = if (card() == "DE") "FR" else "DE"
        fun top(code: String) = nodes(activity).first { tag(it).equals("countryPicker.card.$code", true) }.boundsInRoot.top
        // The key depends on the layout: if the other card's top is greater (lower on screen),
        // Down is pressed, otherwise Up.
        key(activity, if (top(other) > top(card()!!)) KeyEvent.KEYCODE_DPAD_DOWN else KeyEvent.KEYCODE_DPAD_UP)
        awaitUntil({ "the other card takes focus: ${focused()}" }, tick = Duration.ofMillis(20), root = root) { card() == other }
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        // The first tile expected for each country is that country's first channel in the
        // playlist: ARD for DE, TF1 for FR.
        val tile = if (other == "DE") "home.tile.ard" else "home.tile.tf1"
        awaitUntil({ "back on Home, its first tile holds focus: ${focused()}" }, tick = Duration.ofMillis(20), root = root) {
            nodes(activity).none { tag(it) == "countryPicker" } && tile in focused()
        }
        // Up from the first tile reaching the tabs shows that focus really sits in Home's grid.
        key(activity, KeyEvent.KEYCODE_DPAD_UP)
        awaitUntil({ "Up moves onto the tabs: ${focused()}" }, tick = Duration.ofMillis(20), root = root) { focused().any { it?.startsWith("railTopBar.tab.") == true } }
    }

    @Test
    fun theMenuKeyHidesTheFocusedCountry() {
        val activity = startOnHome()
        openPicker(activity)
        // France is picked first, so focus lands on its card when the picker opens again.
        click(nodes(activity).first { tag(it).equals("countryPicker.card.FR", true) })
        openPicker(activity)
        // The menu key goes to the picker once its focus has landed on the pick's card.
        awaitUntil({ "a card holds focus in ${shown(activity)}" }, tick = Duration.ofMillis(20), root = composeRoot(activity)) {
            nodes(activity).any { tag(it)?.startsWith("countryPicker.card.") == true && it.config.getOrNull(SemanticsProperties.Focused) == true }
        }
        // The root is read after the picker has opened and stays the same for the rest of the
        // test.
        val root = composeRoot(activity)
        fun focused() = focusedTags(activity)
        // With keys alone: the offer's Hide takes focus, Right reaches Cancel, and OK on it brings the cards back.
        key(activity, KeyEvent.KEYCODE_MENU)
        awaitUntil({ "the hide is offered with Hide focused: ${focused()}" }, tick = Duration.ofMillis(20), root = root) { "countryPicker.hide" in focused() }
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        awaitUntil({ "Right reaches Cancel: ${focused()}" }, tick = Duration.ofMillis(20), root = root) { "countryPicker.cancel" in focused() }
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitUntil({ "Cancel brings the cards back, France's focused: ${focused()}" }, tick = Duration.ofMillis(20), root = root) {
            nodes(activity).none { tag(it) == "countryPicker.hide" } && focused().any { it.equals("countryPicker.card.FR", true) }
        }
        key(activity, KeyEvent.KEYCODE_MENU)
        awaitUntil({ "the hide is offered again with Hide focused: ${focused()}" }, tick = Duration.ofMillis(20), root = root) { "countryPicker.hide" in focused() }
        // OK goes to Hide, which the offer focuses first.
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        // The offer closes onto the list without France (never a frame with its card), focus on Germany's card.
        val deadline = System.currentTimeMillis() + 20_000
        // Stepping 20 ms at a time and stopping at the first layout without the offer means the
        // check below sees that very frame; it waits at most 20 s.
        while (nodes(activity).any { tag(it) == "countryPicker.hide" } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            root.measureAndLayoutForTest()
        }
        // Only Germany's card is left; tags are lowered because their case is not fixed.
        assertEquals(listOf("countrypicker.card.de"), nodes(activity).mapNotNull { tag(it)?.lowercase() }.filter { it.startsWith("countrypicker.card.") })
        awaitUntil({ "Germany's card takes focus: ${focused()}" }, tick = Duration.ofMillis(20), root = root) { focused().any { it.equals("countryPicker.card.DE", true) } }
    }
}
