/*
 * Runs VodImportWorker against a loopback panel that serves four series, one of them in an "XXX"
 * category. It then reads each section that VodRepository2 loads for region FR, taking a page of
 * up to ten titles per section. The test checks the all, new and genre sections and the adult
 * section of an adult load. It then checks that hiding the drama tab through VodHides removes its
 * series from every section.
 */
package unnamed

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
 * Series browse through the graph: the series the VOD import worker stored from a panel on this machine show in
 * the series repository's sections (all, recently changed, one per genre tab) and pages, an adult series only in the
 * adult row of a load that asks for it; a hidden tab leaves them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeriesBrowseTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    /**
     * Only Le Bureau carries last_modified, and it alone is expected in the "new" section; Nuit,
     * in category 6, is expected only in the adult section.
     */
    private val replies = mapOf(
        "get_vod_categories" to "[]",
        "get_vod_streams" to "[]",
        "get_series_categories" to """[{"category_id":"9","category_name":"FR | Séries"},{"category_id":"6","category_name":"XXX"}]""",
        "get_series" to """[{"series_id":21,"name":"Le Bureau","category_id":"9","genre":"Drama","last_modified":"1700000000"},""" +
            """{"series_id":22,"name":"Rires","category_id":"9","genre":"Comedy"},""" +
            """{"series_id":23,"name":"Larmes","category_id":"9","genre":"Drama"},{"series_id":24,"name":"Nuit","category_id":"6"}]""",
    )

    @After
    fun tearDown() {
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /**
     * Maps each section's label to the sorted titles of its first page (offset 0, up to 10), so
     * the checks do not depend on paging order.
     */
    private fun rows(repository: VodRepository2, adult: Boolean = false): Map<String, List<String>> = runBlocking(Dispatchers.IO) {
        repository.loadRegion("FR", adult).associate { section ->
            @Suppress("UNCHECKED_CAST")
            val series = section.source.loadPage(0, 10) as List<Series>
            section.type.label() to series.map { it.title }.sorted()
        }
    }

    @Test
    fun importedSeriesShowInTheirSectionsAndAHiddenTabLeavesThem() {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = replies[action].orEmpty().toByteArray()
            // An action with no reply gets a 404 with no body, so the import sees an error for
            // that request and not an empty list.
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        val db = graph.databaseProvider.get() as NorverioDatabase
        runBlocking(Dispatchers.IO) {
            val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
            val row = keys.resolveSources(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
        }
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        // The worker must report success, or the sections below would be empty.
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
        val repository = graph.vodRepository.get() as VodRepository2

        assertEquals(mapOf("all" to listOf("Larmes", "Le Bureau", "Rires"), "new" to listOf("Le Bureau"),
            "genre:COMEDY" to listOf("Rires"), "genre:DRAMA" to listOf("Larmes", "Le Bureau")), rows(repository))
        // Only a load that asks for adult series returns the adult section, and it holds Nuit.
        assertEquals(listOf("Nuit"), rows(repository, true)["adult"])

        runBlocking(Dispatchers.IO) { (graph.vodHides.get() as VodHides).hideSeriesTab("FR", "genre:DRAMA") }
        // Hiding genre:DRAMA removes Larmes and Le Bureau from "all" and drops their genre
        // section. The "new" section also vanishes, since Le Bureau was its only series.
        assertEquals(mapOf("all" to listOf("Rires"), "genre:COMEDY" to listOf("Rires")), rows(repository))
        db.close()
    }
}
