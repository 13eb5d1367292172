/*
 * Starts MainActivity on a graph whose SubscriptionManager is swapped, by reflection, for one
 * built on a test billing gateway and clock, then waits for the visible texts to follow the gate.
 * A loopback server serves a one-channel playlist that importSource stores, so Home has ARD to
 * show. The first test anchors the trial at the clock's start and moves the clock 8 days on; the
 * second writes no anchor and flips its gateway to paid. Each change is followed by refresh, and
 * awaitUntil polls until the screen matches.
 */
package unnamed

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import app.norverio.R
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The licence gate while the app runs (SubscriptionStateCoroutine 0), from the program's start: a user on Home while
 * the device trial runs (its anchor stored by test code, billing unpaid), whose trial pill counts the days left, is sent to the unlock screen once the clock
 * passes the trial's end, and the screen says that the free trial has ended; a user held at the unlock screen goes
 * Home once billing answers paid (test code pays).
 */
@RunWith(RobolectricTestRunner::class)
class GateNavigationTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    /**
     * A getter, so each read asks the application's component again instead of keeping a graph
     * captured at construction.
     */
    private val graph get() = app.component.provide() as AppGraphImpl
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * Kept so tearDown can finish the activity even when an assertion fails partway through.
     */
    private var started: ActivityController<MainActivity>? = null

    /**
     * now is mutable so a test can move time forward; the zone is fixed at UTC, and withZone
     * returns this same clock so every reader sees the one now.
     */
    private class TestClock(var now: Long) : Clock() {
        override fun getZone(): ZoneId = ZoneOffset.UTC
        override fun withZone(zone: ZoneId?): Clock = this
        override fun instant(): Instant = Instant.ofEpochMilli(now)
    }

    @After
    fun tearDown() {
        finish(started)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun homeGoesToTheUnlockScreenOnceTheTrialEnds() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\nhttp://127.0.0.1/ard.ts\n"
        // Every path gets the same playlist, so the path in the imported URL does not matter.
        server.createContext("/") { exchange ->
            val body = list.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val unpaid = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            // Always reports no purchases, so only the running trial keeps the user away from the
            // unlock screen.
            override suspend fun fetchPurchaseState(): PurchaseQuery = PurchasesLoaded(emptySet())
        }
        val clock = TestClock(System.currentTimeMillis())
        val store = graph.subscriptionStore.get() as SubscriptionFetcher
        // Both arguments are the clock's start time, so the trial is anchored at this instant.
        runBlocking { store.writeTrialAnchor(clock.now, clock.now) }
        val manager = SubscriptionManager(unpaid, store, graph.trialVerifier.get() as TrialVerifier, clock, Dispatchers.IO)
        // Reads the private field value of the Source behind graph.subscriptionManager, then
        // overwrites that object's _value so the graph hands out this manager; the swap comes
        // before the activity is built.
        val kept = Source::class.java.getDeclaredField("value").apply { isAccessible = true }.get(graph.subscriptionManager)
        kept.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(kept, manager)
        runBlocking { manager.getCurrentStatus() }
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        // Home's trial pill counts the trial's days left.
        val pill = activity.resources.getQuantityString(R.plurals.trial_pill_headline, 7, 7)
        // The quantity 7 is the days left on a trial anchored now, and the pill's second line must
        // be shown as well.
        awaitUntil({ "Home shows ARD and the trial pill while the trial runs: ${texts(activity)}" }) {
            "ARD" in texts(activity) && pill in texts(activity) && activity.getString(R.string.trial_pill_line) in texts(activity)
        }

        // Eight days pass a trial that had 7 days left; refresh(false) then has the manager
        // re-evaluate, and ARD must leave the screen.
        clock.now += TimeUnit.DAYS.toMillis(8)
        manager.refresh(false)
        val ended = activity.getString(R.string.su_title_expired)
        awaitUntil({ "the unlock screen shows: ${texts(activity)}" }) { ended in texts(activity) && "ARD" !in texts(activity) }
    }

    @Test
    fun theUnlockScreenGoesHomeOncePaid() {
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
        // Captured by the gateway below, so flipping it changes the next fetchPurchaseState answer
        // without rebuilding anything.
        var paid = false
        val billing = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            override suspend fun fetchPurchaseState(): PurchaseQuery =
                PurchasesLoaded(if (paid) setOf(SubscriptionPeriod.LIFETIME) else emptySet())
        }
        // This test writes no trial anchor and uses the real UTC clock.
        val manager = SubscriptionManager(billing, graph.subscriptionStore.get() as SubscriptionFetcher,
            graph.trialVerifier.get() as TrialVerifier, Clock.systemUTC(), Dispatchers.IO)
        val kept = Source::class.java.getDeclaredField("value").apply { isAccessible = true }.get(graph.subscriptionManager)
        kept.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(kept, manager)
        runBlocking { manager.getCurrentStatus() }
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        // This test waits for su_title_ended, not the su_title_expired title that the trial test
        // waits for.
        val ended = activity.getString(R.string.su_title_ended)
        awaitUntil({ "the unlock screen shows: ${texts(activity)}" }) { ended in texts(activity) }

        paid = true
        // The refresh has to come after the flip, since the gateway only answers when asked.
        manager.refresh(true)
        awaitUntil({ "Home shows ARD: ${texts(activity)}" }) { "ARD" in texts(activity) && ended !in texts(activity) }
    }
}
