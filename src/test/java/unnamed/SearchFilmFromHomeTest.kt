/*
 * Runs the app under Robolectric against a local HttpServer that answers Xtream-style action
 * queries with fixed JSON. Each test pays through payForTest, imports the server as a source, runs
 * the film import worker directly and starts MainActivity. It then opens search from Home's left
 * rail, types through the search box's SetText action and waits for the cells tagged per film or
 * series. Choosing a cell must open a page that shows its title and either Play or Season 1.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import app.norverio.vod.importer.VodImportWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Search over films and series from the program's start: a paid user (test code pays) whose Xtream panel's films and
 * series were imported opens the search from Home's rail, types part of a title, and the chosen film's or series' page
 * opens (the grid's film and series cells, the route's film and series branches).
 */
@RunWith(RobolectricTestRunner::class)
class SearchFilmFromHomeTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    /**
     * A getter, so the graph is looked up from the application's component each time it is read.
     */
    private val graph get() = app.component.provide() as AppGraphImpl
    /**
     * Port 0 binds any free loopback port; the chosen one is read back through server.address.port
     * when the source is imported.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * Kept so tearDown can finish the activity; it stays null when a test fails before starting
     * one.
     */
    private var started: ActivityController<MainActivity>? = null
    /**
     * Keyed by the action query parameter. The lowercase "farce" the tests type matches the film
     * Farce and the series Farceurs but not Rire, and get_series_info gives the series one episode
     * in season 1.
     */
    private val replies = mapOf(
        "get_live_categories" to """[{"category_id":"1","category_name":"News"}]""",
        "get_live_streams" to """[{"stream_id":101,"name":"News One","category_id":"1"}]""",
        "get_vod_categories" to """[{"category_id":"3","category_name":"FR | Films"}]""",
        "get_vod_streams" to """[{"stream_id":7,"name":"Rire","category_id":"3","genre":"Comedy"},""" +
            """{"stream_id":8,"name":"Farce","category_id":"3","genre":"Comedy"}]""",
        "get_series_categories" to """[{"category_id":"9","category_name":"FR | Séries"}]""",
        "get_series" to """[{"series_id":21,"name":"Farceurs","category_id":"9","genre":"Comedy"}]""",
        "get_series_info" to """{"info":{},"episodes":{"1":[{"id":"101","episode_num":1,"title":"Pilote","container_extension":"ts","season":1}]}}""",
    )

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // A request without an action gets "[]"; an action with no entry in replies gets an empty
        // body.
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = (if (action == null) "[]" else replies[action].orEmpty()).toByteArray()
            // An empty body answers 404 with length -1, which for HttpExchange means no body is
            // sent; otherwise 200 with the exact byte length.
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        // Started before any test, because startOnHome reads the port when it imports the source.
        server.start()
    }

    @After
    fun tearDown() {
        // The activity is finished before the server stops, so nothing still running in it is left
        // calling a closed port.
        finish(started)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun startOnHome(): MainActivity {
        payForTest(graph)
        // Points the imported source at this test's server through its loopback port, together
        // with the two strings "me" and "pw".
        importSource(graph, FailureValue("http://127.0.0.1:${server.address.port}", "me", "pw", null, null))
        val worker = TestListenableWorkerBuilder.from(app, VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        // Runs the import worker's doWork directly and requires success, so the films and series
        // rows exist before the activity starts.
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
        // also stores the controller before setup runs, so tearDown can finish the activity even
        // if setup throws.
        return Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
    }

    /** Opens the search from Home's rail and types [text]; the grid shows once [tag] is among its cells. */
    private fun search(activity: MainActivity, text: String, tag: String) {
        // Composition runs asynchronously, so each step waits for its node before acting; the
        // lambda before the condition builds the message shown if the wait gives up.
        awaitUntil({ "Home shows the rail" }) { nodes(activity).any { tag(it) == "leftRail.pane" } }
        click(nodes(activity).first { tag(it) == "leftRail.pane" })
        awaitUntil({ "the search box shows: ${nodes(activity).mapNotNull { tag(it) }}" }) { nodes(activity).any { tag(it) == "search.box" } }
        // SetText enters the text as typing would; the action is nullable in the semantics config,
        // hence the non-null assertion.
        nodes(activity).first { tag(it) == "search.box" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        awaitUntil({ "$tag is found: ${nodes(activity).mapNotNull { tag(it) }}" }) { nodes(activity).any { tag(it) == tag } }
    }

    @Test
    fun aTypedTitleFindsTheFilmAndChoosingItOpensItsPage() {
        val activity = startOnHome()
        search(activity, "farce", "search.film.Farce")
        // Only Farce among the film cells: Rire does not contain "farce".
        assertEquals(listOf("search.film.Farce"), nodes(activity).mapNotNull { tag(it) }.filter { it.startsWith("search.film.") })
        click(nodes(activity).first { tag(it) == "search.film.Farce" })

        // The film's page counts as open once its title and a Play label are both shown.
        awaitUntil({ "the film's page shows: ${texts(activity)}" }) { texts(activity).containsAll(listOf("Farce", "Play")) }
    }

    @Test
    fun theGridHoldsTheSeriesRangeAfterTheFilmsAndChoosingASeriesOpensItsPage() {
        val activity = startOnHome()
        search(activity, "farce", "search.series.Farceurs")
        // Films come before series (the grid's default order), each range under its caption.
        val cells = nodes(activity).mapNotNull { tag(it) }.filter { it.startsWith("search.film.") || it.startsWith("search.series.") }
        assertEquals(listOf("search.film.Farce", "search.series.Farceurs"), cells)
        click(nodes(activity).first { tag(it) == "search.series.Farceurs" })

        // "Season 1" comes from the single season in the get_series_info reply.
        awaitUntil({ "the series' page shows: ${texts(activity)}" }) { texts(activity).containsAll(listOf("Farceurs", "Season 1")) }
    }
}
