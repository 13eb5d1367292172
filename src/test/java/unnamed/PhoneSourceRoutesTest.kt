package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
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
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.concurrent.TimeUnit
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The phone's source routes and its unhide route through the route table (TaskDispatcher6 kind 27) with the
 * graph's gateways (PhoneSourceManager, PersonalSessionManager), on a paired session put in place as
 * PhoneRouteTableTest does: the state lists the stored source with its channels, a refresh imports it again from its
 * playlist host, a switch to it or to an unknown id answers as the code says, an add without a link is refused, the
 * removal of the last source leaves no source, and a hidden channel is shown again. A switch to another stored source
 * imports it and makes it the active one; the removal of all sources ends a run under way and leaves none; a switch to a
 * panel that answers 401 asks the phone for the login. The source list labels sources
 * on hosts of one registrable domain apart. An Xtream source added from the phone (its ADD's import) hands on to its films
 * and series import once its channels are stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneSourceRoutesTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val playlist = MockWebServer()
    private val json = "application/json".toMediaType()

    @Before
    fun install() {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        playlist.start()
    }

    @After
    fun remove() {
        playlist.shutdown()
        AndroidKeyStoreStandIn.remove()
    }

    private fun list(channels: Int) = MockResponse().setBody(
        "#EXTM3U\n" + (1..channels).joinToString("") { "#EXTINF:-1 group-title=\"News\",Channel $it\nhttp://streams.invalid/$it.ts\n" })

    @Test
    fun sourcesOnHostsOfOneRegistrableDomainGetToldApartLabels() = runBlocking {
        val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
        val database = graph.databaseProvider.get() as NorverioDatabase
        try {
            withContext(Dispatchers.IO) {
                // Xtream servers are stored and listed in plain form.
                for (server in listOf("http://a.example.com", "http://b.example.com:8080", "http://b.example.com:9090", "http://a.example.com")) {
                    database.openHelper.writableDatabase.execSQL("INSERT INTO source (type, server) VALUES ('xtream', ?)", arrayOf<Any>(server))
                }
            }
            val rows = (graph.pairingRequestData.get() as PairingRequestData).gateways.source!!.loadSourceList()
            // One host on two ports is named with its ports; the same address twice is counted.
            assertEquals(listOf("a.example.com", "b.example.com:8080", "b.example.com:9090", "a.example.com (2)"), rows.map { it.label })
        } finally {
            database.close()
        }
    }

    @Test
    fun theSwitchImportsAnotherStoredSourceAndTheRemovalOfAllLeavesNone() = runBlocking {
        val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
        val database = graph.databaseProvider.get() as NorverioDatabase
        val batch = graph.batchSource.get() as BatchSource
        val sources = graph.syncRepository.get() as SyncRepository
        playlist.enqueue(list(2))
        playlist.enqueue(list(3))
        val first = PlaylistSource(playlist.url("/one.m3u").toString(), null, null)
        BatchSource.startImport(batch, first, ConnectTask(batch, first, null))
        batch.lastJob!!.join()
        // A second source is stored; the first stays the active one.
        val second = sources.syncItem(PlaylistSource(playlist.url("/two.m3u").toString(), null, null), false)
        sources.activate(1L)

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
        val running = LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, pairing.store)
            .startServer(loopback)!!
        val client = OkHttpClient()
        val api = "http://127.0.0.1:${running.port}/api/$session"
        fun state(): JsonObject = client.newCall(Request.Builder().url("$api/state").build()).execute().use {
            Json.parseToJsonElement(it.body!!.string()).jsonObject
        }
        fun jobOf(path: String) = client.newCall(Request.Builder().url("$api$path").post("".toRequestBody(json)).build()).execute().use {
            assertEquals(202, it.code)
            Json.parseToJsonElement(it.body!!.string()).jsonObject["jobId"]!!.jsonPrimitive.content
        }
        fun job(id: String) = client.newCall(Request.Builder().url("$api/jobs/$id").build()).execute().use { it.code to it.body!!.string() }
        try {
            // The switch to the other source imports it from its host, as a run the phone follows, and makes it the active one.
            val switched = jobOf("/sources/$second/select")
            batch.lastJob!!.join()
            assertEquals(200 to "{\"status\":\"done\",\"found\":3,\"countries\":1}", job(switched))
            val active = state()["source"]!!.jsonObject
            assertEquals(second.toString(), active["id"]!!.jsonPrimitive.content)
            assertEquals("3", active["channelCount"]!!.jsonPrimitive.content)
            assertEquals(2, state()["sources"]!!.jsonArray.size)

            // The removal of all sources, while a refresh the phone follows still waits on its host, ends that run
            // and leaves no source and no run to follow.
            playlist.enqueue(list(3).setHeadersDelay(2, TimeUnit.SECONDS))
            val refresh = jobOf("/refresh")
            client.newCall(Request.Builder().url("$api/source").delete().build()).execute().use { assertEquals(204, it.code) }
            assertEquals(404, job(refresh).first)
            val none = state()
            assertEquals("false", none["hasSource"]!!.jsonPrimitive.content)
            assertEquals(0, none["sources"]!!.jsonArray.size)

            // A panel then stored that answers 401 is a refused login, as the TV reads it: the phone is asked for the login.
            val panel = sources.syncItem(FailureValue("http://127.0.0.1:${playlist.port}", "me", "pw", null, null), false)
            playlist.enqueue(MockResponse().setResponseCode(401))
            val refused = jobOf("/sources/$panel/select")
            batch.lastJob!!.join()
            assertEquals(200 to "{\"status\":\"error\",\"error\":{\"code\":\"login_rejected\",\"action\":\"login\"}}", job(refused))
        } finally {
            running.server.stop()
            scope.cancel()
            database.close()
        }
    }

    @Test
    fun anXtreamSourceAddedFromThePhoneBringsItsFilmsInWithoutARestart() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val graph = AppGraphImpl(NavInflater(context, 0))
        // The test WorkManager builds the workers as the app does (the graph's worker factories), run synchronously.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).setExecutor(SynchronousExecutor()).build())
        val database = graph.databaseProvider.get() as NorverioDatabase
        val batch = graph.batchSource.get() as BatchSource
        val replies = mapOf(
            "get_live_categories" to """[{"category_id":"1","category_name":"News"}]""",
            "get_live_streams" to """[{"stream_id":101,"name":"News One","category_id":"1"}]""",
            "get_vod_categories" to """[{"category_id":"3","category_name":"Films"}]""",
            "get_vod_streams" to """[{"stream_id":7,"name":"Rire","category_id":"3"},{"stream_id":8,"name":"Farce","category_id":"3"}]""",
        )
        val panel = MockWebServer()
        panel.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(replies[request.requestUrl!!.queryParameter("action")] ?: "[]")
        }
        panel.start()
        // The install's first source, a playlist.
        playlist.enqueue(list(2))
        val first = PlaylistSource(playlist.url("/list.m3u").toString(), null, null)
        BatchSource.startImport(batch, first, ConnectTask(batch, first, null))
        batch.lastJob!!.join()

        try {
            // The phone adds an Xtream source (PhoneSourceManager.submitSource's ADD, once the server's own check passed:
            // in this build that check waits on a hidden literal, see the README): once its channels are stored, its
            // films and series import is handed on (queued for the network, the app not in the foreground).
            batch.startFirstImport(FailureValue("http://127.0.0.1:${panel.port}", "me", "pw", null, null))
            batch.lastJob!!.join()
            val work = WorkManager.getInstance(context)
            val vod = work.getWorkInfosForUniqueWork("vod-import").get().single().id
            WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(vod)
            val end = System.currentTimeMillis() + 20_000
            while (!work.getWorkInfoById(vod).get()!!.state.isFinished && System.currentTimeMillis() < end) Thread.sleep(20)
            assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(vod).get()!!.state)
            val films = withContext(Dispatchers.IO) { database.query("SELECT COUNT(*) FROM film", null).use { it.moveToFirst(); it.getInt(0) } }
            assertEquals(2, films)
        } finally {
            panel.shutdown()
            database.close()
        }
    }

    @Test
    fun theSourceRoutesListSwitchRefreshAndRemoveThroughTheGraphsGateway() = runBlocking {
        val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
        val database = graph.databaseProvider.get() as NorverioDatabase
        val batch = graph.batchSource.get() as BatchSource
        // The install's first source, typed on the TV (as PlaylistFormTest stores it: the link's own check waits on a
        // hidden literal), served by this machine's playlist host.
        playlist.enqueue(list(2))
        playlist.enqueue(list(3))
        val source = PlaylistSource(playlist.url("/list.m3u").toString(), null, null)
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        batch.lastJob!!.join()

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
        val running = LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, pairing.store)
            .startServer(loopback)!!
        val client = OkHttpClient()
        val api = "http://127.0.0.1:${running.port}/api/$session"
        fun state(): JsonObject = client.newCall(Request.Builder().url("$api/state").build()).execute().use {
            Json.parseToJsonElement(it.body!!.string()).jsonObject
        }
        fun post(path: String, body: String = "") =
            client.newCall(Request.Builder().url("$api$path").post(body.toRequestBody(json)).build()).execute()
        try {
            val listed = state()
            assertEquals("true", listed["hasSource"]!!.jsonPrimitive.content)
            assertEquals("10", listed["maxSources"]!!.jsonPrimitive.content)
            val row = listed["sources"]!!.jsonArray.single().jsonObject
            assertEquals("2", row["channelCount"]!!.jsonPrimitive.content)
            assertEquals("true", row["active"]!!.jsonPrimitive.content)
            val id = row["id"]!!.jsonPrimitive.content

            // A refresh imports the active source again from its host, as a run the phone is given to follow.
            val jobId = post("/refresh").use {
                assertEquals(202, it.code)
                Json.parseToJsonElement(it.body!!.string()).jsonObject["jobId"]!!.jsonPrimitive.content
            }
            batch.lastJob!!.join()
            assertEquals(2, playlist.requestCount)
            assertEquals("3", state()["source"]!!.jsonObject["channelCount"]!!.jsonPrimitive.content)
            // The phone follows the run to its end (SuspendTask kind 14); an ended run is no longer followed, nor is an
            // id the session never got.
            fun job(id: String) = client.newCall(Request.Builder().url("$api/jobs/$id").build()).execute().use { it.code to it.body!!.string() }
            assertEquals(200 to "{\"status\":\"done\",\"found\":3,\"countries\":1}", job(jobId))
            // The route lets the ended run go only after its reply is sent, so a poll sent at once may still find it.
            val end = System.currentTimeMillis() + 5_000
            while (synchronized(pairing.store.lock) { pairing.store.current()!!.extras.containsKey(jobId) } &&
                System.currentTimeMillis() < end) Thread.sleep(10)
            assertEquals(404, job(jobId).first)
            assertEquals(404, job("AAAAAAAAAAAAAAAAAAAAAA").first)
            // A refresh the host refuses (after a while) is followed from its start to an error the phone is told how to take.
            playlist.enqueue(MockResponse().setResponseCode(503).setHeadersDelay(1, TimeUnit.SECONDS))
            val failed = post("/refresh").use { Json.parseToJsonElement(it.body!!.string()).jsonObject["jobId"]!!.jsonPrimitive.content }
            val running = Json.parseToJsonElement(job(failed).second).jsonObject["status"]!!.jsonPrimitive.content
            assertTrue(running, running == "checking" || running == "importing")
            batch.lastJob!!.join()
            assertEquals(200 to "{\"status\":\"error\",\"error\":{\"code\":\"http\",\"action\":\"retry\",\"later\":true}}", job(failed))

            // The active source with its catalogue is already there; an unknown one is not found.
            post("/sources/$id/select").use { assertEquals(204, it.code) }
            post("/sources/99/select").use { assertEquals(404, it.code) }

            // An add is checked field by field before anything is stored: no type, then an empty link.
            post("/source", "{\"url\":\"x\"}").use {
                assertEquals(400, it.code)
                assertEquals("{\"field\":\"type\"}", it.body!!.string())
            }
            post("/source", "{\"type\":\"m3u\",\"url\":\" \",\"mode\":\"add\"}").use {
                assertEquals(400, it.code)
                assertEquals("{\"field\":\"url\"}", it.body!!.string())
            }

            // A hidden channel is listed in the state, and the personal gateway shows it again.
            val key = withContext(Dispatchers.IO) {
                // The store step leaves the row's fingerprint empty (nothing in this build writes it for a typed source):
                // the test gives it one, as the hidden rows are kept under it.
                val fp = byteArrayOf(4, 5, 6)
                database.openHelper.writableDatabase.execSQL("UPDATE source SET fp = ? WHERE id = ?", arrayOf<Any>(fp, id.toLong()))
                val key = database.query("SELECT `key` FROM channel LIMIT 1", null).use { it.moveToFirst(); it.getString(0) }
                Coroutines.performBlocking(database, false, true, { connection: Any? ->
                    database.hiddenDao.codec.insert(connection as Database2, HiddenEntity("channel", key, fp))
                    null
                })
                key
            }
            assertEquals(1, state()["hidden"]!!.jsonArray.size)
            post("/unhide", "{\"kind\":\"channel\",\"key\":\"$key\"}").use { assertEquals(204, it.code) }
            assertEquals(0, state()["hidden"]!!.jsonArray.size)

            client.newCall(Request.Builder().url("$api/sources/$id").delete().build()).execute().use { assertEquals(204, it.code) }
            client.newCall(Request.Builder().url("$api/sources/$id").delete().build()).execute().use { assertEquals(404, it.code) }
            assertEquals("false", state()["hasSource"]!!.jsonPrimitive.content)
        } finally {
            running.server.stop()
            scope.cancel()
            database.close()
        }
    }
}
