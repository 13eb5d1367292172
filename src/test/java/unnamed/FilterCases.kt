/*
 * Runs three paths against a real app graph and its database: the backup export of stored VOD
 * track picks, the backup import of picks, and a catalogue refresh through RefreshWorker against
 * an Xtream-style panel served on loopback. Rows go in through write, which binds its arguments,
 * and come out through strings, which reads one text column; both go through
 * Coroutines.performBlocking. The export and import tests insert source 1 and make it the active
 * source before calling the backup gateway.
 */
package unnamed

import android.content.Context
import androidx.sqlite.SQLiteStatement
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.ingest.importer.RefreshWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Filter's reached modes: 5, a VOD track pick as the settings export (the phone's backup gateway) writes it, 6, the
 * settings import's adult check of one, and 17, an Xtream panel's live stream as the catalogue refresh stores it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilterCases {
    /**
     * Property initializers run top to bottom, so the test WorkManager exists before the database
     * is taken from the graph on the next line.
     */
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0)).also {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
    }
    private val db = graph.databaseProvider.get() as NorverioDatabase
    /**
     * Port 0 lets the system choose a free loopback port; the panel test reads it back from
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    @After
    fun tearDown() {
        // Teardown runs in reverse order of use: the server, then the database, and the key store
        // provider last.
        server.stop(0)
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    /**
     * Binds arguments by position, 1-based as SQLite expects: null as NULL, ByteArray as a blob,
     * and anything else cast to String, so a value of another type fails with ClassCastException;
     * step runs the statement once.
     */
    private fun write(sql: String, vararg args: Any?) {
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            (connection as Database2).prepare(sql).use { statement: SQLiteStatement ->
                args.forEachIndexed { i, arg ->
                    when (arg) {
                        null -> statement.bindNull(i + 1)
                        is ByteArray -> statement.bindBlob(i + 1, arg)
                        else -> statement.bindText(i + 1, arg as String)
                    }
                }
                statement.step()
            }
        })
    }

    /**
     * Steps through every row and collects column 0 as text, giving an empty list when no row
     * matches; the cast is needed because performBlocking's result is not typed as List<String>.
     */
    private fun strings(sql: String): List<String> = Coroutines.performBlocking(db, true, false) { connection: Any? ->
        (connection as Database2).prepare(sql).use { statement: SQLiteStatement ->
            val out = ArrayList<String>()
            while (statement.step()) out.add(statement.getText(0))
            out
        }
    } as List<String>

    @Test
    fun theExportWritesEachVodTrackPickTrimmedAndLeavesOutWhatItCannotName() = runBlocking(Dispatchers.IO) {
        val fp = byteArrayOf(4, 5, 6)
        // Source 1 of type m3u carries fp, and the picks below use the same bytes as their
        // source_fp.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        val pick = "INSERT INTO vod_track_pick (source_fp, kind, `key`, audio_tag, subtitle_tag, updated_at) VALUES (?, ?, ?, ?, ?, 1)"
        // Trimmed and lower-cased on export: " eng " becomes eng and OFF becomes off.
        write(pick, fp, "film", "m1", " eng ", "OFF")
        // A null audio tag stays null, and " deu" is trimmed to deu.
        write(pick, fp, "series", "s1", null, " deu")
        write(pick, fp, "clip", "c1", "eng", null)
        write(pick, fp, "film", "m2", "  ", " ")
        write(pick, fp, "film", "m3", "eng", null)
        // Film x3 is adult and its version_key is 'm3', the key of the pick above; that match is
        // what drops the m3 pick.
        write("INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, " +
            "is_adult, version_key, row_hash, updated_at) VALUES (1, 'x3', 'de', 'genre:DRAMA', 'x3', '', '', 0, 1, 'm3', 0, 0)")
        (graph.apiClient.get() as ApiClient).setActiveSourceId(1L)

        // The export runs only after the active source is set to 1, the id the source row was
        // inserted under.
        val export = (graph.phoneGateways.get() as PhoneGateways).backup.buildExportSummary()

        // An unknown kind, a pick of blanks only and an adult film's pick are left out; "off" is written in lower case.
        assertEquals(
            listOf(ConfigBackupVodTrackPick(MediaKind.FILM, "m1", "eng", "off"), ConfigBackupVodTrackPick(MediaKind.SERIES, "s1", null, "deu")),
            export.vodTrackPicks,
        )
    }

    @Test
    fun anImportedVodTrackPickOfAnAdultFilmIsLeftOutAndTheOthersAreStoredTrimmed() = runBlocking(Dispatchers.IO) {
        val fp = byteArrayOf(4, 5, 6)
        // Same setup as the export test: source 1 with fp and the adult film x3, whose version key
        // is m3.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        write("INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, " +
            "is_adult, version_key, row_hash, updated_at) VALUES (1, 'x3', 'de', 'genre:DRAMA', 'x3', '', '', 0, 1, 'm3', 0, 0)")
        (graph.apiClient.get() as ApiClient).setActiveSourceId(1L)
        // m1 carries spaces and mixed case to show that the import trims and lower-cases; m3 names
        // the adult film's version key and must not be stored.
        val picks = listOf(ConfigBackupVodTrackPick(MediaKind.FILM, "m1", " eng ", "Off"), ConfigBackupVodTrackPick(MediaKind.FILM, "m3", "eng", null))

        (graph.phoneGateways.get() as PhoneGateways).backup.importSettings(
            ConfigBackup(emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(),
                emptyList<Any>(), picks, null, null))

        // One row proves both rules: m3 is absent, and m1's tags were stored as eng and off.
        assertEquals(listOf("film|m1|eng|off"), strings("SELECT kind || '|' || `key` || '|' || audio_tag || '|' || subtitle_tag FROM vod_track_pick"))
    }

    /**
     * Trace of the expected rows: Late has num 9 and category_id 'x', but its category_ids include
     * 5, so it lands in News with 3 catch-up days. Early has num 2, category 5 and archive on with
     * 0 days, so 0. Plain has no num, takes its list place 2, and its category 8 has no name;
     * archive off gives 0 despite 5 days.
     */
    @Test
    fun aPanelsStreamTakesItsNumberElseItsPlaceItsFirstNamedCategoryAndCatchUpOnlyWithArchiveDays() = runBlocking(Dispatchers.IO) {
        // One handler answers both panel calls on the same path: the category query lists only
        // category 5, News, and any other query returns the three live streams.
        server.createContext("/player_api.php") { exchange ->
            val body = (if (exchange.requestURI.query.contains("get_live_categories")) """[{"category_id":"5","category_name":"News"}]"""
            else """[{"stream_id":11,"name":"Late","num":9,"category_id":"x","category_ids":["7","5"],"tv_archive":1,"tv_archive_duration":3},""" +
                """{"stream_id":12,"name":"Early","num":2,"category_id":"5","tv_archive":1,"tv_archive_duration":0},""" +
                """{"stream_id":13,"name":"Plain","category_id":"8","tv_archive":0,"tv_archive_duration":5}]""").toByteArray()
            // The exact body length is sent, so the client reads a fixed-length response; close
            // then ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        // Source 2 is an Xtream panel whose server is this loopback port; its credentials come
        // from the open lambda below, not from the row.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(2, "xtream", "localhost:${server.address.port}", null, null, null, null, null, null, null))
        val open: suspend (SourceRecord) -> LabeledText = { FailureValue(it.server, "me", "pw", null, null) }
        // The importer is told the active source is 2, opens each record with fixed test
        // credentials against the record's own server, and gets a SealedValueCodec built on a
        // fixed 32-byte key.
        val importer = ChannelImporter(db, OkHttpClient(), { 2L }, open, { SealedValueCodec(ByteArray(32) { 7 }) }, JobTracker())
        // The factory ignores the requested class name and always builds a RefreshWorker around
        // this importer, which is how the test hands the importer to the worker.
        val factory = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                RefreshWorker(context, params, importer, Dispatchers.IO)
        }
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), RefreshWorker::class.java)
            .setWorkerFactory(factory).build()

        // Success carries the count of stored channels as output data; all three streams count,
        // Plain with its unnamed category included.
        assertEquals(ListenableWorker.Result.success(androidx.work.workDataOf("channels" to 3)), (worker as RefreshWorker).doWork())
        // ORDER BY provider_order, name puts Early before Plain at the shared order 2. Plain's
        // category joins with an empty name rather than NULL; a NULL would make the whole
        // concatenated row NULL.
        assertEquals(listOf("Early|2|News|0", "Plain|2||0", "Late|9|News|3"), strings(
            "SELECT ch.name || '|' || ch.provider_order || '|' || cat.name || '|' || s.catchup_days FROM channel ch " +
                "JOIN category cat ON cat.id = ch.category_id JOIN stream s ON s.source_id = ch.source_id AND s.channel_key = ch.`key` " +
                "WHERE ch.source_id = 2 ORDER BY ch.provider_order, ch.name"))
    }
}
