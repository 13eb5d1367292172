/*
 * Runs the VOD import worker against a local HTTP server that answers by the action query
 * parameter, then reads the stored films back through the repository's snapshot for country FR.
 * The first test checks the all row and one row per genre, then hides the comedy tab and checks
 * that its films leave both rows. The second test writes category and film rows straight into the
 * database, with no server, and checks two things: a list row counts a card once though two
 * categories file it, and it keeps counting that card while one of its versions stays visible.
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
 * Films browse through the graph: the films the VOD import worker stored from a panel on this machine show in the
 * film repository's rows (all, one per genre tab) and pages; a tab hidden through the tab hides leaves them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilmBrowseTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    /**
     * Reply bodies keyed by action: one film category holding three films, two with genre Comedy
     * and one Drama; the series actions answer with empty arrays.
     */
    private val replies = mapOf(
        "get_vod_categories" to """[{"category_id":"3","category_name":"FR | Films"}]""",
        "get_vod_streams" to """[{"stream_id":7,"name":"Rire","category_id":"3","genre":"Comedy"},""" +
            """{"stream_id":8,"name":"Farce","category_id":"3","genre":"Comedy"},""" +
            """{"stream_id":9,"name":"Larmes","category_id":"3","genre":"Drama"}]""",
        "get_series_categories" to "[]",
        "get_series" to "[]",
    )

    @After
    fun tearDown() {
        // Stopped with no delay; each test instance builds its own server, so a stopped one is
        // never reused.
        server.stop(0)
        // Removed after every test, including the one that never starts the server, so the next
        // test installs it afresh.
        AndroidKeyStoreStandIn.remove()
    }

    /**
     * Maps each category key of the FR snapshot to the sorted titles of its first page of at most
     * 10 films; sorting makes the check independent of provider order, and 10 is more than the
     * three films stored.
     */
    private fun rows(repository: VodRepository): Map<String, List<String>> = runBlocking(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        val pages = repository.loadSnapshot("FR", false) as List<CategoryPage>
        pages.associate { page ->
            @Suppress("UNCHECKED_CAST")
            val films = page.pagingSource.loadPage(0, 10) as List<FilmBrowseItem>
            page.category.key to films.map { it.title }.sorted()
        }
    }

    @Test
    fun importedFilmsShowInTheirRowsAndAHiddenTabLeavesThem() {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // Answers by the action query parameter; an unknown or missing action gets 404 with length
        // -1, meaning no body, so writing the empty array sends nothing.
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = replies[action].orEmpty().toByteArray()
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        val db = graph.databaseProvider.get() as NorverioDatabase
        runBlocking(Dispatchers.IO) {
            val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
            // Builds the encrypted source fields for this server with user me and password pw,
            // stores them and makes the new row the active source.
            val row = keys.resolveSources(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
        }
        // Built with the graph's worker factories, and doWork is called directly, so the import
        // has finished before the repository is read; it must return success.
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
        val repository = graph.vodSource.get() as VodRepository

        assertEquals(mapOf("all" to listOf("Farce", "Larmes", "Rire"), "genre:COMEDY" to listOf("Farce", "Rire"),
            "genre:DRAMA" to listOf("Larmes")), rows(repository))

        // Hiding the comedy tab removes Farce and Rire from the all row too, and the comedy row
        // disappears, leaving only Larmes.
        runBlocking(Dispatchers.IO) { (graph.vodHides.get() as VodHides).hideFilmTab("FR", "genre:COMEDY") }
        assertEquals(mapOf("all" to listOf("Larmes"), "genre:DRAMA" to listOf("Larmes")), rows(repository))
        db.close()
    }

    @Test
    fun aListRowCountsEachCardOnceThoughItsCategoriesShareIt() {
        AndroidKeyStoreStandIn.install()
        val db = graph.databaseProvider.get() as NorverioDatabase
        fun sql(text: String) = runBlocking(Dispatchers.IO) {
            Coroutines.performBlocking(db, false, true) { c: Any? -> (c as Database2).prepare(text).use { it.step() } }
        }
        runBlocking(Dispatchers.IO) {
            val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
            // No import runs in this test, so nothing connects to this address; the source row
            // only has to exist and be active.
            val row = keys.resolveSources(FailureValue("127.0.0.1:1", "me", "pw", null, null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
        }
        // Six films, each filed in both categories of the list "top": twelve rows, six cards (a list row needs five).
        for (category in listOf("1", "2")) {
            sql("INSERT INTO vod_category (source_id, kind, provider_id, name, country_code, tab_key, is_adult, quality_only, " +
                "sort_order, list_kind, list_key) VALUES (1, 'film', '$category', 'Top $category', 'fr', NULL, 0, 0, 0, 'top', 'top')")
            // Keys and version keys differ per category (k11 and k21, v11 and v21) while the card
            // key stays the same (c1), so each card is filed twice.
            for (card in 1..6) sql(
                "INSERT INTO film (source_id, `key`, category_id, country_code, tab_key, title, title_words, title_compact, " +
                    "provider_order, is_adult, version_key, card_key, row_hash, updated_at) VALUES (1, 'k$category$card', " +
                    "'$category', 'fr', 'drama', 'F$card', 'f$card', 'f$card', 0, 0, 'v$category$card', 'c$card', 0, 0)",
            )
        }

        @Suppress("UNCHECKED_CAST")
        val pages = runBlocking(Dispatchers.IO) { (graph.vodSource.get() as VodRepository).loadSnapshot("FR", false) as List<CategoryPage> }

        // The list shows as one GroupItem on the GroupsSection page; its count is 6, the cards,
        // not the 12 film rows.
        val list = pages.single { it.category == GroupsSection }.items.single() as GroupItem
        assertEquals(6, list.count)
        @Suppress("UNCHECKED_CAST")
        assertEquals(6, runBlocking(Dispatchers.IO) { list.source.loadPage(0, 20) as List<FilmBrowseItem> }.size)

        // With a film hidden, the list is counted without it: card 1 stays through its other version.
        runBlocking(Dispatchers.IO) { for (version in listOf("v11", "v12", "v22")) (graph.vodHides.get() as VodHides).hideFilm(version) }
        // Worked case: v11 and v21 belong to card c1, and only v11 is hidden, so c1 stays; v12 and
        // v22 are both hidden, so c2 goes; 6 minus 1 leaves 5.
        @Suppress("UNCHECKED_CAST")
        val hidden = runBlocking(Dispatchers.IO) { (graph.vodSource.get() as VodRepository).loadSnapshot("FR", false) as List<CategoryPage> }
        assertEquals(5, (hidden.single { it.category == GroupsSection }.items.single() as GroupItem).count)
        db.close()
    }
}
