/*
 * Drives the phone's manage endpoints over real HTTP against a loopback server built from the app
 * graph, and checks status codes, JSON error bodies and the database rows each call changes.
 * serve() creates and marks a pairing, then installs a route table that attaches the pairing's
 * gateways and a session handle to every call before TaskDispatcher6 adds the routes. It starts
 * the server, hands the session's API base URL to the test body, and afterwards tears everything
 * down. Tests that need channels first import a three-channel playlist from a MockWebServer
 * through BatchSource, and they read keys and row counts straight from the database with SQL. The
 * graph is lazy, so the key-store install and the test WorkManager are set up on its first use in
 * each test.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.sqlite.SQLiteStatement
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
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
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
 * The manage pages through the route table with the graph's gateways, on a paired session put in place as
 * PhoneRouteTableTest does: the phone downloads the active source's pins and hidden entries as the settings file that
 * SyncSettingsCodec writes, adult entries left out; it sets the first PIN, which a wrong current PIN doesn't
 * change, changes it with the right one and shows the adult tab behind it; a licence no trusted key signed is refused;
 * the catalogue pages list an import's countries and categories, and an imported channel is pinned, unpinned, moved
 * and hidden through the catalogue gateway (LiveAccessResolver), keys
 * the source doesn't have refused, and the phone's reset of the user's settings shows them again; its reset of all data
 * leaves no source and nothing the user set (DatabaseMaintenance.resetAll).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneManageRoutesTest {
    /**
     * Holds the server's preferences file; the rule deletes the folder after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Built on first access. The key-store install and WorkManager initialisation happen before
     * AppGraphImpl is constructed, and a test that writes rows before calling serve triggers this
     * earlier.
     */
    private val graph by lazy {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    }

    /** Runs [block] with the route table served on loopback for a paired session, given the session's API address. */
    private fun serve(block: (String) -> Unit) = runBlocking(Dispatchers.IO) {
        // All session state used below comes from this graph-provided PairingRequestData: its
        // store, lock, clock and gateways.
        val pairing = graph.pairingRequestData.get() as PairingRequestData
        // Creates a new pairing; its title becomes the session segment of the API URL.
        val session = pairing.store.newPairing().title
        // Under the store's lock, sets the current pairing's position to the store clock's current
        // millis. The non-null assertion relies on newPairing having made a current pairing.
        synchronized(pairing.store.lock) { pairing.store.current()!!.position = pairing.store.clock.millis() }
        // Route installer passed to LocalServerController. The intercept is added in the Plugins
        // phase before the routes are registered, so every call those routes handle finds the
        // gateways and the session handle in its attributes.
        val routes = object : Invokable {
            override fun invoke(routing: Any?): Any? {
                (routing as RoutingNode).intercept(ApplicationCallPipeline.Plugins) {
                    call.attributes.put(phoneGatewaysKey, pairing.gateways)
                    call.attributes.put(pairingSessionKey, PairingSessionHandle(pairing.store, session))
                }
                // The routes themselves are registered by TaskDispatcher6 on the same routing
                // node.
                return TaskDispatcher6(pairing, 27.toByte()).invoke(routing)
            }
        }
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // Server preferences kept in the rule's temporary folder, under the scope created just
        // above.
        val settings = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "server.preferences_pb") }
        val loopback = InetAddress.getLoopbackAddress()
        // Binds to loopback only; the non-null assertion fails the test if startServer returns
        // null.
        val running = LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, pairing.store).startServer(loopback)!!
        try {
            block("http://127.0.0.1:${running.port}/api/$session")
        } finally {
            // Runs even when an assertion in block fails: it stops the server, cancels its scope,
            // closes the graph's database and removes the key-store install, in that order.
            running.server.stop()
            scope.cancel()
            (graph.databaseProvider.get() as NorverioDatabase).close()
            AndroidKeyStoreStandIn.remove()
        }
    }

    @Test
    fun aFirstPinIsSetAndChangedOnlyWithTheRightCurrentPin() = serve { api ->
        val client = OkHttpClient()
        fun post(body: String) = client.newCall(Request.Builder().url("$api/pin").post(body.toRequestBody("application/json".toMediaType())).build())
            .execute().use { it.code to it.body!!.string() }
        val pin = graph.pinGateway.get() as SyncRepository2
        // 12a4 has a letter and is refused with the field named. While no PIN exists, 1234 is
        // accepted without a current PIN.
        assertEquals(400 to "{\"field\":\"newPin\"}", post("{\"newPin\":\"12a4\"}"))
        assertEquals(204, post("{\"newPin\":\"1234\"}").first)
        val gate = pin.remoteSource
        // isLocked returns true for 1234, so the gate now holds the new PIN.
        assertEquals(true, runBlocking { gate.isLocked("1234") })
        // Once a PIN exists, a missing currentPin gives a 400 naming currentPin, a wrong one gives
        // 403, and the right one gives 204.
        assertEquals(400 to "{\"field\":\"currentPin\"}", post("{\"newPin\":\"5678\"}"))
        assertEquals(403, post("{\"newPin\":\"5678\",\"currentPin\":\"0000\"}").first)
        assertEquals(204, post("{\"newPin\":\"5678\",\"currentPin\":\"1234\"}").first)
        assertEquals(true, runBlocking { gate.isLocked("5678") })

        // The adult tab is then shown behind the PIN, as the state's adultMode names it, once the PIN is given.
        fun adult(body: String) = client.newCall(Request.Builder().url("$api/adult").post(body.toRequestBody("application/json".toMediaType())).build())
            .execute().use { it.code to it.body!!.string() }
        // Only mode pin is accepted here: open is refused as a bad mode even with the right PIN,
        // and pin mode without a pin names the pin field.
        assertEquals(400 to "{\"field\":\"mode\"}", adult("{\"mode\":\"open\",\"pin\":\"5678\"}"))
        assertEquals(400 to "{\"field\":\"pin\"}", adult("{\"mode\":\"pin\"}"))
        // A wrong PIN gives 403 and leaves visibility HIDDEN; the right PIN then switches it to
        // SettingKey.PIN.
        assertEquals(403, adult("{\"mode\":\"pin\",\"pin\":\"1234\"}").first)
        assertEquals(SettingKey.HIDDEN, runBlocking { pin.resolveVisibility() })
        assertEquals(204, adult("{\"mode\":\"pin\",\"pin\":\"5678\"}").first)
        assertEquals(SettingKey.PIN, runBlocking { pin.resolveVisibility() })
    }

    @Test
    fun aLicenceSignedByNoTrustedKeyIsRefused() = serve { api ->
        fun post(path: String) = OkHttpClient().newCall(Request.Builder().url("$api$path")
            .post("{\"licence\":\"v1.e30.AAAA\"}".toRequestBody("application/json".toMediaType())).build()).execute()
            .use { it.code to it.body!!.string() }
        // The licence is refused with 409 and reason invalid. The same body posted to an unknown
        // path under /x gives 404.
        assertEquals(409 to "{\"reason\":\"invalid\"}", post("/x/licence"))
        assertEquals(404, post("/x/other").first)
    }

    @Test
    fun thePhoneDownloadsTheActiveSourcesSettings() {
        // Rows are written before serve starts, so the backup endpoint reads data that already
        // exists.
        val db = graph.databaseProvider.get() as NorverioDatabase
        val fp = byteArrayOf(4, 5, 6)
        runBlocking(Dispatchers.IO) {
            // Source 1 uses fp in the same three argument positions, so the pin and hidden rows
            // below belong to it through source_fp.
            Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
            // One pin and two hidden categories, one of them DE:Adult, all tied to the source's
            // fingerprint.
            for ((sql, args) in listOf(
                "INSERT INTO favourite_pin (channel_key, pinned_at, source_fp) VALUES (?, 1, ?)" to listOf("ard", fp),
                "INSERT INTO hidden (kind, `key`, source_fp) VALUES (?, ?, ?)" to listOf("category", "DE:Adult", fp),
                "INSERT INTO hidden (kind, `key`, source_fp) VALUES (?, ?, ?)" to listOf("category", "DE:News", fp))) {
                // Each insert runs as its own performBlocking call. ByteArray arguments are bound
                // as blobs and every other argument as text, at 1-based indexes.
                Coroutines.performBlocking(db, false, true, { connection: Any? ->
                    (connection as Database2).prepare(sql).use { statement: SQLiteStatement ->
                        args.forEachIndexed { i, arg -> if (arg is ByteArray) statement.bindBlob(i + 1, arg) else statement.bindText(i + 1, arg as String) }
                        // A single step runs the INSERT; no result row is read.
                        statement.step()
                    }
                })
            }
            (graph.apiClient.get() as ApiClient).setActiveSourceId(1L)
        }
        serve { api ->
            val backup = OkHttpClient().newCall(Request.Builder().url("$api/backup").build()).execute().use {
                assertEquals(200, it.code)
                Json.parseToJsonElement(it.body!!.string()).jsonObject
            }
            // The file carries v 1, the one pin ard, and only DE:News under hidden: the DE:Adult
            // entry is left out.
            assertEquals("1", backup["v"].toString())
            assertEquals("[\"ard\"]", backup["pins"].toString())
            assertEquals("[{\"kind\":\"category\",\"key\":\"DE:News\"}]", backup["hidden"].toString())
        }
    }

    /** Imports a playlist of three German channels, One and Three in News and Two in Sport. */
    private fun importThreeChannels() {
        // Serves one M3U body with three entries; only one response is queued, so only the first
        // request gets it.
        val playlist = MockWebServer()
        playlist.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\nhttp://streams.invalid/1.ts\n" +
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"Sport\",Two\nhttp://streams.invalid/2.ts\n" +
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",Three\nhttp://streams.invalid/3.ts\n"))
        playlist.start()
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource(playlist.url("/list.m3u").toString(), null, null)
        // startImport begins the import. Joining lastJob waits until it finishes, so the channels
        // exist before the mock server is shut down.
        runBlocking { BatchSource.startImport(batch, source, ConnectTask(batch, source, null)).let { batch.lastJob!!.join() } }
        playlist.shutdown()
    }

    @Test
    fun thePhonePinsMovesAndHidesAnImportedChannel() {
        val db = graph.databaseProvider.get() as NorverioDatabase
        importThreeChannels()
        // Runs a scalar query on IO and returns the first column of the first row.
        fun count(sql: String) = runBlocking(Dispatchers.IO) { db.query(sql, null).use { it.moveToFirst(); it.getInt(0) } }
        // Key of channel One, plus its category key built as country code, colon and category
        // name, which is the form the hidden entries use.
        val (key, category) = runBlocking(Dispatchers.IO) {
            db.query("SELECT ch.`key`, ch.country_code || ':' || cat.name FROM channel ch JOIN category cat ON cat.id = ch.category_id WHERE ch.name = 'One'", null)
                .use { it.moveToFirst(); it.getString(0) to it.getString(1) }
        }
        serve { api ->
            val client = OkHttpClient()
            fun post(path: String, body: String) = client.newCall(Request.Builder().url("$api$path")
                .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.code to it.body!!.string() }
            // The catalogue pages list the source's countries, named in the phone's language, and a country's categories; a list without its country is refused.
            fun get(path: String) = client.newCall(Request.Builder().url("$api$path").build()).execute().use { it.code to it.body!!.string() }
            // One country holding all three channels; with no Accept-Language header it is named
            // Germany.
            assertEquals(200 to "{\"countries\":[{\"code\":\"de\",\"name\":\"Germany\",\"count\":3,\"hidden\":false,\"region\":false}]}",
                get("/catalogue/countries"))
            // The same page with a German Accept-Language header names the country Deutschland.
            val german = client.newCall(Request.Builder().url("$api/catalogue/countries").header("Accept-Language", "de-DE,de;q=0.9").build())
                .execute().use { it.body!!.string() }
            assertEquals(true, german.contains("\"name\":\"Deutschland\""))
            // Categories are listed with their counts: News has 2 (One and Three) and Sport has 1
            // (Two).
            assertEquals(200 to "{\"categories\":[{\"id\":\"News\",\"name\":\"News\",\"count\":2,\"hidden\":false}," +
                "{\"id\":\"Sport\",\"name\":\"Sport\",\"count\":1,\"hidden\":false}]}", get("/catalogue/categories?country=de"))
            // The built-in categories are named in the phone's language; the id stays the one a move takes.
            val germanCategories = client.newCall(Request.Builder().url("$api/catalogue/categories?country=de").header("Accept-Language", "de-DE")
                .build()).execute().use { it.body!!.string() }
            // The German label is Nachrichten, while id stays News.
            assertEquals(true, germanCategories.contains("{\"id\":\"News\",\"name\":\"Nachrichten\",\"count\":2,\"hidden\":false}"))
            assertEquals(400 to "{\"field\":\"country\"}", get("/catalogue/categories"))
            // Pinning adds a favourite_pin row and unpinning removes it. An unknown key, a missing
            // favourite flag and a non-JSON body each give a 400 that names the failing field.
            assertEquals(204, post("/channels/favourite", "{\"key\":\"$key\",\"favourite\":true}").first)
            assertEquals(1, count("SELECT COUNT(*) FROM favourite_pin"))
            assertEquals(400 to "{\"field\":\"key\"}", post("/channels/favourite", "{\"key\":\"nothing\",\"favourite\":true}"))
            assertEquals(400 to "{\"field\":\"favourite\"}", post("/channels/favourite", "{\"key\":\"$key\"}"))
            assertEquals(400 to "{\"field\":\"body\"}", post("/channels/favourite", "favourite"))
            assertEquals(204, post("/channels/favourite", "{\"key\":\"$key\",\"favourite\":false}").first)
            assertEquals(0, count("SELECT COUNT(*) FROM favourite_pin"))

            // It moves to another category of its country and back; a category or country the source doesn't have is refused.
            fun move(country: String, to: String) = post("/channels/move", "{\"key\":\"$key\",\"country\":\"$country\",\"category\":\"$to\"}")
            assertEquals(400 to "{\"field\":\"category\"}", move("de", "Weather"))
            assertEquals(400 to "{\"field\":\"country\"}", move("fr", "Sport"))
            // A missing country is reported as the country field, the same as an unknown one.
            assertEquals(400 to "{\"field\":\"country\"}", post("/channels/move", "{\"key\":\"$key\",\"category\":\"Sport\"}"))
            // Moving away from the imported category adds a channel_override row. Moving back to
            // the imported one removes the row and reports restored.
            assertEquals(200 to "{\"outcome\":\"moved\"}", move("de", "Sport"))
            assertEquals(1, count("SELECT COUNT(*) FROM channel_override"))
            assertEquals(200 to "{\"outcome\":\"restored\"}", move("de", "News"))
            assertEquals(0, count("SELECT COUNT(*) FROM channel_override"))

            // An unknown category key is refused as key, and an unknown kind is refused as kind.
            assertEquals(400 to "{\"field\":\"key\"}", post("/channels/hide", "{\"kind\":\"category\",\"key\":\"${category}x\"}"))
            assertEquals(400 to "{\"field\":\"kind\"}", post("/channels/hide", "{\"kind\":\"genre\",\"key\":\"$key\"}"))
            // Hides the whole category of One and, separately, One itself, which gives two hidden
            // rows.
            assertEquals(204, post("/channels/hide", "{\"kind\":\"category\",\"key\":\"$category\"}").first)
            assertEquals(204, post("/channels/hide", "{\"kind\":\"channel\",\"key\":\"$key\"}").first)
            // The state lists both as hidden, for the phone's unhide.
            val hidden = client.newCall(Request.Builder().url("$api/state").build()).execute()
                .use { Json.parseToJsonElement(it.body!!.string()).jsonObject["hidden"].toString() }
            assertEquals(true, hidden.contains("\"kind\":\"channel\",\"key\":\"$key\""))
            assertEquals(true, hidden.contains("\"kind\":\"category\",\"key\":\"$category\""))

            // The reset of what the user set on the source shows them again; an unknown scope is refused.
            assertEquals(400 to "{\"field\":\"scope\"}", post("/reset", "{\"scope\":\"everything\"}"))
            // Both hidden rows exist before the personal reset and are gone after it.
            assertEquals(2, count("SELECT COUNT(*) FROM hidden"))
            assertEquals(204, post("/reset", "{\"scope\":\"personal\"}").first)
            assertEquals(0, count("SELECT COUNT(*) FROM hidden"))
            // The reset of all data leaves nothing: no source, and no hidden entry of one (no row of the source holds it).
            assertEquals(204, post("/channels/hide", "{\"kind\":\"channel\",\"key\":\"$key\"}").first)
            assertEquals(204, post("/reset", "{\"scope\":\"all\"}").first)
            // After the all-scope reset both tables are empty, although a hidden row was added
            // just before it.
            assertEquals(0, count("SELECT COUNT(*) FROM source"))
            assertEquals(0, count("SELECT COUNT(*) FROM hidden"))
        }
    }

    @Test
    fun thePhoneListsTheImportedChannelsByPageWithTheHiddenOnesFlagged() {
        importThreeChannels()
        serve { api ->
            val client = OkHttpClient()
            fun get(path: String) = client.newCall(Request.Builder().url("$api$path").build()).execute().use { it.code to it.body!!.string() }
            // Asserts 200, with the body as the failure message, and parses the JSON object.
            fun list(path: String) = get(path).let { (code, body) -> assertEquals(body, 200, code); Json.parseToJsonElement(body).jsonObject }
            // With limit 2 the first page holds two of the three channels, total 3 and more true;
            // One and Three come before Two.
            val first = list("/catalogue/channels?limit=2")
            assertEquals("3", first["total"].toString())
            assertEquals("true", first["more"].toString())
            assertEquals(listOf("\"One\"", "\"Three\""), first["channels"]!!.jsonArray.map { it.jsonObject["name"].toString() })
            // Offset 2 with limit 2 returns only Two, with its full row: key, names, country,
            // category id and label, and the favourite and moved flags.
            assertEquals("{\"key\":\"${runBlocking(Dispatchers.IO) { keyOf("Two") }}\",\"name\":\"Two\",\"cc\":\"de\",\"country\":\"Germany\",\"category\":\"Sport\"," +
                "\"label\":\"Sport\",\"favourite\":false,\"moved\":false}", list("/catalogue/channels?limit=2&offset=2")["channels"]!!.jsonArray.single().toString())
            // A hidden channel stays in the list, flagged, and is the hidden filter's only one; a name search finds one.
            val two = runBlocking(Dispatchers.IO) { keyOf("Two") }
            val hide = client.newCall(Request.Builder().url("$api/channels/hide")
                .post("{\"kind\":\"channel\",\"key\":\"$two\"}".toRequestBody("application/json".toMediaType())).build()).execute().use { it.code }
            assertEquals(204, hide)
            // A pinned channel is the favourites filter's one, marked as a favourite.
            val pin = client.newCall(Request.Builder().url("$api/channels/favourite")
                .post("{\"key\":\"$two\",\"favourite\":true}".toRequestBody("application/json".toMediaType())).build()).execute().use { it.code }
            assertEquals(204, pin)
            // The favourites filter returns only Two, with favourite true.
            assertEquals("\"$two\" true", list("/catalogue/channels?filter=favourites")["channels"]!!.jsonArray.single().jsonObject
                .let { "${it["key"]} ${it["favourite"]}" })
            // Two is the only channel in de/Sport, and its hidden field is the kind channel.
            assertEquals("\"channel\"", list("/catalogue/channels?country=de&category=Sport")["channels"]!!.jsonArray.single().jsonObject["hidden"].toString())
            // Only the total is compared: the object's text begins with the total field.
            assertEquals("{\"total\":1", list("/catalogue/channels?filter=hidden").toString().substringBefore(','))
            // The name search matches regardless of case: thr finds Three.
            assertEquals("\"Three\"", list("/catalogue/channels?q=thr")["channels"]!!.jsonArray.single().jsonObject["name"].toString())
            val german = client.newCall(Request.Builder().url("$api/catalogue/channels?limit=1").header("Accept-Language", "de-DE").build())
                .execute().use { it.body!!.string() }
            // With limit 1 the first channel is One; label is the translated category name, while
            // category stays the id News.
            assertEquals(true, german.contains("\"country\":\"Deutschland\",\"category\":\"News\",\"label\":\"Nachrichten\""))
            // adult is not an accepted filter, and a negative offset is refused.
            assertEquals(400 to "{\"field\":\"filter\"}", get("/catalogue/channels?filter=adult"))
            assertEquals(400 to "{\"field\":\"offset\"}", get("/catalogue/channels?offset=-1"))
        }
    }

    /**
     * Looks up a channel key by name on the calling thread; every caller shown wraps it in
     * runBlocking(Dispatchers.IO).
     */
    private fun keyOf(name: String): String = (graph.databaseProvider.get() as NorverioDatabase).query("SELECT `key` FROM channel WHERE name = ?", arrayOf(name))
        .use { it.moveToFirst(); it.getString(0) }

    @Test
    fun theStateFlagsOnlyAdultHiddenEntriesAsAdult() {
        importThreeChannels()
        val two = runBlocking(Dispatchers.IO) {
            (graph.userRepository.get() as Repository).hideEntry("category", "DE:Adult")
            // The repository hides the DE:Adult category before the server starts; the imported
            // playlist has no such category.
            keyOf("Two")
        }
        serve { api ->
            val client = OkHttpClient()
            val hide = client.newCall(Request.Builder().url("$api/channels/hide")
                .post("{\"kind\":\"channel\",\"key\":\"$two\"}".toRequestBody("application/json".toMediaType())).build()).execute().use { it.code }
            assertEquals(204, hide)
            // A hidden channel still in the playlist is no adult entry; a hidden adult category sends the flag, not its name.
            val hidden = client.newCall(Request.Builder().url("$api/state").build()).execute()
                .use { Json.parseToJsonElement(it.body!!.string()).jsonObject["hidden"]!!.jsonArray.map { e -> e.jsonObject } }
            // The hidden channel's entry has no adult key at all.
            assertEquals(null, hidden.single { it["kind"].toString() == "\"channel\"" }["adult"])
            val adult = hidden.single { it["kind"].toString() == "\"category\"" }
            assertEquals("true", adult["adult"].toString())
            // The adult category entry has adult set to true and no name key.
            assertEquals(null, adult["name"])
        }
    }

    @Test
    fun aNegativeChannelPageLimitIsRefused() {
        importThreeChannels()
        serve { api ->
            val reply = OkHttpClient().newCall(Request.Builder().url("$api/catalogue/channels?limit=-1").build()).execute()
                .use { it.code to it.body!!.string() }
            // A negative limit gives a 400 that names limit, the same way a negative offset does.
            assertEquals(400 to "{\"field\":\"limit\"}", reply)
        }
    }
}
