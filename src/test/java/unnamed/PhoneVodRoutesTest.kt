package unnamed

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.vod.importer.VodImportWorker
import com.sun.net.httpserver.HttpServer
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.routing.RoutingNode
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The VOD hides and moves from the phone through the route table with the graph's VOD gateway (ContentRepository2), on a paired session
 * put in place as PhoneTidyRoutesTest does, over films the VOD import stored from a panel on this machine: the phone
 * hides a film and a genre tab and the TV's film browse shows neither (the tab's films leave its "all" row too); an
 * adult film is left as it is, and a bad kind, a tab without its country or a user category the source doesn't have is
 * refused by name; the phone lists what it hid. Shown again, both are back. A film moved from the phone to another
 * tab is stored as a VOD move and the browse counts it there, and the tabs the phone offers it name its new one; a
 * target that is no tab key, or one the moves refuse (adult), is refused. The phone lists the countries it can pick and a country's film tabs as the browse has them, less
 * a tab it hid, with its moved films in a last tab. It lists the country's moved films with the tab each is in, and a
 * film it puts back leaves the list and the browse counts it in its own tab again. It leafs through a tab's films page
 * by page (a moved film marked, an adult one left out), its moved tab and the films a search finds, with their
 * country's name; a bad field is refused by name. It lists a series' seasons and a season's episodes as the panel
 * gives them, where to go on (the episode last seen), and a series it hid is not found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneVodRoutesTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val graph = AppGraphImpl(NavInflater(context, 0))
    private val panel = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val replies = mutableMapOf(
        "get_vod_categories" to """[{"category_id":"3","category_name":"FR | Films"},{"category_id":"6","category_name":"FR | XXX"}]""",
        "get_vod_streams" to """[{"stream_id":7,"name":"Rire","category_id":"3","genre":"Comedy"},""" +
            """{"stream_id":8,"name":"Farce","category_id":"3","genre":"Comedy"},""" +
            """{"stream_id":9,"name":"Larmes","category_id":"3","genre":"Drama"},{"stream_id":10,"name":"Nuit","category_id":"6"}]""",
        "get_series_categories" to "[]",
        "get_series" to "[]",
    )

    private fun idle(ms: Long, until: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (until()) return true
            Thread.sleep(20L)
        }
        return false
    }

    private fun importFilms(db: NorverioDatabase) {
        panel.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = replies[action].orEmpty().toByteArray()
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        panel.start()
        runBlocking(Dispatchers.IO) {
            val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
            val row = keys.resolveSources(FailureValue("127.0.0.1:${panel.address.port}", "me", "pw", null, null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
        }
        val worker = TestListenableWorkerBuilder.from(context, VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
    }

    /** The browse's view model from the graph's view-model factory, in [store]. */
    private fun browse(store: ViewModelStore): MoviesViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                ViewModelComponent(graph, SavedStateHandle()).viewModel(modelClass.name) as T
        }
        return ViewModelProvider.create(store, factory)[MoviesViewModel::class]
    }

    /**
     * Imports the panel's films, runs the phone server on loopback with a paired session, and hands [test] a POST to
     * the phone API (path, JSON body: status and body; an empty body is a GET) and the view-model store it may use.
     */
    private fun withPhone(test: (call: (String, String) -> Pair<Int, String>, store: ViewModelStore) -> Unit) {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        AndroidKeyStoreStandIn.install()
        val database = graph.databaseProvider.get() as NorverioDatabase
        importFilms(database)
        val pairing = graph.pairingRequestData.get() as PairingRequestData
        val session = pairing.store.newPairing().title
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
        val running = runBlocking {
            LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, pairing.store).startServer(loopback)!!
        }
        val client = OkHttpClient()
        val store = ViewModelStore()
        try {
            test({ path, body ->
                val builder = Request.Builder().url("http://127.0.0.1:${running.port}/api/$session$path")
                // An empty body asks with a GET (the list routes).
                val request = (if (body.isEmpty()) builder.get() else builder.post(body.toRequestBody("application/json".toMediaType()))).build()
                client.newCall(request).execute().use { it.code to it.body!!.string() }
            }, store)
        } finally {
            store.clear()
            running.server.stop()
            scope.cancel()
            panel.stop(0)
            database.close()
            AndroidKeyStoreStandIn.remove()
        }
    }

    private fun database() = graph.databaseProvider.get() as NorverioDatabase

    private fun keyOf(title: String) = runBlocking(Dispatchers.IO) {
        database().query("SELECT `key` FROM film WHERE title = ?", arrayOf(title)).use { it.moveToFirst(); it.getString(0) }
    }

    @Test
    fun thePhoneHidesFilmsAndTabsThatTheBrowseThenLeavesOut() = withPhone { call, store ->
        fun hiddenRows() = runBlocking(Dispatchers.IO) { database().query("SELECT COUNT(*) FROM vod_hidden", null).use { it.moveToFirst(); it.getInt(0) } }
        assertEquals(400 to "{\"field\":\"kind\"}", call("/vod/hide", "{\"kind\":\"channel\",\"key\":\"x\"}"))
        assertEquals(400 to "{\"field\":\"country\"}", call("/vod/hide", "{\"kind\":\"tab\",\"key\":\"genre:DRAMA\",\"vod\":\"film\"}"))
        assertEquals(400 to "{\"field\":\"key\"}", call("/vod/hide", "{\"kind\":\"tab\",\"key\":\"~user:9\",\"vod\":\"film\",\"country\":\"FR\"}"))
        // The adult film stays as it is.
        assertEquals(204, call("/vod/hide", "{\"kind\":\"film\",\"key\":\"${keyOf("Nuit")}\"}").first)
        assertEquals(0, hiddenRows())
        assertEquals(204, call("/vod/hide", "{\"kind\":\"film\",\"key\":\"${keyOf("Rire")}\"}").first)
        assertEquals(204, call("/vod/hide", "{\"kind\":\"tab\",\"key\":\"genre:DRAMA\",\"vod\":\"film\",\"country\":\"FR\"}").first)

        // The TV's film browse (the graph's view model) shows neither.
        val vm = browse(store)
        // The rows' keys, and the films of the first (all).
        fun rows() = (vm.loadingFlow.value as MovieEntry).let { shown ->
            if (shown.loading || shown.rows.isEmpty()) null else shown.rows.map { (it as MoviesRow).id.key } to
                (shown.rows[0] as MoviesRow).films.let { films -> (0 until films.count).mapNotNull { (films.get(it) as FilmBrowseItem?)?.title }.sorted() }
        }
        if (!idle(20_000L) { rows() == (listOf("all", "genre:COMEDY") to listOf("Farce")) }) throw AssertionError("hides not shown: ${rows()}")
        // The phone lists what it hid there.
        assertEquals(400 to "{\"field\":\"country\"}", call("/vod/hidden?vod=film", ""))
        assertEquals(200 to "{\"items\":[{\"key\":\"${keyOf("Rire")}\",\"title\":\"Rire\"}],\"tabs\":[{\"key\":\"genre:DRAMA\",\"label\":\"Drama\"}]}",
            call("/vod/hidden?vod=film&country=FR", ""))

        // Shown again from the phone, both are back.
        vm.viewModelCore.onPause()
        assertEquals(204, call("/vod/unhide", "{\"kind\":\"film\",\"key\":\"${keyOf("Rire")}\"}").first)
        assertEquals(204, call("/vod/unhide", "{\"kind\":\"tab\",\"key\":\"genre:DRAMA\",\"vod\":\"film\",\"country\":\"FR\"}").first)
        vm.viewModelCore.onResume()
        if (!idle(20_000L) { rows() == (listOf("all", "genre:COMEDY", "genre:DRAMA") to listOf("Farce", "Larmes", "Rire")) }) {
            throw AssertionError("unhides not shown: ${rows()}")
        }
        assertEquals(200 to "{\"items\":[],\"tabs\":[]}", call("/vod/hidden?vod=film&country=FR", ""))
    }

    @Test
    fun aFilmMovedFromThePhoneShowsInItsNewTab() = withPhone { call, store ->
        // The source's catalogue fingerprint, as its live import stores it (the moves are kept under it).
        runBlocking(Dispatchers.IO) { database().openHelper.writableDatabase.execSQL("UPDATE source SET fp = x'0102'") }
        // The phone offers the tabs it can go to, labelled, with the one it is in; an adult film has none.
        fun targets(title: String) = call("/vod/targets?vod=film&key=${keyOf(title)}", "").let { (code, body) ->
            if (code != 200) code to null else code to Json.parseToJsonElement(body).jsonObject
        }
        assertEquals(400 to "{\"field\":\"key\"}", call("/vod/targets?vod=film", ""))
        assertEquals(404 to null, targets("Nuit"))
        val before = targets("Farce").second!!
        assertEquals("genre:COMEDY" to false, before["selected"]!!.jsonPrimitive.content to before["moved"]!!.jsonPrimitive.boolean)
        val labels = before["targets"]!!.jsonArray.associate { it.jsonObject["key"]!!.jsonPrimitive.content to it.jsonObject["label"]!!.jsonPrimitive.content }
        assertEquals(listOf("Drama", "Other"), listOf(labels["genre:DRAMA"], labels.values.last()))
        assertEquals(400 to "{\"field\":\"target\"}", call("/vod/move", "{\"kind\":\"film\",\"key\":\"${keyOf("Farce")}\",\"target\":\"no tab\"}"))
        assertEquals(400 to "{\"field\":\"tab\"}", call("/vod/move", "{\"kind\":\"film\",\"key\":\"${keyOf("Farce")}\",\"target\":\"adult\"}"))
        assertEquals(200 to "{\"outcome\":\"moved\"}", call("/vod/move", "{\"kind\":\"film\",\"key\":\"${keyOf("Farce")}\",\"target\":\"genre:DRAMA\"}"))
        assertEquals(200 to "{\"outcome\":\"unchanged\"}", call("/vod/move", "{\"kind\":\"film\",\"key\":\"${keyOf("Farce")}\",\"target\":\"genre:DRAMA\"}"))
        val moved = runBlocking(Dispatchers.IO) {
            database().query("SELECT kind, tab_key, orig_tab_key FROM vod_override", null).use { it.moveToFirst(); listOf(it.getString(0), it.getString(1), it.getString(2)) }
        }
        assertEquals(listOf("film", "genre:DRAMA", "genre:COMEDY"), moved)
        val after = targets("Farce").second!!
        assertEquals("genre:DRAMA" to true, after["selected"]!!.jsonPrimitive.content to after["moved"]!!.jsonPrimitive.boolean)
        // The TV's film browse counts it in its new tab.
        val vm = browse(store)
        fun rows() = (vm.loadingFlow.value as MovieEntry).let { shown ->
            if (shown.loading || shown.rows.isEmpty()) null else shown.rows.map { (it as MoviesRow).let { row -> row.id.key to row.count } }
        }
        if (!idle(20_000L) { rows() == listOf("all" to 3, "genre:COMEDY" to 1, "genre:DRAMA" to 2) }) throw AssertionError("move not shown: ${rows()}")
    }

    @Test
    fun thePhoneListsACountrysTabsAsTheBrowseHasThem() = withPhone { call, _ ->
        // The countries it can pick, named.
        assertEquals(400 to "{\"field\":\"vod\"}", call("/vod/countries?vod=channel", ""))
        assertEquals(200 to "{\"countries\":[{\"code\":\"FR\",\"name\":\"France\"}]}", call("/vod/countries?vod=film", ""))
        assertEquals(400 to "{\"field\":\"vod\"}", call("/vod/tabs?vod=channel&country=FR", ""))
        assertEquals(400 to "{\"field\":\"country\"}", call("/vod/tabs?vod=film&country=fr", ""))
        val tab = { key: String, label: String, count: Int, virtual: Boolean -> "{\"key\":\"$key\",\"label\":\"$label\",\"count\":$count,\"virtual\":$virtual}" }
        assertEquals(200 to "{\"tabs\":[${tab("all", "All", 3, false)},${tab("genre:COMEDY", "Comedy", 2, true)},${tab("genre:DRAMA", "Drama", 1, true)}]}",
            call("/vod/tabs?vod=film&country=FR", ""))
        // A tab the phone hid leaves (its films leave "all" too, but Farce moved out of it first); a film moved from the
        // phone adds the moved tab, last.
        runBlocking(Dispatchers.IO) { database().openHelper.writableDatabase.execSQL("UPDATE source SET fp = x'0102'") }
        assertEquals(200, call("/vod/move", "{\"kind\":\"film\",\"key\":\"${keyOf("Farce")}\",\"target\":\"genre:DRAMA\"}").first)
        assertEquals(204, call("/vod/hide", "{\"kind\":\"tab\",\"key\":\"genre:COMEDY\",\"vod\":\"film\",\"country\":\"FR\"}").first)
        assertEquals(200 to "{\"tabs\":[${tab("all", "All", 2, false)},${tab("genre:DRAMA", "Drama", 2, true)},${tab("moved", "Moved", 1, false)}]}",
            call("/vod/tabs?vod=film&country=FR", ""))
    }

    @Test
    fun thePhoneListsItsMovedFilmsAndPutsOneBack() = withPhone { call, store ->
        runBlocking(Dispatchers.IO) { database().openHelper.writableDatabase.execSQL("UPDATE source SET fp = x'0102'") }
        val farce = keyOf("Farce")
        assertEquals(200, call("/vod/move", "{\"kind\":\"film\",\"key\":\"$farce\",\"target\":\"genre:DRAMA\"}").first)
        assertEquals(400 to "{\"field\":\"vod\"}", call("/vod/moved?vod=channel&country=FR", ""))
        assertEquals(400 to "{\"field\":\"country\"}", call("/vod/moved?vod=film", ""))
        assertEquals(200 to "{\"moved\":[{\"key\":\"$farce\",\"title\":\"Farce\",\"tab\":\"genre:DRAMA\",\"label\":\"Drama\"}]}",
            call("/vod/moved?vod=film&country=FR", ""))

        assertEquals(400 to "{\"field\":\"kind\"}", call("/vod/unmove", "{\"kind\":\"tab\",\"key\":\"$farce\"}"))
        assertEquals(400 to "{\"field\":\"key\"}", call("/vod/unmove", "{\"kind\":\"film\"}"))
        assertEquals(204, call("/vod/unmove", "{\"kind\":\"film\",\"key\":\"$farce\"}").first)
        assertEquals(200 to "{\"moved\":[]}", call("/vod/moved?vod=film&country=FR", ""))
        // The TV's film browse counts it in its own tab again.
        val vm = browse(store)
        fun rows() = (vm.loadingFlow.value as MovieEntry).let { shown ->
            if (shown.loading || shown.rows.isEmpty()) null else shown.rows.map { (it as MoviesRow).let { row -> row.id.key to row.count } }
        }
        if (!idle(20_000L) { rows() == listOf("all" to 3, "genre:COMEDY" to 2, "genre:DRAMA" to 1) }) throw AssertionError("unmove not shown: ${rows()}")
    }

    @Test
    fun thePhoneLeafsThroughACountrysFilms() = withPhone { call, _ ->
        assertEquals(400 to "{\"field\":\"kind\"}", call("/vod/items?kind=channel&country=FR&tab=all", ""))
        assertEquals(400 to "{\"field\":\"country\"}", call("/vod/items?kind=film&tab=all", ""))
        assertEquals(400 to "{\"field\":\"tab\"}", call("/vod/items?kind=film&country=FR", ""))
        assertEquals(400 to "{\"field\":\"limit\"}", call("/vod/items?kind=film&country=FR&tab=all&limit=x", ""))
        assertEquals(400 to "{\"field\":\"offset\"}", call("/vod/items?kind=film&country=FR&tab=all&offset=-1", ""))
        assertEquals(400 to "{\"field\":\"tab\"}", call("/vod/items?kind=film&country=FR&tab=genre:WAR", ""))
        runBlocking(Dispatchers.IO) { database().openHelper.writableDatabase.execSQL("UPDATE source SET fp = x'0102'") }
        assertEquals(200, call("/vod/move", "{\"kind\":\"film\",\"key\":\"${keyOf("Farce")}\",\"target\":\"genre:DRAMA\"}").first)
        val film = { title: String, moved: Boolean -> "{\"key\":\"${keyOf(title)}\",\"title\":\"$title\",\"cc\":\"FR\"${if (moved) ",\"moved\":true" else ""}}" }
        assertEquals(200 to "{\"total\":2,\"offset\":0,\"items\":[${film("Farce", true)}],\"more\":true}",
            call("/vod/items?kind=film&country=FR&tab=genre:DRAMA&limit=1", ""))
        assertEquals(200 to "{\"total\":2,\"offset\":1,\"items\":[${film("Larmes", false)}]}",
            call("/vod/items?kind=film&country=FR&tab=genre:DRAMA&limit=1&offset=1", ""))
        assertEquals(200 to "{\"total\":3,\"offset\":0,\"items\":[${film("Rire", false)},${film("Farce", true)},${film("Larmes", false)}]}",
            call("/vod/items?kind=film&country=FR&tab=all", ""))
        assertEquals(200 to "{\"total\":1,\"offset\":0,\"items\":[${film("Farce", true)}]}", call("/vod/items?kind=film&country=FR&tab=moved", ""))
        // A search names the country of what it finds.
        assertEquals(200 to "{\"total\":1,\"offset\":0,\"items\":[{\"key\":\"${keyOf("Larmes")}\",\"title\":\"Larmes\",\"cc\":\"FR\",\"country\":\"France\"}]}",
            call("/vod/items?kind=film&q=larm", ""))
    }

    @Test
    fun thePhoneListsASeriesEpisodes() {
        replies["get_series_categories"] = """[{"category_id":"9","category_name":"FR | Séries"}]"""
        replies["get_series"] = """[{"series_id":21,"name":"Le Bureau","category_id":"9","last_modified":100}]"""
        replies["get_series_info"] = """{"info":{},"episodes":{"1":[""" +
            """{"id":"101","episode_num":1,"title":"Pilote","container_extension":"mkv","season":1,"info":{"duration_secs":3000}},""" +
            """{"id":"102","episode_num":2,"title":"Suite","container_extension":"mkv","season":1}],""" +
            """"2":[{"id":"201","episode_num":1,"title":"Retour","container_extension":"mp4","season":2}]}}"""
        withPhone { call, _ ->
            val series = runBlocking(Dispatchers.IO) {
                database().query("SELECT `key` FROM series WHERE title = ?", arrayOf("Le Bureau")).use { it.moveToFirst(); it.getString(0) }
            }
            assertEquals(400 to "{\"field\":\"series\"}", call("/vod/episodes", ""))
            assertEquals(400 to "{\"field\":\"season\"}", call("/vod/episodes?series=$series&season=x", ""))
            assertEquals(404, call("/vod/episodes?series=none", "").first)
            fun episodes(query: String) = call("/vod/episodes?series=$series$query", "").let { (code, body) ->
                assertEquals(body, 200, code)
                Json.parseToJsonElement(body).jsonObject
            }
            fun titles(page: kotlinx.serialization.json.JsonObject) =
                page["episodes"]!!.jsonArray.map { it.jsonObject["e"]!!.jsonPrimitive.content + " " + it.jsonObject["title"]!!.jsonPrimitive.content }
            val first = episodes("")
            assertEquals(listOf("Le Bureau", "ok", "1", "2"), listOf("title", "state", "season", "total").map { first[it]!!.jsonPrimitive.content })
            assertEquals("[{\"s\":1,\"count\":2},{\"s\":2,\"count\":1}]", first["seasons"].toString())
            assertEquals(listOf("1 Pilote", "2 Suite"), titles(first))
            assertEquals("3000", first["episodes"]!!.jsonArray[0].jsonObject["dur"]!!.jsonPrimitive.content)
            // A season's page; past its end the page is empty, the total still told.
            val second = episodes("&season=2")
            assertEquals(listOf("1 Retour"), titles(second))
            assertEquals("[]", episodes("&season=2&offset=5")["episodes"].toString())
            // The episode last seen, half watched, is where the series goes on, and its season is the one shown.
            val retour = second["episodes"]!!.jsonArray[0].jsonObject["key"]!!.jsonPrimitive.content
            runBlocking(Dispatchers.IO) {
                val db = database().openHelper.writableDatabase
                db.execSQL("UPDATE source SET fp = x'0102'")
                db.execSQL("INSERT INTO play_position (source_fp, kind, `key`, series_key, position_ms, duration_ms, finished, updated_at) " +
                    "VALUES (x'0102', 'episode', ?, ?, 600000, 2400000, 0, 1)", arrayOf(retour, series))
            }
            val resumed = episodes("")
            assertEquals("{\"key\":\"$retour\",\"s\":2,\"e\":1,\"resume\":true,\"pos\":600}", resumed["continue"].toString())
            assertEquals(listOf("1 Retour"), titles(resumed))
            // A series the phone hid is not found.
            assertEquals(204, call("/vod/hide", "{\"kind\":\"series\",\"key\":\"$series\"}").first)
            assertEquals(404, call("/vod/episodes?series=$series", "").first)
        }
    }
}
