package unnamed

import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * J31 from the program's start: on Home (a paid user, paid by test code, with an imported playlist) the settings
 * action (the menu key) opens About, which shows the app's version, the licence state and the problems count.
 */
@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val graph get() = app.component.provide() as AppGraphImpl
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
        server.createContext("/") { exchange ->
            val body = list.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows ARD: ${texts(activity)}" }) { "ARD" in texts(activity) }

        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        awaitUntil({ "About shows: ${texts(activity)}" }) { "Version 1.3.0" in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Unlocked", "Problems", "0 problems recorded")))
    }
}
