/*
 * Serves a panel from a local HTTP server whose handler answers by each request's action parameter
 * or the fill config path, and records every path asked for. importFrom stores a source pointing
 * at that server and runs the import worker through the graph's worker factory, so it has to come
 * before any other worker. The first test runs the genre fill worker, then checks the film's genre
 * and tab, the config request and the work queued after it. The second prefetches genres for one
 * of two films under a view model owner.
 */
package unnamed

import androidx.sqlite.SQLiteStatement
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.vod.fill.GenreFillWorker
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
 * Through the graph's workers: a film the app imports from a panel on this machine has no genre, and the
 * next genre fill run, with its settings from the fill host that the stand-in setting ([OutsideHosts]) points at this
 * machine, asks the panel about it and files it under its genre, and queues its next run a day on, nothing being left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilmGenreFillTest {
    /**
     * The worker factory in run, the db getter and the source setup all come from this graph's
     * providers.
     */
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    /**
     * Port 0 lets the system pick a free port, read back from server.address once the server has
     * started.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    /**
     * Answers keyed by the request's action parameter; an action missing here gives an empty body,
     * which the handler turns into a 404.
     */
    private val replies = mapOf(
        "get_vod_categories" to """[{"category_id":"3","category_name":"DE | Filme"}]""",
        "get_vod_streams" to """[{"stream_id":7,"name":"Der Film","category_id":"3"}]""",
        "get_series_categories" to "[]",
        "get_series" to "[]",
        // One genre: the first commit's genre parser (GenreMapper) splits a text at separators that are hidden literals.
        "get_vod_info" to """{"info":{"genre":"Crime","releasedate":"2011-05-01"},"movie_data":{}}""",
    )

    /**
     * Filled from the server's handler thread and read on the test thread, hence the synchronized
     * list.
     */
    private val asked = java.util.Collections.synchronizedList(ArrayList<String>())

    @After
    fun tearDown() {
        // Cleared so no later test resolves the fill host to this server's stopped port.
        System.clearProperty(OutsideHosts.PORT_PROPERTY)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /**
     * Builds the worker through the graph's factories and calls doWork inline, so the result is
     * known without WorkManager scheduling anything.
     */
    private fun run(worker: Class<out CoroutineWorker>): ListenableWorker.Result {
        val built = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), worker)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        return runBlocking { (built as CoroutineWorker).doWork() }
    }

    private fun importFrom(streams: String) {
        // Runs in this order: key store, test WorkManager, handler, server start, port property,
        // then the source row and the import; streams replaces only the get_vod_streams answer.
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        server.createContext("/") { exchange ->
            asked.add(exchange.requestURI.path)
            // Takes the value of the first action= parameter, so action=get_vod_info&vod_id=7
            // gives get_vod_info; a request with no query gives null, and so a 404.
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            // The fill config path is answered before any action lookup, with enabled true and
            // visibleMs and backgroundMs at 0.
            val body = (if (exchange.requestURI.path == "/config/fill.json") """{"enabled":true,"visibleMs":0,"backgroundMs":0}"""
                else if (action == "get_vod_streams") streams else replies[action]).orEmpty().toByteArray()
            // A length of -1 sends no body; otherwise the exact byte count goes out with the 200.
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        // Set only after start, when the port is known.
        System.setProperty(OutsideHosts.PORT_PROPERTY, server.address.port.toString())
        runBlocking(Dispatchers.IO) {
            val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
            val row = keys.resolveSources(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
            // The new row's id becomes the API client's active source before the import below
            // runs.
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
        }
        assertEquals(ListenableWorker.Result.success(), run(VodImportWorker::class.java))
    }

    private val db get() = graph.databaseProvider.get() as NorverioDatabase

    /**
     * One text per film, title|genre|key with - for no genre, sorted by title so the indexes
     * follow the alphabet.
     */
    private fun films(): List<String> = runBlocking(Dispatchers.IO) {
        DatabaseCalls.execute(db, true, false, { c: Database2 ->
            c.prepare("SELECT title || '|' || IFNULL(genre, '-') || '|' || key FROM film ORDER BY title")
                .use { s: SQLiteStatement -> ArrayList<String>().also { while (s.step()) it.add(s.getText(0)) } }
        }) as List<String>
    }

    @Test
    fun anImportedFilmGetsItsGenreFromTheNextFillRun() {
        importFrom(replies.getValue("get_vod_streams"))
        val film = {
            runBlocking(Dispatchers.IO) {
                DatabaseCalls.execute(db, true, false, { c: Database2 ->
                    c.prepare("SELECT title || '|' || IFNULL(genre, '-') || '|' || tab_key || '|' || country_code FROM film")
                        .use { s: SQLiteStatement -> ArrayList<String>().also { while (s.step()) it.add(s.getText(0)) } }
                })
            }
        }

        assertEquals(listOf("Der Film|-|other|DE"), film())
        assertEquals(ListenableWorker.Result.success(), run(GenreFillWorker::class.java))
        // Crime files under thriller (genre 4).
        assertEquals(listOf("Der Film|4|genre:THRILLER|DE"), film())
        assertEquals(true, "/config/fill.json" in asked)
        // The run queues its successor: with nothing left to fill, a day on.
        val next = WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosForUniqueWork("genre-fill").get()
        // A single unique work entry, enqueued with 86,400,000 ms, which is 24 × 60 × 60 × 1000.
        assertEquals(listOf(WorkInfo.State.ENQUEUED to 86_400_000L), next.map { it.state to it.initialDelayMillis })
        db.close()
    }

    @Test
    fun aBrowsePrefetchAsksOnlyAboutTheFilmsItShows() {
        importFrom("""[{"stream_id":7,"name":"Der Film","category_id":"3"},{"stream_id":8,"name":"Ein Film","category_id":"3"}]""")
        // Sorted by title, index 1 is Ein Film; the text after the last | is its key, the only
        // film the prefetch is given.
        val shown = films()[1].substringAfterLast('|')
        val fill = graph.playbackSessionManager.get() as GenreFiller
        val screen = object : androidx.lifecycle.ViewModel() {}
        fill.prefetch(screen, "DE", listOf(shown))
        // The prefetch runs in the screen's scope, on the main looper.
        val job = fill.prefetchJob!!
        // Waits up to 20 seconds, idling the main looper each round because the job runs there,
        // and sleeping so the server thread can answer.
        val until = System.currentTimeMillis() + 20_000
        while (!job.isCompleted && System.currentTimeMillis() < until) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // With the key dropped, Der Film keeps - while Ein Film gets genre 4.
        assertEquals(listOf("Der Film|-", "Ein Film|4"), films().map { it.substringBeforeLast('|') })
        // Another screen's release leaves the prefetch with its owner.
        fill.release(object : androidx.lifecycle.ViewModel() {})
        assertEquals(screen, fill.owner)
        db.close()
    }
}
