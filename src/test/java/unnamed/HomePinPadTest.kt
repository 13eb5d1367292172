package unnamed

import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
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
 * J14 from the program's start: with a PIN stored (as the phone sets it), a paid user's Home shows the adult tab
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
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        return (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false, true)
    }

    private fun awaitUntil(what: String, activity: MainActivity?, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric draws no frame, and Compose measures (and composes the grid's lazy tiles) when it draws: lay
            // the view out as Compose's test rule does, or nothing shown after the first layout gets measured.
            started?.get()?.let { (it.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).let { v -> (v.getChildAt(0) as ViewRootForTest).measureAndLayoutForTest() } }
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError(what + (activity?.let { a -> " in " + nodes(a).map { text(it) + "/" + it.config.getOrNull(SemanticsProperties.TestTag) } } ?: ""))
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun click(activity: MainActivity, found: (SemanticsNode) -> Boolean) {
        var node: SemanticsNode? = nodes(activity).first(found)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAdultTabsPadOnHomeTakesTheKeysAndTheRightPinUnlocks() {
        val paid = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            override suspend fun fetchPurchaseState(): PurchaseQuery = PurchasesLoaded(setOf(SubscriptionPeriod.LIFETIME))
        }
        val manager = SubscriptionManager(paid, graph.subscriptionStore.get() as SubscriptionFetcher,
            graph.trialVerifier.get() as TrialVerifier, java.time.Clock.systemUTC(), Dispatchers.IO)
        val kept = Source::class.java.getDeclaredField("value").apply { isAccessible = true }.get(graph.subscriptionManager)
        kept.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(kept, manager)
        runBlocking { manager.getCurrentStatus() }
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null)
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        runBlocking { batch.lastJob!!.join() }
        runBlocking(Dispatchers.IO) {
            val settings = graph.apiClient.get() as ApiClient
            settings.saveEncryptedBlob(PinHasher().encryptPin("4071"))
            settings.saveStoreMode(SettingKey.PIN)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil("Home shows ARD", activity) { nodes(activity).any { text(it) == "ARD" } }
        // The grid starts under the top bar: the first tile's top is below the tabs.
        val tag = { id: String -> nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == id }.boundsInRoot }
        assertTrue("the first tile starts under the tabs", tag("home.tile.ard").top >= tag("home.tab.0").bottom)
        awaitUntil("Home shows the adult tab", activity) { nodes(activity).any { text(it).contains("Adult") } }
        click(activity) { text(it).contains("Adult") }
        awaitUntil("the pad shows", activity) { nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "pin.key.4" } }

        for (key in listOf("1", "delete", "4", "0")) click(activity) { it.config.getOrNull(SemanticsProperties.TestTag) == "pin.key.$key" }
        // The remote's digits and its delete key (67) type into the same pad (Home's RemoteKeyHandler): 9, off, 7, 1.
        for (code in listOf(16, 67, 14, 8)) {
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, code))
            shadowOf(Looper.getMainLooper()).idle()
        }
        awaitUntil("the session unlocked", activity) { (graph.parentalGuard.get() as CacheCleaner).unlocked.value }
        awaitUntil("the pad closes", activity) { nodes(activity).none { it.config.getOrNull(SemanticsProperties.TestTag) == "pin.keypad" } }
        awaitUntil("the adult tab shows its channel", activity) { nodes(activity).any { text(it) == "Night Show" } }
    }
}
