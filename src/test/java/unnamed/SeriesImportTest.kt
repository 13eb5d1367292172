/*
 * Answers every request on a loopback HttpServer with the canned reply for its action query
 * parameter, or 404 where none is set. It runs VodImportWorker built through the graph's worker
 * factories. Before the first run the test stores a source for that server and makes it the active
 * source. The first get_series lists series 21 with a padded title, 22 in category 6 ("XXX"), 23
 * with a blank title, and 21 again. The second import lists only 21 and must keep its row while
 * dropping 22.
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
 * Through the graph's VOD import worker, the panel's series go through [SeriesImporter]: an adult category's series
 * lands in the adult tab, an entry without a title or with a key already read is skipped, and the next import keeps an unchanged series' row and
 * drops the series the panel no longer lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeriesImportTest {
    /**
     * One graph per test instance, so the worker, the database, the key provider and the api
     * client all share the same objects.
     */
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    /**
     * Mutable so the test can swap the get_series reply between the two imports; the keys are
     * action values.
     */
    private val replies = mutableMapOf(
        "get_vod_categories" to "[]",
        "get_vod_streams" to "[]",
        "get_series_categories" to """[{"category_id":"9","category_name":"FR | Séries"},{"category_id":"6","category_name":"XXX"}]""",
        "get_series" to """[{"series_id":21,"name":" Le Bureau ","category_id":"9","genre":"Drama"},""" +
            """{"series_id":22,"name":"Nuit","category_id":"6"},{"series_id":23,"name":" ","category_id":"9"},""" +
            """{"series_id":21,"name":"Copie","category_id":"9"}]""",
    )

    @After
    fun tearDown() {
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun run(): ListenableWorker.Result {
        // GraphWorkerFactory over graph.workerFactories() lets the built worker take its
        // dependencies from this same graph.
        val built = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        // doWork is called directly instead of enqueuing, so the whole import has finished when
        // run() returns.
        return runBlocking { (built as CoroutineWorker).doWork() }
    }

    @Test
    fun thePanelsSeriesAreStoredThroughTheSeriesImporter() {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = replies[action].orEmpty().toByteArray()
            // An empty body is sent as 404 with length -1, which means no body; any other reply
            // goes out as 200 with its exact byte count.
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        val db = graph.databaseProvider.get() as NorverioDatabase
        runBlocking(Dispatchers.IO) {
            val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
            // The FailureValue carries the loopback address with this port and "me"/"pw". The
            // fields of the resolved row go into the inserted source, which then becomes the
            // active one.
            val row = keys.resolveSources(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
        }
        // Each row reads rowid|title|tab_key|is_adult|country_code|flag in provider order, where
        // the flag is 1 when title_key is set.
        val series = {
            runBlocking(Dispatchers.IO) {
                DatabaseCalls.execute(db, true, false, { c: Database2 ->
                    c.prepare("SELECT rowid || '|' || title || '|' || tab_key || '|' || is_adult || '|' || country_code || '|' || " +
                        "(title_key IS NOT NULL) FROM series ORDER BY provider_order")
                        .use { s: SQLiteStatement -> ArrayList<String>().also { while (s.step()) it.add(s.getText(0)) } }
                })
            }
        }

        assertEquals(ListenableWorker.Result.success(), run())
        // " Le Bureau " is trimmed, filed under genre:DRAMA from "Drama", and gets FR from "FR |
        // Séries". Nuit goes to the adult tab with is_adult 1 and no country. Series 23, with a
        // blank name, and the second entry for 21 leave no row.
        assertEquals(listOf("1|Le Bureau|genre:DRAMA|0|FR|1", "2|Nuit|adult|1||1"), series())

        // Only series 21 is listed now, with the same fields as before.
        replies["get_series"] = """[{"series_id":21,"name":" Le Bureau ","category_id":"9","genre":"Drama"}]"""
        assertEquals(ListenableWorker.Result.success(), run())
        // Row 1 keeps rowid 1, so the unchanged series was not deleted and inserted again, and
        // Nuit's row is gone.
        assertEquals(listOf("1|Le Bureau|genre:DRAMA|0|FR|1"), series())
        db.close()
    }
}
