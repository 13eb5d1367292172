/*
 * Calls the graph's seriesPages loader directly, without any UI. importSeries starts a loopback
 * panel, stores and activates a source, runs the VOD import once and returns the source id and
 * series key. runImport reruns the import so a changed get_series reply reaches the database, e.g.
 * last_modified going from 100 to 200. The handler counts get_series_info requests in infoCalls
 * and answers them with infoStatus. The tests use that count to tell a load that asked the panel
 * from one that read the stored answer.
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
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A series' page through the graph: the series the VOD import stored opens with its seasons and episodes from the
 * panel's get_series_info (stored, and the next load within a day reads them back without asking, unless the panel's
 * last_modified for the series changed); a panel that refuses (403) leaves the page without episodes, blocked, and a
 * refresh that fails (500) keeps the stored episodes, stale. An answer with no episodes gives the page without info, one
 * past the episode limit a capped page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeriesPageTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    /**
     * Incremented on the server's handler thread and read on the test thread, hence atomic.
     */
    private val infoCalls = AtomicInteger()
    private var infoStatus = 200
    /**
     * Episode 101's title starts with the series name; the page expects "S01E01 - Pilote", with
     * the "Le Bureau - " prefix gone.
     */
    private val replies = mutableMapOf(
        "get_vod_categories" to "[]",
        "get_vod_streams" to "[]",
        "get_series_categories" to """[{"category_id":"9","category_name":"FR | Séries"}]""",
        "get_series" to """[{"series_id":21,"name":"Le Bureau","category_id":"9","last_modified":100}]""",
        "get_series_info" to """{"info":{"age":"12"},"episodes":{"1":[""" +
            """{"id":"101","episode_num":1,"title":"Le Bureau - S01E01 - Pilote","container_extension":"mkv","season":1},""" +
            """{"id":"102","episode_num":2,"title":"Suite","container_extension":"mkv","season":1}],""" +
            """"2":[{"id":"201","episode_num":1,"title":"Retour","container_extension":"mp4","season":2}]}}""",
    )

    @After
    fun tearDown() {
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun importSeries(): Pair<Long, String> {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            // Every info request is counted, refused ones included, and then answered with the
            // current infoStatus.
            val status = if (action == "get_series_info") infoCalls.incrementAndGet().let { infoStatus } else 200
            val body = if (status == 200) replies[action].orEmpty().toByteArray() else ByteArray(0)
            // A 200 with no reply becomes 404 and a refusal keeps its status. Either way length -1
            // means no body.
            exchange.sendResponseHeaders(if (status == 200 && body.isEmpty()) 404 else status, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        val db = graph.databaseProvider.get() as NorverioDatabase
        val id = runBlocking(Dispatchers.IO) {
            val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
            val row = keys.resolveSources(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
            id
        }
        // Runs the import after the source is active, so the series row exists before its key is
        // read.
        runImport()
        val key = runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, true, false, { c: Database2 ->
                c.prepare("SELECT `key` FROM series").use { s: SQLiteStatement -> s.step(); s.getText(0) }
            })
        }
        return id!! to key as String
    }

    private fun runImport() {
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
    }

    /**
     * Renders each episode as season.number title, e.g. "2.1 Retour".
     */
    private fun episodes(page: SeriesPage) = page.episodes.map { "${it.season}.${it.number} ${it.title}" }

    @Test
    fun aSeriesOpensWithItsSeasonsAndEpisodesFromThePanel() {
        val (id, key) = importSeries()
        val pages = graph.seriesPages.get() as LoaderRequest

        val first = runBlocking(Dispatchers.IO) { pages.loadSeries(id, key, false) } as SeriesLoaded
        // The first load asked the panel, so the page is FRESH and the age "12" comes from the
        // info object.
        assertEquals(SeriesFreshness.FRESH, first.freshness)
        assertEquals(listOf("1.1 S01E01 - Pilote", "1.2 Suite", "2.1 Retour"), episodes(first.detail))
        assertEquals(listOf(1, 2), first.detail.seasons.map { it.number })
        assertEquals("12", first.detail.age)

        val again = runBlocking(Dispatchers.IO) { pages.loadSeries(id, key, false) } as SeriesLoaded
        // Read back from storage within the day, so the page is CACHED and infoCalls stays at 1.
        assertEquals(SeriesFreshness.CACHED, again.freshness)
        assertEquals(episodes(first.detail), episodes(again.detail))
        assertEquals(1, infoCalls.get())
        (graph.databaseProvider.get() as NorverioDatabase).close()
    }

    @Test
    fun aSeriesThePanelChangedIsAskedAgainWithinTheDay() {
        val (id, key) = importSeries()
        val pages = graph.seriesPages.get() as LoaderRequest
        runBlocking(Dispatchers.IO) { pages.loadSeries(id, key, false) }
        // Only last_modified changes, from 100 to 200; the reimport stores it, and the next load
        // asks the panel again even within the day.
        replies["get_series"] = """[{"series_id":21,"name":"Le Bureau","category_id":"9","last_modified":200}]"""
        runImport()

        val page = runBlocking(Dispatchers.IO) { pages.loadSeries(id, key, false) } as SeriesLoaded
        assertEquals(SeriesFreshness.FRESH, page.freshness)
        // One call for each load: the first and the one after the change.
        assertEquals(2, infoCalls.get())
        (graph.databaseProvider.get() as NorverioDatabase).close()
    }

    @Test
    fun aPageAnswerWithAGenreFilesTheSeriesForTheGenreFill() {
        replies["get_series_info"] = """{"info":{"genre":"Comedy","year":"2015"},"episodes":{"1":[""" +
            """{"id":"101","episode_num":1,"title":"Pilote","container_extension":"mkv","season":1}]}}"""
        val (id, key) = importSeries()
        // Only the page load asks get_series_info here; no genre fill runs, so genre and year must
        // come from the page's answer.
        runBlocking(Dispatchers.IO) { (graph.seriesPages.get() as LoaderRequest).loadSeries(id, key, false) }

        // The genre fill's record (state 1: the text names a genre) keeps the fill from asking about the series again.
        val db = graph.databaseProvider.get() as NorverioDatabase
        // Joins the series to its vod_enrich record of kind 'series' by source and title_key, so a
        // missing record gives no row.
        val rows = runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, true, false, { c: Database2 ->
                c.prepare("SELECT s.genre || '|' || s.tab_key || '|' || s.year || '|' || e.state FROM series s " +
                    "JOIN vod_enrich e ON e.source_id = s.source_id AND e.kind = 'series' AND e.title_key = s.title_key")
                    .use { st: SQLiteStatement -> ArrayList<String>().also { while (st.step()) it.add(st.getText(0)) } }
            })
        }
        // The Comedy genre id, the tab genre:COMEDY, the year 2015 and record state 1.
        assertEquals(listOf("${Genre.COMEDY.id}|genre:COMEDY|2015|1"), rows)
        db.close()
    }

    @Test
    fun aPanelThatRefusesLeavesThePageBlocked() {
        infoStatus = 403
        val (id, key) = importSeries()
        val pages = graph.seriesPages.get() as LoaderRequest

        // A 403 gives SeriesFailed, and the cast fails if the result is of any other type.
        val page = runBlocking(Dispatchers.IO) { pages.loadSeries(id, key, false) } as SeriesFailed
        assertEquals(UnavailableReason.BLOCKED, page.reason)
        // A refusal on the first load leaves nothing stored, so the page has no episodes.
        assertEquals(emptyList<String>(), episodes(page.detail))
        (graph.databaseProvider.get() as NorverioDatabase).close()
    }

    @Test
    fun aRefreshThatFailsKeepsTheStoredEpisodesStale() {
        val (id, key) = importSeries()
        val pages = graph.seriesPages.get() as LoaderRequest
        val first = runBlocking(Dispatchers.IO) { pages.loadSeries(id, key, false) } as SeriesLoaded
        replies["get_series"] = """[{"series_id":21,"name":"Le Bureau","category_id":"9","last_modified":200}]"""
        runImport()
        // Set after the reimport, which never asks get_series_info, so only the next page load is
        // refused.
        infoStatus = 500

        val page = runBlocking(Dispatchers.IO) { pages.loadSeries(id, key, false) } as SeriesLoaded
        // The changed last_modified forces a refresh; the 500 makes the loader fall back to the
        // stored episodes and mark them STALE_CACHE_AFTER_ERROR.
        assertEquals(SeriesFreshness.STALE_CACHE_AFTER_ERROR, page.freshness)
        assertEquals(episodes(first.detail), episodes(page.detail))
        (graph.databaseProvider.get() as NorverioDatabase).close()
    }

    @Test
    fun anAnswerWithoutEpisodesGivesNoInfoAndOnePastTheLimitIsCapped() {
        replies["get_series_info"] = """{"info":{},"episodes":{}}"""
        val (id, key) = importSeries()
        val pages = graph.seriesPages.get() as LoaderRequest
        val empty = runBlocking(Dispatchers.IO) { pages.loadSeries(id, key, false) }
        // The class is compared exactly, so a subclass of SeriesNoInfo would fail this check.
        assertEquals(SeriesNoInfo::class.java, empty!!::class.java)

        // ContentClient reads at most 20000 episodes of a series.
        replies["get_series_info"] = """{"episodes":{"1":[""" +
            (1..20_001).joinToString(",") { """{"id":"$it","episode_num":$it,"container_extension":"mkv","season":1}""" } + "]}}"
        // 20_001 episodes is one past the limit, which yields SeriesCapped.
        val capped = runBlocking(Dispatchers.IO) { pages.loadSeries(id, key, false) }
        assertEquals(SeriesCapped::class.java, capped!!::class.java)
        // A capped answer keeps no episodes at all, not the first 20000.
        assertEquals(emptyList<String>(), episodes(capped.detail))
        // The second load asked the panel again, so the no-info answer was not served from
        // storage.
        assertEquals(2, infoCalls.get())
        (graph.databaseProvider.get() as NorverioDatabase).close()
    }
}
