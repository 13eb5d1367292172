/*
 * Robolectric tests that load an XMLTV guide over HTTP from a server bound to the loopback address
 * on a free port. Each test writes a source, one country, one category and two channels into a
 * fresh file database from GuideQueriesTest.open, then builds a PublicGuideSync2 whose playlist
 * lookup returns the local link. The first test runs the load through GuideWorker made by a custom
 * WorkerFactory and checks the stored programmes, the due check and the recorded link result; the
 * second calls syncWithRetry directly with offsets and existing programmes already stored. The
 * shared guide text places programmes relative to the current hour.
 */
package unnamed

import android.content.Context
import androidx.sqlite.SQLiteStatement
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.epg.load.GuideWorker
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The guide load reads a gzipped XMLTV file served on localhost into the programme table of the source's channels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GuideLoadTest {
    private val hour = 3_600_000L
    /**
     * The current time cut down to a whole hour, e.g. 10:47:12 becomes 10:00:00.000, so the
     * second-resolution XMLTV text converts back to the same millis.
     */
    private val base = System.currentTimeMillis() / hour * hour
    /**
     * Formats an instant as XMLTV time text in the given zone; the same instant in +0100 reads one
     * hour later, e.g. base at 10:00 UTC becomes 110000 +0100.
     */
    private fun at(ms: Long, zone: String = "+0000") = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").format(Instant.ofEpochMilli(ms).atZone(ZoneOffset.of(zone)))
    /**
     * Four programmes: one 72 hours in the past, one in the current hour, one in the next hour
     * written in +0100, and one for channel other, which no stored channel names; only News and
     * Toons end up stored in the first test.
     */
    private val guide = """<tv><channel id="one.de"><display-name>Das Erste</display-name></channel><channel id="k"><display-name>KiKA</display-name></channel>
        <programme channel="one.de" start="${at(base - 72 * hour)}" stop="${at(base - 71 * hour)}"><title>Long gone</title></programme>
        <programme channel="one.de" start="${at(base)}" stop="${at(base + hour)}"><title>News</title></programme>
        <programme channel="k" start="${at(base + hour, "+0100")}" stop="${at(base + 2 * hour, "+0100")}"><title>Toons</title></programme>
        <programme channel="other" start="${at(base)}" stop="${at(base + hour)}"><title>Elsewhere</title></programme></tv>"""

    @Test
    fun theServedGuideFillsTheChannelsProgrammes() {
        // use closes the gzip stream, so its trailer is written before the bytes are taken.
        val gz = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(guide.toByteArray()) } }.toByteArray()
        // Port 0 lets the system pick a free port, read back through server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Sends the exact length, writes the body and closes the exchange.
        server.createContext("/epg.xml.gz") { it.sendResponseHeaders(200, gz.size.toLong()); it.responseBody.write(gz); it.close() }
        server.start()
        // open deletes any earlier file of this name, so the test starts empty.
        val db: NorverioDatabase = GuideQueriesTest.open("guide-load-test.db")
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, ByteArray(0), null, null, null, null))
        // erste carries epg_id one.de; kika has no epg_id yet still receives Toons from the
        // channel k.
        Coroutines.performBlocking(db, false, true) { c: Any? ->
            for (sql in listOf("INSERT INTO country (source_id, code, name, channel_count) VALUES (1, 'de', 'DE', 2)",
                "INSERT INTO category (id, source_id, country_code, name, sort_order) VALUES (1, 1, 'de', 'All', 0)",
                "INSERT INTO channel (source_id, `key`, country_code, category_id, name, provider_order, epg_id) VALUES (1, 'erste', 'de', 1, 'Das Erste', 0, 'one.de')",
                "INSERT INTO channel (source_id, `key`, country_code, category_id, name, provider_order) VALUES (1, 'kika', 'de', 1, 'KiKA', 1)"))
                (c as Database2).prepare(sql).use { it.step() }
        }
        // The stored link is read as plain text here: the app's keystore cipher is not part of the load.
        val link = "http://localhost:${server.address.port}/epg.xml.gz"
        // The second lambda returns a PlaylistSource whose second argument is the local guide
        // link.
        val runner = PublicGuideSync2(db, OkHttpClient(), { 1L }, { PlaylistSource("http://list.invalid", link, null) }, { emptyList() })
        // The factory makes the test builder hand GuideWorker this runner and IO dispatchers.
        val factory = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                GuideWorker(context, params, runner, Dispatchers.IO, Dispatchers.IO)
        }
        // With only_if_due set, the SUCCESS result and the stored rows show that a source with no
        // recorded load counts as due.
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), GuideWorker::class.java)
            .setInputData(workDataOf("only_if_due" to true)).setWorkerFactory(factory).build()
        // doWork is called directly and the result data must carry SUCCESS.
        assertEquals(ListenableWorker.Result.success(workDataOf("result" to "SUCCESS")), runBlocking { (worker as GuideWorker).doWork() })
        // Reads every stored programme as key|start|title.
        val rows = Coroutines.performBlocking(db, true, false) { c: Any? ->
            (c as Database2).prepare("SELECT channel_key || '|' || start_utc || '|' || title FROM programme ORDER BY channel_key").use { s: SQLiteStatement ->
                ArrayList<String>().also { while (s.step()) it.add(s.getText(0)) }
            }
        }
        // Long gone and Elsewhere are not stored; Toons, written as base plus one hour in +0100,
        // is stored at that UTC instant.
        assertEquals(listOf("erste|$base|News", "kika|${base + hour}|Toons"), rows)
        // The attempt is recorded, so the guide is no longer due.
        assertEquals(false, runBlocking { runner.shouldRefreshGuide() })
        // The user's link is recorded as loaded with its two matched channels (StatusParser's text), for the phone's guide state.
        val results = (runBlocking { DaoHolder(db).readById(1L) } as SourceRecord).guideLinkResults
        // Two channels matched, erste and kika.
        assertEquals("ok:2", results)
        db.close()
        server.stop(0)
    }

    /**
     * The source's manual offset and a channel's tvg-shift hours move the programmes a load stores (SegmentTracker's
     * shift); a channel with catch-up keeps its stored programmes from before the load's earliest start (RoomGuideStore).
     */
    @Test
    fun theOffsetsMoveTheProgrammesALoadStoresAndACatchupChannelKeepsItsArchive() {
        // This test serves the guide uncompressed at /epg.xml.
        val xml = guide.toByteArray()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/epg.xml") { it.sendResponseHeaders(200, xml.size.toLong()); it.responseBody.write(xml); it.close() }
        server.start()
        // A separate file, so nothing from the first test carries over.
        val db: NorverioDatabase = GuideQueriesTest.open("guide-offset-load-test.db")
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, ByteArray(0), null, null, null, null))
        // Offset setup: 30 manual minutes for the source, a 1.5-hour tvg_shift on erste, and one
        // catch-up day on erste's stream; kika has neither shift nor catch-up.
        Coroutines.performBlocking(db, false, true) { c: Any? ->
            for (sql in listOf("UPDATE source SET manual_epg_offset_minutes = 30 WHERE id = 1",
                "INSERT INTO country (source_id, code, name, channel_count) VALUES (1, 'de', 'DE', 2)",
                "INSERT INTO category (id, source_id, country_code, name, sort_order) VALUES (1, 1, 'de', 'All', 0)",
                "INSERT INTO channel (source_id, `key`, country_code, category_id, name, provider_order, epg_id, tvg_shift) VALUES (1, 'erste', 'de', 1, 'Das Erste', 0, 'one.de', 1.5)",
                "INSERT INTO channel (source_id, `key`, country_code, category_id, name, provider_order) VALUES (1, 'kika', 'de', 1, 'KiKA', 1)",
                "INSERT INTO stream (id, source_id, channel_key, rank, catchup_days) VALUES (1, 1, 'erste', 0, 1)",
                "INSERT INTO programme (source_id, channel_key, start_utc, stop_utc, title) VALUES (1, 'erste', ${base - 10 * hour}, ${base - 9 * hour}, 'Archive')",
                "INSERT INTO programme (source_id, channel_key, start_utc, stop_utc, title) VALUES (1, 'erste', ${base + 2 * hour}, ${base + 3 * hour}, 'Stale')",
                "INSERT INTO programme (source_id, channel_key, start_utc, stop_utc, title) VALUES (1, 'kika', ${base - 10 * hour}, ${base - 9 * hour}, 'Old')"))
                (c as Database2).prepare(sql).use { it.step() }
        }
        val link = "http://localhost:${server.address.port}/epg.xml"
        val runner = PublicGuideSync2(db, OkHttpClient(), { 1L }, { PlaylistSource("http://list.invalid", link, null) }, { emptyList() })
        // syncWithRetry is called directly without the worker and must report SUCCESS.
        assertEquals(SyncOutcome.SUCCESS, runBlocking { runner.syncWithRetry(CancelToken(), { false }, true, false, false) })
        val rows = Coroutines.performBlocking(db, true, false) { c: Any? ->
            (c as Database2).prepare("SELECT channel_key || '|' || start_utc || '|' || title FROM programme ORDER BY channel_key, start_utc").use { s: SQLiteStatement ->
                ArrayList<String>().also { while (s.step()) it.add(s.getText(0)) }
            }
        }
        // News at base moves to base plus 2 h (30 min plus 1.5 h); Toons at base plus 1 h moves by
        // the 30 manual minutes only; erste's Archive survives, Stale and kika's Old are gone.
        assertEquals(listOf("erste|${base - 10 * hour}|Archive", "erste|${base + 2 * hour}|News", "kika|${base + hour + hour / 2}|Toons"), rows)
        db.close()
        server.stop(0)
    }
}
