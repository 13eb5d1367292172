package unnamed

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import app.norverio.R
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The licence and trial gate from the program's start: with a playlist imported, billing unpaid (the graph's stand-in) and the trial refused
 * (no trial key is in the build), MainActivity ends on the unlock screen (SideloadUnlockScreens), which says the access
 * has ended and offers the licence's scan and the trial's retry: the gate stays shut.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockFromStartTest {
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
    fun aTvWithoutLicenceEndsOnTheUnlockScreen() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\nhttp://127.0.0.1/ard.ts\n"
        server.createContext("/") { exchange ->
            val body = list.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        val ended = activity.getString(R.string.su_title_ended)
        awaitUntil({ "the unlock screen shows: ${texts(activity)}" }) { ended in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.toString(), "Scan to unlock" in shown && "ARD" !in shown)
        assertFalse((graph.subscriptionManager.get() as SubscriptionManager).state.value.isUnlocked())
    }
}
