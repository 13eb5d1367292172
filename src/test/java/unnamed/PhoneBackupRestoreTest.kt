/*
 * Builds the full app graph for each test and imports a two-channel playlist through BatchSource
 * from a MockWebServer. It then serves the phone route table on loopback for a freshly paired
 * session and talks to it with OkHttp. serve installs an interceptor that puts the pairing
 * gateways and a PairingSessionHandle into each call's attributes before the routes run. Order
 * matters: importPlaylist and any direct database setup must come before serve. When its block
 * ends, serve closes the database and undoes the key store install, so each test calls it once.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.routing.RoutingNode
import java.io.File
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings restore on a fresh install: the same playlist imported, the phone sends a settings file to the
 * route table's restore (`POST /api/{t}/backup`, the graph's backup gateway), and the export then gives the same file.
 * A file that isn't one is refused and changes nothing; the restore replaces what was set (the app's language among
 * it) and leaves adult entries and a language the app doesn't have out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneBackupRestoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The graph is created on first use, after the key store install and the test WorkManager, so
     * both exist before AppGraphImpl is built.
     */
    private val graph by lazy {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    }
    private val db by lazy { graph.databaseProvider.get() as NorverioDatabase }

    /** Imports a playlist of two German channels (News, Sport) as the active source; gives their keys and country. */
    private fun importPlaylist(): Triple<String, String, String> {
        val playlist = MockWebServer()
        playlist.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\nhttp://streams.invalid/1.ts\n" +
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"Sport\",Two\nhttp://streams.invalid/2.ts\n"))
        playlist.start()
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource(playlist.url("/list.m3u").toString(), null, null)
        // Joining batch.lastJob after startImport waits for the import to finish, so key() below
        // finds the channel rows.
        runBlocking { BatchSource.startImport(batch, source, ConnectTask(batch, source, null)).let { batch.lastJob!!.join() } }
        playlist.shutdown()
        // Reads the key and country_code of the channel with that name; moveToFirst assumes the
        // import wrote that row.
        fun key(name: String) = runBlocking(Dispatchers.IO) { db.query("SELECT `key`, country_code FROM channel WHERE name = '$name'", null).use { it.moveToFirst(); it.getString(0) to it.getString(1) } }
        return Triple(key("One").first, key("Two").first, key("One").second)
    }

    /** Runs [block] with the route table served on loopback for a paired session (as PhoneRouteTableTest does). */
    private fun serve(block: (String) -> Unit) = runBlocking(Dispatchers.IO) {
        val pairing = graph.pairingRequestData.get() as PairingRequestData
        val session = pairing.store.newPairing().title
        // The session's position is set to the store clock's current time under its lock. The
        // handle's remaining time counts from position, so the session is live for the whole test.
        synchronized(pairing.store.lock) { pairing.store.current()!!.position = pairing.store.clock.millis() }
        val routes = object : Invokable {
            override fun invoke(routing: Any?): Any? {
                (routing as RoutingNode).intercept(ApplicationCallPipeline.Plugins) {
                    call.attributes.put(phoneGatewaysKey, pairing.gateways)
                    call.attributes.put(pairingSessionKey, PairingSessionHandle(pairing.store, session))
                }
                return TaskDispatcher6(pairing, 27.toByte()).invoke(routing)
            }
        }
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val settings = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "server.preferences_pb") }
        val loopback = InetAddress.getLoopbackAddress()
        val running = LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, pairing.store).startServer(loopback)!!
        try {
            block("http://127.0.0.1:${running.port}/api/$session")
        } finally {
            running.server.stop()
            scope.cancel()
            db.close()
            AndroidKeyStoreStandIn.remove()
        }
    }

    /**
     * restore posts the file as JSON to /backup and returns the status code with the body; export
     * sends a GET to the same path and returns the body.
     */
    private fun restore(api: String, file: String) = OkHttpClient().newCall(Request.Builder().url("$api/backup")
        .post(file.toRequestBody("application/json".toMediaType())).build()).execute().use { it.code to it.body!!.string() }

    private fun export(api: String) = OkHttpClient().newCall(Request.Builder().url("$api/backup").build()).execute().use { it.body!!.string() }

    private fun count(sql: String) = runBlocking(Dispatchers.IO) { db.query(sql, null).use { it.moveToFirst(); it.getInt(0) } }

    @Test
    fun anExportRestoredOnAFreshInstallGivesTheSameSettings() {
        val (one, two, country) = importPlaylist()
        // A film of the source, for the VOD move.
        runBlocking(Dispatchers.IO) {
            // Adds one film per source row, with version_key v1 in tab genre:COMEDY, so the file's
            // vodMoves entry for v1 and tab genre:DRAMA has a film to refer to.
            db.openHelper.writableDatabase.execSQL("INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, title_compact, " +
                "provider_order, is_adult, version_key, card_key, row_hash, updated_at) SELECT id, 'a1', 'de', 'genre:COMEDY', 'a1', '', '', 0, 0, 'v1', 'v1', 0, 0 FROM source")
        }
        // This version 3 file lists the pins in the order two, then one. The export must equal it
        // as a string, so field order, pin order and every value have to survive the round trip,
        // including the vodTrackPicks entry for m1, which has no film row.
        val file = "{\"v\":3,\"pins\":[\"$two\",\"$one\"],\"blocks\":[\"$one\"],\"hidden\":[{\"kind\":\"category\",\"key\":\"$country:News\"}]," +
            "\"vodHidden\":[{\"kind\":\"film_tab\",\"key\":\"DE:Drama\"}],\"moves\":[{\"key\":\"$one\",\"country\":\"$country\",\"category\":\"Sport\"}]," +
            "\"trackPicks\":[{\"key\":\"$two\",\"audio\":\"deu\",\"audioChannels\":6,\"subtitles\":\"off\"}]," +
            "\"vodMoves\":[{\"kind\":\"film\",\"key\":\"v1\",\"tab\":\"genre:DRAMA\"}]," +
            "\"vodTrackPicks\":[{\"kind\":\"film\",\"key\":\"m1\",\"audio\":\"eng\",\"subtitles\":\"deu\"}],\"epgOffsetMinutes\":60,\"appLanguage\":\"de\"}"
        serve { api ->
            assertEquals(204, restore(api, file).first)
            assertEquals(file, export(api))
            // The restored language is the app's language, as the phone's language choice makes it.
            assertEquals("de", AppLocale.getSavedLanguage(ApplicationProvider.getApplicationContext()))
        }
    }

    @Test
    fun aFileThatIsNoBackupIsRefusedAndChangesNothing() {
        val (one, _, _) = importPlaylist()
        serve { api ->
            assertEquals(204, restore(api, "{\"v\":1,\"pins\":[\"$one\"]}").first)
            // A field the export never writes makes the whole file invalid.
            assertEquals(400 to "{\"field\":\"backup\"}", restore(api, "{\"v\":1,\"pins\":[],\"extra\":1}"))
            // One pin remains, the one the first restore set, so the refused second file left it
            // untouched.
            assertEquals(1, count("SELECT COUNT(*) FROM favourite_pin"))
        }
    }

    @Test
    fun aRestoreReplacesWhatWasSetAndLeavesAdultEntriesOut() {
        val (one, two, country) = importPlaylist()
        serve { api ->
            assertEquals(204, restore(api, "{\"v\":1,\"pins\":[\"$one\",\"$two\"],\"hidden\":[{\"kind\":\"channel\",\"key\":\"$one\"}]}").first)
            // The second restore drops channel one's pin and its hidden row, keeps only two, and
            // leaves out both the Adult category and the unknown language xx.
            assertEquals(204, restore(api, "{\"v\":1,\"pins\":[\"$two\"],\"hidden\":[{\"kind\":\"category\",\"key\":\"$country:Adult\"}]," +
                "\"appLanguage\":\"xx\"}").first)
            // This version 1 export writes empty lists and nulls for unset fields, but it has no
            // vodMoves or vodTrackPicks fields, unlike the version 3 export above.
            assertEquals("{\"v\":1,\"pins\":[\"$two\"],\"blocks\":[],\"hidden\":[],\"vodHidden\":[],\"moves\":[],\"trackPicks\":[]," +
                "\"epgOffsetMinutes\":null,\"appLanguage\":null}", export(api))
        }
    }
}
