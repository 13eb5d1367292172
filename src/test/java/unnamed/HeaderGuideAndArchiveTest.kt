/*
 * Drives the graph's RefreshWorker and GuideWorker against a loopback HTTP server that serves an
 * M3U playlist, an XMLTV-style guide and a player_api JSON list, then reads the stored rows back
 * with plain SQL. save stores a source through the catalogue key provider and makes it active. run
 * builds a worker through the graph's worker factory and calls doWork directly. strings collects
 * the first column of every row a query returns. setUp installs AndroidKeyStoreStandIn before the
 * database or any key is touched and starts the server last. tearDown closes the database, stops
 * the server and removes the key store class, in that order.
 */
package unnamed

import androidx.sqlite.SQLiteStatement
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.epg.load.GuideWorker
import app.norverio.ingest.importer.RefreshWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Through the graph's workers: a playlist whose #EXTM3U header alone names its guide gets that
 * guide's programmes, and the guide's status reads ready after the load, and an Xtream stream with an archive gets catch-up. The first source stored draws the
 * install's catalogue key, which seals what the import stores. The device key store is [AndroidKeyStoreStandIn] here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HeaderGuideAndArchiveTest {
    /**
     * Each test instance builds its own graph, so databases and settings are not shared between
     * the two tests.
     */
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val hour = 3_600_000L
    private val base = System.currentTimeMillis() / hour * hour
    private lateinit var db: NorverioDatabase

    /**
     * The body is built on each request. The exact Content-Length and the close after writing end
     * the response cleanly.
     */
    private fun serve(path: String, body: () -> String) = server.createContext(path) { exchange ->
        val bytes = body().toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        exchange.close()
    }

    /**
     * Formats in UTC with an offset, for example 20240101100000 +0000, which is the form the
     * programme start and stop attributes carry.
     */
    private fun at(ms: Long) = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").format(Instant.ofEpochMilli(ms).atZone(ZoneOffset.UTC))

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        db = graph.databaseProvider.get() as NorverioDatabase
        val local = "http://localhost:${server.address.port}"
        // Only the #EXTM3U line's url-tvg names the guide. The entry's tvg-id one.de matches the
        // programme's channel attribute.
        serve("/list.m3u") { "#EXTM3U url-tvg=\"$local/guide.xml\"\n#EXTINF:-1 tvg-id=\"one.de\",One\nhttp://streams.invalid/1.ts\n" }
        serve("/guide.xml") {
            "<tv><programme channel=\"one.de\" start=\"${at(base)}\" stop=\"${at(base + hour)}\"><title>News</title></programme></tv>"
        }
        serve("/player_api.php") {
            "[{\"stream_id\":11,\"name\":\"One\",\"tv_archive\":1,\"tv_archive_duration\":3},{\"stream_id\":12,\"name\":\"Two\",\"tv_archive\":0}]"
        }
        server.start()
    }

    @After
    fun tearDown() {
        db.close()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /** Stores [source] as the install's first source, which draws the install's catalogue key, and makes it the active one. */
    private fun save(source: LabeledText) = runBlocking(Dispatchers.IO) {
        // resolveSources returns the row with its fields already encrypted. They are inserted as
        // they are, with the key derivation passed as a function reference.
        val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
        val row = keys.resolveSources(source, false)
        // The returned id becomes the active source, so the workers run against this row.
        val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
            row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
        (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
    }

    /**
     * The graph's factory supplies the worker's dependencies. Calling doWork directly skips
     * WorkManager scheduling and returns the result synchronously.
     */
    private fun run(worker: Class<out CoroutineWorker>): ListenableWorker.Result {
        val built = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), worker)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        return runBlocking { (built as CoroutineWorker).doWork() }
    }

    /**
     * Each query concatenates its fields into one text column, so a row compares as one string.
     */
    private fun strings(sql: String): List<String> = runBlocking(Dispatchers.IO) {
        DatabaseCalls.execute(db, true, false, { connection: Database2 ->
            connection.prepare(sql).use { statement: SQLiteStatement ->
                ArrayList<String>().also { while (statement.step()) it.add(statement.getText(0)) }
            }
        }) as List<String>
    }

    @Test
    fun theGuideThePlaylistHeaderNamesIsLoaded() {
        save(PlaylistSource("http://localhost:${server.address.port}/list.m3u", null, null))
        // One #EXTINF entry in the playlist gives one channel.
        assertEquals(ListenableWorker.Result.success(workDataOf("channels" to 1)), run(RefreshWorker::class.java))
        val guide = graph.guideRepository.get() as GuideRepository
        // No load tried yet: the screens (the watching screen's profile) show the guide as loading.
        assertEquals(LoadState3.LOADING, runBlocking { guide.guideState().first() })
        // Runs after the refresh, which stored the playlist whose header names the guide.
        assertEquals(ListenableWorker.Result.success(workDataOf("result" to "SUCCESS")), run(GuideWorker::class.java))
        // The tvg-id one.de is stored as the channel key one, and start_utc is base in
        // milliseconds.
        assertEquals(listOf("one|$base|News"), strings("SELECT channel_key || '|' || start_utc || '|' || title FROM programme"))
        assertEquals(LoadState3.READY, runBlocking { guide.guideState().first() })
    }

    @Test
    fun anXtreamStreamWithAnArchiveHasCatchUp() {
        // The server at this host and port answers this source through /player_api.php.
        save(FailureValue("localhost:${server.address.port}", "me", "pw", null, null))
        assertEquals(ListenableWorker.Result.success(workDataOf("channels" to 2)), run(RefreshWorker::class.java))
        // IFNULL turns a missing catchup_mode into an empty field. Stream One gets mode xtream and
        // 3 days from tv_archive_duration, and stream Two gets no mode and 0. Channel keys are the
        // lowercased names.
        assertEquals(listOf("one|xtream|3", "two||0"), strings("SELECT channel_key || '|' || IFNULL(catchup_mode, '') || '|' || catchup_days FROM stream ORDER BY channel_key"))
    }
}
