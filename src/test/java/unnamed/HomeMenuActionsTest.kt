package unnamed

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * J11 and J12 from Home: the Home view model's favourite and hide actions (ReferenceInvoker 18 to 20, as Home's menus
 * bind them) store the choice, and Home follows it: a hidden channel leaves the tiles, a favourite joins Home's
 * favourites tab and leaves it again when taken off.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMenuActionsTest {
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
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ZDF\n$local/zdf.ts\n"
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

    private fun awaitUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric draws no frame, and Compose measures (and composes the grid's lazy tiles) when it draws: lay
            // the view out as Compose's test rule does, or nothing shown after the first layout gets measured.
            started?.get()?.let { (it.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).let { v -> (v.getChildAt(0) as ViewRootForTest).measureAndLayoutForTest() } }
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError(what)
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun shows(activity: MainActivity, name: String) = nodes(activity).any { text(it) == name }

    private fun click(activity: MainActivity, name: String) {
        var node: SemanticsNode? = nodes(activity).first { text(it) == name }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Home's view model, from the view-model store of Home's navigation entry (kept in the activity's store). */
    @Suppress("RestrictedApi")
    private fun homeViewModel(activity: MainActivity): HomeViewModel {
        val stores = activity.viewModelStore.keys().map { activity.viewModelStore[it] }.flatMap { holder ->
            holder!!.javaClass.declaredFields.filter { Map::class.java.isAssignableFrom(it.type) }
                .flatMap { (it.apply { isAccessible = true }.get(holder) as Map<*, *>).values }
        }.filterIsInstance<ViewModelStore>()
        return stores.flatMap { store -> store.keys().map { store[it] } }.filterIsInstance<HomeViewModel>().single()
    }

    private fun favourites(home: HomeViewModel): ChannelEntry =
        (home.uiState.value as HomeUiState).tabs.map { it as ChannelEntry }.single { it.isFavourites }

    private fun key(name: String): String = runBlocking(Dispatchers.IO) {
        val db = graph.databaseProvider.get() as app.norverio.core.data.db.NorverioDatabase
        Coroutines.performBlocking(db, true, false, { connection: Any? ->
            (connection as androidx.sqlite.SQLiteConnection).prepare("SELECT key FROM channel WHERE name = ?").use {
                it.bindText(1, name)
                it.step()
                it.getText(0)
            }
        }) as String
    }

    @Test
    fun hidingAndFavouritingFromHomeChangeWhatHomeShows() {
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
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil("Home shows ARD and ZDF") { shows(activity, "ARD") && shows(activity, "ZDF") }
        val home = homeViewModel(activity)

        ReferenceInvoker(home, 20.toByte()).invoke(key("ARD"))
        awaitUntil("ARD is hidden") { !shows(activity, "ARD") && shows(activity, "ZDF") }

        ReferenceInvoker(home, 18.toByte()).invoke(key("ZDF"))
        awaitUntil("the favourites tab holds ZDF") { favourites(home).number == 1 }
        click(activity, "Favourites")
        awaitUntil("the favourites tab shows ZDF") { shows(activity, "ZDF") }
        ReferenceInvoker(home, 19.toByte()).invoke(key("ZDF"))
        awaitUntil("the favourites tab is empty") { favourites(home).number == 0 }
    }
}
