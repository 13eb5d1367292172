/*
 * Seeds the graph's database with one source, a country, a category and three channels, hides one
 * channel, then marks that source active and picks the country. It composes the Home route in a
 * GraphActivity whose view-model factory reads the graph. It then polls the unmerged semantics
 * tree until the channel names appear. The graph must be assigned to the activity before the
 * content is set, because the route's view models are requested through that factory during
 * composition.
 */
package unnamed

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The Home route over a stored catalogue: its view model comes from the activity's view-model factory (the
 * graph's, as MainActivity gives it), and the Home screen with its rail shows the picked country's channels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeRouteTest {
    /** An activity whose view-model factory is the graph's, as MainActivity's is. */
    class GraphActivity : ComponentActivity() {
        /**
         * Assigned only after setup() returns; until then, any view model requested through the
         * factory below throws, since the getter reads this field on every call.
         */
        lateinit var graph: AppGraphImpl
        /**
         * Hands the activity's own default factory together with the graph to
         * GraphViewModelFactory, so the route's view models are built against this test's graph.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = GraphViewModelFactory(super.defaultViewModelProviderFactory, graph)
    }

    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    /**
     * The same bytes go into the source row and the hidden-channel row.
     */
    private val fp = byteArrayOf(4, 5, 6)
    /**
     * The database that the rows below are written into and that tearDown closes.
     */
    private val db = graph.databaseProvider.get() as NorverioDatabase

    @After
    fun tearDown() = db.close()

    /**
     * The key, uppercased, is the displayed name the assertions look for (for example, "zdf"
     * becomes "ZDF"), and order sets the channel's position within its category.
     */
    private fun channel(key: String, category: Long, order: Int) =
        ChannelEntity(1, key, "de", category, key.uppercase(), order, null, false, null, key, key, null, false, null, null, 0, null)

    @Test
    fun showsThePickedCountrysChannels() {
        // Room rejects database access on the main thread, so all seeding runs on the IO
        // dispatcher and blocks until it is done.
        runBlocking(Dispatchers.IO) {
            // Writes the source with id 1 first, before the rows that carry that id.
            Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
            // All catalogue rows go in through one block on the raw connection; the lambda's null
            // return is ignored.
            Coroutines.performBlocking(db, false, true, { connection: Any? ->
                val c = connection as Database2
                RoomEntityInserter(8.toByte()).insert(c, CountryEntity(0, 1, "de", "Germany", false))
                RoomEntityInserter(2.toByte()).insert(c, CategoryRow(1L, 1, "de", "news", "News", 0, false))
                RoomEntityInserter(3.toByte()).insert(c, channel("ard", 1, 0))
                RoomEntityInserter(3.toByte()).insert(c, channel("zdf", 1, 1))
                RoomEntityInserter(3.toByte()).insert(c, channel("n24", 1, 2))
                // n24 is stored like the other channels but marked hidden, which is why the last
                // assertion expects "N24" to be absent.
                db.hiddenDao.codec.insert(c, HiddenEntity("channel", "n24", fp))
                null
            })
            (graph.apiClient.get() as ApiClient).setActiveSourceId(1L)
            (graph.userRepository.get() as Repository).saveCountryPick("de", "", "Germany")
        }
        UiDispatcher.resume()
        val activity = Robolectric.buildActivity(GraphActivity::class.java).setup().get()
        // Set before setContent below, so the graph is in place when composition first asks for a
        // view model.
        activity.graph = graph
        val view = ComposeView(activity)
        val content = HomeRouteContent(null, NavHostController(activity), null)
        // Home's navigation local for the rail's modes, as MainScreenContent2 kind 0 provides it around Home.
        val returnFocus = ReturnFocusState(false, Supplier2 { Unit }, Invokable { Unit }, false, Supplier2 { Unit })
        view.setContent {
            androidx.compose.runtime.CompositionLocalProvider(RouteKeys.KEY_BYTE_17.bind(returnFocus)) { content.invoke(currentComposer, 0) }
        }
        activity.setContentView(view)
        var texts = emptyList<String>()
        // Polls up to 50 times, about 5 seconds in all. Each pass idles the main looper so that
        // pending composition and posted work run, then stops early once "ZDF" shows; if it never
        // shows, the loop ends and the assertion reports the last texts.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            // Reads the unmerged tree, skipping deactivated nodes, so each Text node contributes
            // its own strings.
            texts = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false, true)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
            if (texts.contains("ZDF")) break
            Thread.sleep(100)
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("ARD", "ZDF")))
        assertTrue(texts.toString(), "N24" !in texts)
    }
}
