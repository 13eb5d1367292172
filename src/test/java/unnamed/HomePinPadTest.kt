package unnamed

import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The parental lock from the program's start: with a PIN stored (as the phone sets it), a paid user's Home shows the adult tab
 * locked; its PIN pad takes the typed keys and the remote's digits (either delete key takes the last one off), the
 * right PIN unlocks the session and the tab shows its channel.
 */
@RunWith(RobolectricTestRunner::class)
class HomePinPadTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val graph get() = app.component.provide() as AppGraphImpl
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val local = "http://127.0.0.1:${server.address.port}"
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\n$local/ard.ts\n" +
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"XXX Adult\",Night Show\n$local/night.ts\n"
        server.createContext("/") { exchange ->
            val body = list.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        finish(started)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /** A paid user's Home over the served list, with the PIN 4071 stored and the adult mode on (as the phone sets them). */
    private fun startWithThePin(): MainActivity {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        runBlocking(Dispatchers.IO) {
            val settings = graph.apiClient.get() as ApiClient
            settings.saveEncryptedBlob(PinHasher().encryptPin("4071"))
            settings.saveStoreMode(SettingKey.PIN)
        }
        return Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
    }

    @Test
    fun theAdultTabsPadOnHomeTakesTheKeysAndTheRightPinUnlocks() {
        val activity = startWithThePin()
        awaitUntil({ "Home shows ARD in ${shown(activity)}" }, root = composeRoot(activity)) { nodes(activity).any { text(it) == "ARD" } }
        // The grid starts under the top bar: the first tile's top is below the tabs.
        val tag = { id: String -> nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == id }.boundsInRoot }
        assertTrue("the first tile starts under the tabs", tag("home.tile.ard").top >= tag("railTopBar.tab.0").bottom)
        awaitUntil({ "Home shows the adult tab in ${shown(activity)}" }, root = composeRoot(activity)) { nodes(activity).any { text(it).contains("Adult") } }
        click(nodes(activity).first { text(it).contains("Adult") })
        awaitUntil({ "the pad shows in ${shown(activity)}" }, root = composeRoot(activity)) { nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "pin.key.4" } }

        for (key in listOf("1", "delete", "4", "0")) click(nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "pin.key.$key" })
        // The remote's digits and its delete key (67) type into the same pad (Home's RemoteKeyHandler): 9, off, 7, 1.
        for (code in listOf(16, 67, 14, 8)) {
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, code))
            shadowOf(Looper.getMainLooper()).idle()
        }
        awaitUntil({ "the session unlocked in ${shown(activity)}" }, root = composeRoot(activity)) { (graph.parentalGuard.get() as CacheCleaner).unlocked.value }
        awaitUntil({ "the pad closes in ${shown(activity)}" }, root = composeRoot(activity)) { nodes(activity).none { it.config.getOrNull(SemanticsProperties.TestTag) == "pin.keypad" } }
        awaitUntil({ "the adult tab shows its channel in ${shown(activity)}" }, root = composeRoot(activity)) { nodes(activity).any { text(it) == "Night Show" } }
    }

    /**
     * A tab of Home's top bar goes to the first commit's tab handler (PageIndexHandler): the chosen locked tab
     * pressed again moves the focus on to its PIN pad (TileLoadCoroutine kind 1).
     */
    @Test
    fun theChosenLockedTabPressedMovesOnToItsPad() {
        val activity = startWithThePin()
        val tagged = { id: String -> nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == id } }
        val adultTab = { nodes(activity).first { tag(it)?.startsWith("railTopBar.tab.") == true && texts(it.children).any { t -> "Adult" in t } } }
        awaitUntil({ "Home shows the adult tab in ${shown(activity)}" }, root = composeRoot(activity)) { nodes(activity).any { text(it).contains("Adult") } }
        click(adultTab())
        awaitUntil({ "the pad shows in ${shown(activity)}" }, root = composeRoot(activity)) { tagged("pin.keypad") != null }
        adultTab().config[SemanticsActions.RequestFocus].action!!.invoke()
        awaitUntil({ "the tab takes focus" }, root = composeRoot(activity)) { adultTab().config.getOrNull(SemanticsProperties.Focused) == true }
        click(adultTab())
        awaitUntil({ "the focus moves on to the pad: ${focusedTags(activity)}" }, root = composeRoot(activity)) { "pin.keypad" in focusedTags(activity) }
    }

    /** The adult mode the phone sets (the PIN gateway's visibility, /adult) adds the locked adult tab to Home as it shows. */
    @Test
    fun theAdultModeSetWhileHomeShowsBringsTheLockedTab() {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        runBlocking(Dispatchers.IO) { (graph.apiClient.get() as ApiClient).saveEncryptedBlob(PinHasher().encryptPin("4071")) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows ARD in ${shown(activity)}" }, root = composeRoot(activity)) { nodes(activity).any { text(it) == "ARD" } }
        assertTrue("no adult tab while adult content is hidden", nodes(activity).none { text(it).contains("Adult") })

        runBlocking(Dispatchers.IO) { (graph.phoneGateways.get() as PhoneGateways).pin!!.setVisibility(SettingKey.PIN) }
        awaitUntil({ "Home shows the adult tab in ${shown(activity)}" }, root = composeRoot(activity)) { nodes(activity).any { text(it).contains("Adult") } }
    }
}
