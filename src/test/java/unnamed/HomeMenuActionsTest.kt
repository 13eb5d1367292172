package unnamed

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
        finish(started)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun shows(activity: MainActivity, name: String) = nodes(activity).any { text(it) == name }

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
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows ARD and ZDF" }, root = composeRoot(activity)) { shows(activity, "ARD") && shows(activity, "ZDF") }
        val home = homeViewModel(activity)

        ReferenceInvoker(home, 20.toByte()).invoke(key("ARD"))
        awaitUntil({ "ARD is hidden" }, root = composeRoot(activity)) { !shows(activity, "ARD") && shows(activity, "ZDF") }

        ReferenceInvoker(home, 18.toByte()).invoke(key("ZDF"))
        awaitUntil({ "the favourites tab holds ZDF" }, root = composeRoot(activity)) { favourites(home).number == 1 }
        click(nodes(activity).first { text(it) == "Favourites" })
        awaitUntil({ "the favourites tab shows ZDF" }, root = composeRoot(activity)) { shows(activity, "ZDF") }
        ReferenceInvoker(home, 19.toByte()).invoke(key("ZDF"))
        awaitUntil({ "the favourites tab is empty" }, root = composeRoot(activity)) { favourites(home).number == 0 }
    }
}
