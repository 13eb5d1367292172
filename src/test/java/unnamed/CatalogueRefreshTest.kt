/*
 * Runs RefreshWorker on a ChannelImporter backed by a real database file and a loopback
 * HttpServer. It then checks the rows left behind with SQL and the events posted to a JobTracker.
 * The server handlers and the importer read the fields status, rawBody, cutAt, playlist and active
 * on each request, so a test sets them before calling runWorker to shape what the next refresh
 * sees. setUp stores source 1 as an M3U link to /list.m3u and source 2 as an Xtream panel on the
 * same server, and active selects which one refreshes. One test also builds the repositories on
 * top of the database to check that the search sees the imported names.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.norverio.core.data.db.NorverioDatabase
import androidx.sqlite.SQLiteStatement
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import android.content.Context
import app.norverio.ingest.importer.RefreshWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The catalogue refresh reads an M3U playlist or an Xtream panel served on localhost into the database, retries a 5xx, and reports its run to the import tracker; the channel search finds what it stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatalogueRefreshTest {
    /**
     * Two entries share the name Das Erste HD, and only the first has a tvg-id and catchup
     * attributes; the first test expects them to become one channel with two streams. KiKA has no
     * tvg-country and is expected with an empty country code.
     */
    private var playlist = """
        #EXTM3U url-tvg="http://guide.invalid/epg.xml"
        #EXTINF:-1 tvg-id="one.de" tvg-country="DE" group-title="News" catchup="shift" catchup-days="3",Das Erste HD
        http://streams.invalid/1.ts
        #EXTINF:-1 tvg-country="DE" group-title="News",Das Erste HD
        http://streams.invalid/2.ts
        #EXTINF:-1 group-title="Kids",KiKA
        http://streams.invalid/3.ts
    """.trimIndent()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var status = 200
    /** Served instead of [playlist] when set; with [cutAt], the connection closes after that many of its bytes. */
    private var rawBody: ByteArray? = null
    private var cutAt: Int? = null
    /**
     * Read through the { active } lambda on every run, so a test's later change takes effect at
     * the next runWorker call.
     */
    private var active = 1L
    private val tracker = JobTracker()
    /** The tracker's state while the playlist is being downloaded. */
    private var stateDuringDownload: NetworkEvent? = null
    private lateinit var db: NorverioDatabase

    @Before
    fun setUp() {
        server.createContext("/list.m3u") { exchange ->
            stateDuringDownload = tracker.latest.value
            val body = rawBody ?: playlist.toByteArray()
            // For any status other than 200, a length of -1 tells HttpServer there is no body, and
            // nothing is written.
            exchange.sendResponseHeaders(status, if (status == 200) body.size.toLong() else -1)
            // Content-Length stays the full size while only cutAt bytes are written, so the client
            // sees the stream end before the promised length.
            if (status == 200) exchange.responseBody.write(body, 0, cutAt ?: body.size)
            exchange.close()
        }
        server.createContext("/player_api.php") { exchange ->
            val body = (if (exchange.requestURI.query.contains("get_live_categories")) """[{"category_id":"5","category_name":"News"}]"""
                else """[{"stream_id":11,"name":"One","category_id":"5"},{"stream_id":12,"name":"Two","category_ids":["5"]},{"name":"no id"}]""").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        db = GuideQueriesTest.open("catalogue-refresh-test.db")
        val url = "http://localhost:${server.address.port}/list.m3u".toByteArray()
        // The link is stored as plain bytes in the encrypted-URL column. runWorker's open lambda
        // turns those bytes straight back into a String.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, url, null, null, null, null))
        // The panel's address without its scheme, as a user may type it.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(2, "xtream", "localhost:${server.address.port}", null, null, null, null, null, null, null))
    }

    @After
    fun tearDown() {
        db.close()
        server.stop(0)
    }

    /**
     * Builds a new importer and worker on each call, passing them through a WorkerFactory so
     * RefreshWorker gets this importer and Dispatchers.IO. doWork then runs on the calling thread
     * under runBlocking. The tracker is shared, so successive calls in one test appear as runs 1,
     * 2 and so on.
     */
    private fun runWorker(): ListenableWorker.Result {
        // The stored link is read as plain text here: the app's keystore cipher is not part of the refresh.
        val open: suspend (SourceRecord) -> LabeledText = {
            if (it.type == "m3u") PlaylistSource(String(it.playlistUrlEnc), null, null) else FailureValue(it.server, "me", "pw", null, null)
        }
        // active is handed over as a lambda, not a value, so changing the field between runs
        // changes which source the next run refreshes.
        val importer = ChannelImporter(db, OkHttpClient(), { active }, open,
            { SealedValueCodec(ByteArray(32) { 7 }) }, tracker)
        val factory = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                RefreshWorker(context, params, importer, Dispatchers.IO)
        }
        val worker = TestListenableWorkerBuilder.from(androidx.test.core.app.ApplicationProvider.getApplicationContext(), RefreshWorker::class.java)
            .setWorkerFactory(factory).build()
        return runBlocking { (worker as RefreshWorker).doWork() }
    }

    /**
     * Collects the first column of every row as text, in query order. The queries join fields with
     * '|' so that one string compares a whole row.
     */
    private fun strings(sql: String): List<String> = Coroutines.performBlocking(db, true, false) { connection: Any? ->
        (connection as Database2).prepare(sql).use { statement: SQLiteStatement ->
            val out = ArrayList<String>()
            while (statement.step()) out.add(statement.getText(0))
            out
        }
    } as List<String>

    @Test
    fun theServedPlaylistBecomesTheSourcesChannels() {
        // Two channels, not three: the two Das Erste HD entries become one channel, and the stream
        // count of 2 in the next check shows where the second entry went.
        assertEquals(ListenableWorker.Result.success(workDataOf("channels" to 2)), runWorker())
        assertEquals(listOf("Das Erste HD|de|News|2", "KiKA||Kids|1"), strings(
            "SELECT ch.name || '|' || ch.country_code || '|' || cat.name || '|' || (SELECT COUNT(*) FROM stream s WHERE s.channel_key = ch.`key`) " +
                "FROM channel ch JOIN category cat ON cat.id = ch.category_id WHERE ch.source_id = 1 ORDER BY ch.provider_order"))
        assertEquals(listOf("1"), strings("SELECT live_complete FROM source WHERE id = 1"))
        // Only the entry with catchup-days has catchup_days above 0, and its tvg-id is expected as
        // the channel's epg_id.
        assertEquals(listOf("one.de|shift|3"), strings("SELECT ch.epg_id || '|' || s.catchup_mode || '|' || s.catchup_days " +
            "FROM channel ch JOIN stream s ON s.channel_key = ch.`key` WHERE s.catchup_days > 0"))
    }

    @Test
    fun aRefreshDropsTheCategoryAndCountryThatTheTvsMovesEmpty() {
        // Das Erste HD (alone in German News) and KiKA (alone in the country-less list) were moved on the TV into a
        // German Sport category.
        Coroutines.performBlocking(db, false, true) { connection: Any? ->
            (connection as Database2).prepare("UPDATE source SET fp = ? WHERE id = 1").use { it.bindBlob(1, byteArrayOf(9)); it.step() }
            // The source's fp and each override's source_fp are both set to the single byte 9, so
            // the two match.
            for ((key, country, category) in listOf(Triple("das erste hd", "de", "News"), Triple("kika", "", "Kids"))) {
                // Each override moves a channel key, the lower-cased name, to country de and
                // category Sport, and records the country and category it came from.
                connection.prepare("INSERT INTO channel_override (channel_key, country_code, category_name, moved_at, orig_country_code, " +
                    "orig_category_name, orig_canonical, source_fp) VALUES (?, 'de', 'Sport', 1, ?, ?, NULL, ?)").use {
                    it.bindText(1, key); it.bindText(2, country); it.bindText(3, category); it.bindBlob(4, byteArrayOf(9)); it.step()
                }
            }
        }
        assertEquals(ListenableWorker.Result.success(workDataOf("channels" to 2)), runWorker())
        assertEquals(listOf("Das Erste HD|Sport", "KiKA|Sport"), strings(
            "SELECT ch.name || '|' || cat.name FROM channel ch JOIN category cat ON cat.id = ch.category_id WHERE ch.source_id = 1 ORDER BY ch.name"))
        // Sport is the only category left: News and Kids held only the moved channels and are
        // dropped. The country row counts both channels under de, and the empty country no longer
        // has a row.
        assertEquals(listOf("Sport"), strings("SELECT name FROM category WHERE source_id = 1"))
        assertEquals(listOf("de|2"), strings("SELECT code || '|' || channel_count FROM country WHERE source_id = 1"))
    }

    @Test
    fun aSecondRefreshReplacesTheSourcesRowsAndStampsItsTime() {
        runWorker()
        // The playlist is swapped between runs, so the second run sees a single French channel.
        playlist = "#EXTM3U\n#EXTINF:-1 tvg-country=\"FR\" group-title=\"Kids\",Gulli\nhttp://streams.invalid/4.ts\n"
        assertEquals(ListenableWorker.Result.success(workDataOf("channels" to 1)), runWorker())
        // Streams are counted by source_id, not by channel, which shows that all streams from the
        // first run are gone and not just its channels.
        assertEquals(listOf("Gulli|fr|Kids|1"), strings("SELECT ch.name || '|' || ch.country_code || '|' || cat.name || '|' || " +
            "(SELECT COUNT(*) FROM stream s WHERE s.source_id = 1) FROM channel ch JOIN category cat ON cat.id = ch.category_id " +
            "WHERE ch.source_id = 1"))
        assertEquals(listOf("fr|Kids"), strings("SELECT country_code || '|' || name FROM category WHERE source_id = 1"))
        assertEquals(listOf("fr"), strings("SELECT code FROM country WHERE source_id = 1"))
        // A last_refresh_at above 0 shows that the run stamped its time on the source row.
        assertEquals(listOf("1"), strings("SELECT COUNT(*) FROM source WHERE id = 1 AND last_refresh_at > 0"))
    }

    @Test
    fun aCompressedPlaylistIsInflatedAndOneThatDoesNotInflateIsNotAPlaylist() {
        // The gzip bytes are served as the raw body with no Content-Encoding header, so
        // recognising the compression is left to the importer; two channels are still expected.
        val zipped = java.io.ByteArrayOutputStream().also { out -> java.util.zip.GZIPOutputStream(out).use { it.write(playlist.toByteArray()) } }
        rawBody = zipped.toByteArray()
        assertEquals(ListenableWorker.Result.success(workDataOf("channels" to 2)), runWorker())
        // The wire breaks off inside the compressed body: a network failure, retried.
        cutAt = rawBody!!.size / 2
        assertEquals(ListenableWorker.Result.retry(), runWorker())
        assertEquals(RefreshFailure(RefreshFailureReason.NETWORK), (tracker.latest.value as RunFinished).outcome)
        // The whole body came, but after the gzip header it holds no deflate stream: not a playlist, not retried.
        cutAt = null
        // copyOf(10) keeps the fixed ten-byte gzip header. The 64 bytes of 0x7f make a complete
        // body of known length that cannot be inflated.
        rawBody = zipped.toByteArray().copyOf(10) + ByteArray(64) { 0x7f }
        // Unlike the cut-off body above, a body that arrives whole but is not a playlist fails
        // outright, with "PAYLOAD" in the output data.
        assertEquals(ListenableWorker.Result.failure(workDataOf("failure" to "PAYLOAD")), runWorker())
        assertEquals(RefreshFailure(RefreshFailureReason.PAYLOAD, payloadError = PayloadError.NOT_PLAYLIST),
            (tracker.latest.value as RunFinished).outcome)
    }

    @Test
    fun thePanelsLiveStreamsBecomeTheSourcesChannels() {
        // Makes source 2, the panel, the one this run refreshes.
        active = 2
        assertEquals(ListenableWorker.Result.success(workDataOf("channels" to 2)), runWorker())
        // The stream with no stream_id is missing from the result. Two, filed only through
        // category_ids, lands in News just as One does.
        assertEquals(listOf("One|News|11", "Two|News|12"), strings(
            "SELECT ch.name || '|' || cat.name || '|' || ch.xtream_stream_id FROM channel ch JOIN category cat ON cat.id = ch.category_id " +
                "WHERE ch.source_id = 2 ORDER BY ch.provider_order"))
    }

    @Test
    fun aServerErrorIsRetried() {
        // With 503 the handler sends no body. The channel table stays empty, so a failed run
        // leaves no partial rows behind.
        status = 503
        assertEquals(ListenableWorker.Result.retry(), runWorker())
        assertEquals(listOf<String>(), strings("SELECT name FROM channel"))
    }

    @Test
    fun theTrackerShowsARunningRefreshAsImportingThenHowItEnded() {
        runWorker()
        // The first run is number 1 and is already posted as ImportStarted while its download is
        // being served.
        assertEquals(ImportStarted(1), stateDuringDownload)
        assertEquals(RunFinished(1, RefreshSuccess(2)), tracker.latest.value)
        status = 503
        runWorker()
        assertEquals(ImportStarted(2), stateDuringDownload)
        // The second run's result is looked up by its number and carries the HTTP reason together
        // with the 503 status.
        assertEquals(RunFinished(2, RefreshFailure(RefreshFailureReason.HTTP, httpStatus = 503)), tracker.stateOf(2).value)
    }

    @Test
    fun theChannelSearchFindsAnImportedChannelByAWordOfItsName() = runBlocking {
        runWorker()
        // The settings store lives in a new temp directory, so each test starts with no saved
        // active source until setActiveSourceId(1).
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            java.io.File(Files.createTempDirectory("search").toFile(), "settings.preferences_pb")
        })
        settings.setActiveSourceId(1L)
        val sync = SyncRepository(settings, db)
        val content = ContentRepository(ChannelRepository(db, sync, Dispatchers.IO), Repository(Dispatchers.IO, settings, sync, db),
            CacheCleaner(), RuntimeEnvironment.getApplication())
        // A search for the word Erste returns the channel's lower-cased key, das erste hd. The
        // word sport appears in no imported name, so its count is 0.
        assertEquals(listOf("das erste hd"), content.resolveRequest(Listener3("Erste"), 0L).loadPage(0, 10))
        assertEquals(0, content.resolveRequest(Listener3("sport"), 0L).count())
    }
}
