/*
 * Opens About from a full app start under Robolectric: a loopback server serves a one-channel
 * playlist, test code pays and imports it, MainActivity starts and Home is awaited before the menu
 * key is sent. About's texts are then checked and its rows walked with D-pad keys, with focus and
 * positions read from Compose semantics nodes.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The about screen from the program's start: on Home (a paid user, paid by test code, with an imported playlist) the settings
 * action (the menu key) opens About, which shows the app's version, the licence state and the problems count.
 */
@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val graph get() = app.component.provide() as AppGraphImpl
    /**
     * Port 0 lets the system pick a free loopback port; the playlist URL reads it back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var started: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        finish(started)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun settingsOnHomeOpensAboutWithVersionAndLicenceState() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\nhttp://127.0.0.1/ard.ts\n"
        // Every path gets the playlist, so the /list.m3u path needs no context of its own.
        server.createContext("/") { exchange ->
            val body = list.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Both act on the app graph before MainActivity exists, so the activity starts over a paid
        // user and a stored playlist.
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows ARD: ${texts(activity)}" }) { "ARD" in texts(activity) }
        upToHomeTabs(activity)

        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        awaitUntil({ "About shows: ${texts(activity)}" }) { "Version 1.3.0" in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Unlocked", "Problems", "0 problems recorded")))

        // Down moves the focus row by row, and the list scrolls the least whole rows that show the focused one (its
        // AdjustmentController: the top row is never cut); up goes back one row.
        val last = "about.row.licence.${AboutScreen.LICENCES.size - 1}"
        // Gives the tag of the first semantics node whose Focused flag is true, or null when no
        // node holds focus.
        fun focused() = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }?.let { tag(it) }
        fun down() {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN))
            awaitUntil({ "a row holds the focus: ${focused()}" }) { focused() != null }
        }
        // Sends at most twelve presses, skipping each one once licence row 1 holds focus, so the
        // loop ends on that row whatever rows come before it.
        repeat(12) { if (focused() != "about.row.licence.1") down() }
        assertEquals("about.row.licence.1", focused())
        // The clock's bottom marks the list's top; with 0.5 px of slack for float rounding, no row
        // may start above it, so the top row is never cut.
        val listTop = nodes(activity).first { tag(it) == "about.clock" }.boundsInRoot.bottom
        val rowTops = nodes(activity).filter { tag(it)?.startsWith("about.row.") == true }.map { it.positionInRoot.y }
        assertTrue("rows start at $rowTops, the list at $listTop", rowTops.min() >= listTop - 0.5f)
        repeat(12) { if (focused() != last) down() }
        awaitUntil({ "the last licence row is focused: ${focused()}" }) { focused() == last }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP))
        // From the last row, one press up must land on index size - 2.
        awaitUntil({ "the row above is focused: ${focused()}" }) { focused() == "about.row.licence.${AboutScreen.LICENCES.size - 2}" }
    }
}
