/*
 * Loads a series page against a local HTTP server. importSeries starts that server, which answers
 * panel actions by their query, and registers a source pointing at it. It then runs the import
 * worker so that one series row exists and returns that series' source id and key. Each test sets
 * the get_series_info body before importing, then loads the page through the graph. One test
 * expects the episodes and age to be read; the other expects a failed page. tearDown stops the
 * server, closes the graph's database and removes the key store installed during import.
 */
package unnamed

import androidx.sqlite.SQLiteStatement
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.vod.importer.VodImportWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * TaggedDispatcher's kind 27, the panel's get_series_info read for a series' page (ContentClient.fetchSeriesInfo, as
 * the graph's series pages load it). Kind 11, a series card pressed in the series browse (TabPageContent), runs in
 * FilmBrowseFromHomeTest.theRailsSeriesShowTheBrowseAndACardOpensItsPage from the program's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaggedDispatcherCases {
    /**
     * One graph per test instance, whose providers supply the database, keys, client, workers and
     * page loader used below.
     */
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    /**
     * Port 0 lets the system choose a free port, which is read back when the source's server
     * address is built.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    /**
     * Read on each get_series_info request, so a test only has to set it before the page loads.
     */
    private var info = ""

    @After
    fun tearDown() {
        server.stop(0)
        (graph.databaseProvider.get() as NorverioDatabase).close()
        AndroidKeyStoreStandIn.remove()
    }

    /** Imports one series from the panel and gives its source id and key. */
    private fun importSeries(): Pair<Long, String> {
        // Installed before any credential is resolved and removed again in tearDown.
        AndroidKeyStoreStandIn.install()
        // A test WorkManager is initialized so the worker builder below can create the import
        // worker.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val replies = mapOf(
            "get_vod_categories" to "[]",
            "get_vod_streams" to "[]",
            "get_series_categories" to """[{"category_id":"9","category_name":"FR | Séries"}]""",
            "get_series" to """[{"series_id":21,"name":"Le Bureau","category_id":"9"}]""",
        )
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = (if (action == "get_series_info") info else replies[action].orEmpty()).toByteArray()
            // An empty body is sent as 404 with length -1, which HttpServer treats as no body. An
            // action missing from the map, or an empty info, therefore answers 404, while "[]"
            // answers 200.
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        val db = graph.databaseProvider.get() as NorverioDatabase
        val id = runBlocking(Dispatchers.IO) {
            val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
            val row = keys.resolveSources(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
            // The returned id may be null, which is why it is unwrapped with !! at the end.
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
            id
        }
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        // The worker is run directly through doWork, and the import must report success.
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
        val key = runBlocking(Dispatchers.IO) {
            // Only get_series lists a series, so the single row in series is the one imported.
            DatabaseCalls.execute(db, true, false, { c: Database2 ->
                c.prepare("SELECT `key` FROM series").use { s: SQLiteStatement -> s.step(); s.getText(0) }
            })
        }
        return id!! to key as String
    }

    @Test
    fun aSeriesPageReadsItsEpisodesFromThePanelsSeriesInfo() {
        // Episodes are grouped by season key "2", so episode_num 3 is expected as "2.3 Retour".
        info = """{"info":{"age":"16"},"episodes":{"2":[{"id":"201","episode_num":3,"title":"Retour","container_extension":"mp4"}]}}"""
        val (id, key) = importSeries()

        val page = runBlocking(Dispatchers.IO) { (graph.seriesPages.get() as LoaderRequest).loadSeries(id, key, false) } as SeriesLoaded

        assertEquals(listOf("2.3 Retour"), page.detail.episodes.map { "${it.season}.${it.number} ${it.title}" })
        assertEquals("16", page.detail.age)
    }

    @Test
    fun aSeriesInfoThatIsNoJsonObjectLeavesThePageFailedWithoutEpisodes() {
        // An answer that is not JSON should give exactly SeriesFailed, not a subclass, and with an
        // empty episode list.
        info = "<html>maintenance</html>"
        val (id, key) = importSeries()

        val page = runBlocking(Dispatchers.IO) { (graph.seriesPages.get() as LoaderRequest).loadSeries(id, key, false) }

        assertEquals(SeriesFailed::class.java, page!!::class.java)
        assertEquals(emptyList<Any>(), (page as SeriesFailed).detail.episodes)
    }
}
