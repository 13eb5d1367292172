/*
 * Tests the short guide of a channel tile against MockWebServer. The first test builds a database
 * with a source, country, category and one channel whose stream id is 101. It then wires the tile
 * controller to a client, settings and source store. Asking twice for that channel's programmes
 * must give them sorted by start, with one request. The second test calls fetchShortEpg directly
 * with five queued answers, each consumed in turn: good and bad listings, an empty array, and
 * three error replies. close() shuts the server, closes the database and deletes the temp
 * directory that holds the preference file.
 */
package unnamed

import android.util.Base64
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.norverio.core.data.db.NorverioDatabase
import java.nio.file.Files
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A channel tile's short guide: TileGuideController asks the panel's get_short_epg for the channel's stream once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TileShortGuideTest {
    /**
     * Passed in several byte-array positions of the source row.
     */
    private val fp = byteArrayOf(1, 2, 3)
    private val dir = Files.createTempDirectory("tile-guide").toFile()
    private val db: NorverioDatabase = GuideQueriesTest.open("tile-guide-test.db")
    private val server = MockWebServer()

    @After
    fun close() {
        server.shutdown()
        db.close()
        dir.deleteRecursively()
    }

    /**
     * Titles are sent Base64 encoded and come back decoded, e.g. "Later". NO_WRAP keeps line
     * breaks out of the JSON string.
     */
    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    @Test
    fun aChannelsShortGuideComesInStartOrderAndIsFetchedOnce() = runBlocking {
        // Later is listed before Now, so the expected order proves the result is sorted by start
        // rather than kept in the panel's order.
        server.enqueue(MockResponse().setBody("""{"epg_listings":[
            {"title":"${b64("Later")}","start":"2026-12-16 14:00:00","end":"2026-12-16 15:00:00","start_timestamp":"1797084000","stop_timestamp":"1797087600"},
            {"title":"${b64("Now")}","start":"2026-12-16 13:00:00","end":"2026-12-16 14:00:00","start_timestamp":"1797080400","stop_timestamp":"1797084000"}]}"""))
        server.start()
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "xtream", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            RoomEntityInserter(8.toByte()).insert(connection as Database2, CountryEntity(0, 1, "de", "Germany", false))
            RoomEntityInserter(2.toByte()).insert(connection, CategoryRow(1L, 1, "de", "news", "News", 0, false))
            // 101L is the stream id that the request path must carry.
            RoomEntityInserter(3.toByte()).insert(connection, ChannelEntity(1, "ard", "de", 1, "ARD", 0, null, false, 101L, "ard", "ard", null, false, null, null, 0, null))
            null
        })
        // Preferences live in a file in the temp directory, and a SupervisorJob keeps one failing
        // child from cancelling the store's scope.
        val store = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            java.io.File(dir, "settings.preferences_pb")
        })
        // Matches the source id inserted above.
        store.setActiveSourceId(1L)
        val account = FailureValue("localhost:" + server.port, "me", "pw", null, "NorveRioTest/1")
        val client = ContentClient(DatabaseHandle(OkHttpClient()), 0.toByte())
        val settings = SettingsRepository(store)
        val updates = ShortGuideUpdates()
        val batcher = PageBatcher(client, Clock.systemUTC(), Dispatchers.IO, settings, updates)
        val sources = ActiveSourceStore(SyncRepository(store, db)) { account }
        val tiles = TileGuideController(batcher, db, sources, client, settings, Source.of(LazyService { updates }), Clock.systemUTC(), Dispatchers.IO)
        delay(500) // the controller's source watches start with a reset

        val first = tiles.loadProgrammeIds("ard")
        // Only one answer is queued, so the second call can't reach the server; it must match the
        // first, and requestCount must stay 1.
        val second = tiles.loadProgrammeIds("ard")

        assertEquals(listOf("Now", "Later"), first?.map { it.name })
        // start_timestamp is in seconds and becomes milliseconds: 1797080400 × 1000.
        assertEquals(1_797_080_400_000L, first?.get(0)?.start)
        assertEquals(first, second)
        assertEquals(1, server.requestCount)
        val path = server.takeRequest().path!!
        assertTrue(path, path.contains("action=get_short_epg") && path.contains("stream_id=101"))
    }

    @Test
    fun theShortGuideAnswerDropsBadListingsAndRejectsLoginsAndShapes() {
        // The two valid listings come back ordered by start: the untitled one (100) before B
        // (200). The untitled one starts at 100 seconds, so its start is 100_000 ms.
        server.enqueue(MockResponse().setBody("""{"epg_listings":[
            {"title":"${b64("B")}","description":"","start_timestamp":"200","stop_timestamp":"300"},
            {"start_timestamp":"100","stop_timestamp":"200"},
            {"title":"no stop","start_timestamp":"50"},
            {"title":"ends first","start_timestamp":"400","stop_timestamp":"400"}]}"""))
        // A bare empty array reads as no listings rather than an error.
        server.enqueue(MockResponse().setBody("[]"))
        // These three answers are consumed in the loop's order. auth 0 gives LOGIN_REJECTED, while
        // an epg_listings object and an array of objects both give UNEXPECTED_SHAPE.
        server.enqueue(MockResponse().setBody("""{"user_info":{"auth":0}}"""))
        server.enqueue(MockResponse().setBody("""{"epg_listings":{}}"""))
        server.enqueue(MockResponse().setBody("[{}]"))
        server.start()
        val account = FailureValue("localhost:" + server.port, "me", "pw", null, "NorveRioTest/1")
        val client = ContentClient(DatabaseHandle(OkHttpClient()), 0.toByte())
        // Each call takes the next queued answer, so the order of the calls below must follow the
        // order of the enqueues.
        fun fetch() = ContentClient.fetchShortEpg(client, account, 101L, 3, null).map { it as XtreamListing }

        // A listing needs both timestamps with the stop after the start; a missing title reads as "".
        val listings = fetch()
        assertEquals(listOf("", "B"), listings.map { it.title })
        assertEquals(100_000L, listings[0].startMillis)
        // B's empty description is read as null.
        assertNull(listings[1].description)
        assertEquals(emptyList<XtreamListing>(), fetch())
        for (expected in listOf(ErrorKind.LOGIN_REJECTED, ErrorKind.UNEXPECTED_SHAPE, ErrorKind.UNEXPECTED_SHAPE)) {
            val error = runCatching { fetch() }.exceptionOrNull() as ErrorWithLocation
            assertEquals(expected, error.reason)
            assertEquals(Stage2.SHORT_EPG, error.source)
        }
    }
}
