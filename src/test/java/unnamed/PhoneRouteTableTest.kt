/*
 * Runs a real server on loopback and drives it with OkHttp requests under /api/<session>, checking
 * status codes, JSON fields and the database afterwards. Its routing is the route table behind an
 * interceptor that puts the graph's gateways and a session handle on every call. All the steps
 * share one database and one pairing store, so their order matters. The source row must be stored
 * and active before the offset is set, and the country, category and channel rows must exist
 * before the override. Disconnect comes last because it clears the session the other requests use.
 */
package unnamed

import androidx.work.testing.WorkManagerTestInitHelper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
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
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The route table (TaskDispatcher6 kind 27) with the graph's pairing data and gateways, on a paired session (the test
 * puts the session where RequestGuard would, see the README): the state reads the PIN gateway, a crash report is
 * served by its id (an unknown one gets 404), the guide gateway sets the active source's offset, the moves gateway lists a
 * moved channel that unmove sends back, the language gateway one of the app's languages,
 * and disconnecting ends the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneRouteTableTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun stateProblemsGuideAndDisconnectAnswerThroughTheGraphsGateways() = runBlocking {
        // The test WorkManager is set up with `also`, right after the graph is built and before
        // any of its providers are read.
        val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0)).also { WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext()) }
        val pairing = graph.pairingRequestData.get() as PairingRequestData
        val session = pairing.store.newPairing().title
        // newPairing has just made a pairing, so current() is non-null here. Its position is
        // stamped with the store's own clock, under the store's lock.
        synchronized(pairing.store.lock) { pairing.store.current()!!.position = pairing.store.clock.millis() }
        // Every request to this node first gets the gateways and the session handle put in its
        // attributes, in the Plugins phase. After that, the table built from the pairing data
        // installs its routes on the same node.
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
        // The preferences file lives in the temporary folder, so each run starts with no stored
        // settings. The same scope runs the server, and the finally block cancels it.
        val settings = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "server.preferences_pb") }
        val loopback = InetAddress.getLoopbackAddress()
        // The address supplier always answers loopback. startServer may return null, and the !!
        // makes that fail the test here instead of later.
        val running = LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, pairing.store)
            .startServer(loopback)!!
        val client = OkHttpClient()
        // The pairing's title is the session segment of every API path below.
        val api = "http://127.0.0.1:${running.port}/api/$session"
        try {
            client.newCall(Request.Builder().url("$api/state").build()).execute().use {
                assertEquals(200, it.code)
                val state = Json.parseToJsonElement(it.body!!.string()).jsonObject
                assertEquals("false", state["pinSet"]!!.jsonPrimitive.content)
            }
            // recordCrash is called directly instead of letting an exception escape, so the thread
            // goes on running.
            val crashes = attach(ApplicationProvider.getApplicationContext())
            crashes.recordCrash(Thread.currentThread(), IllegalStateException("boom"))
            // single() fails the test unless exactly one recent crash is listed. That holds the
            // test to the one just recorded.
            val id = (CrashIdFilter(crashes, Dispatchers.IO).recent() as List<CrashEntry>).single().id
            client.newCall(Request.Builder().url("$api/problems/$id").build()).execute().use {
                assertEquals(200, it.code)
                assertTrue(it.body!!.string().contains("boom"))
            }
            // The reversed id has the same length but names no stored report, unless the id reads
            // the same both ways.
            client.newCall(Request.Builder().url("$api/problems/${id.reversed()}").build()).execute().use {
                assertEquals(404, it.code)
            }
            // The diagnostics gateway (DiagnosticsReport) sends its report as text.
            client.newCall(Request.Builder().url("$api/diagnostics").build()).execute().use {
                assertEquals(200, it.code)
                assertTrue(it.body!!.string().contains("Generated: "))
            }
            // The guide gateway sets the active source's manual offset.
            val database = graph.databaseProvider.get() as NorverioDatabase
            // These bytes fill the fingerprint columns of the inserted source and are passed again
            // to the override below.
            val fp = byteArrayOf(1, 2, 3)
            withContext(Dispatchers.IO) {
                // Stores source row 1, so that setActiveSourceId(1L) points at a row the offset
                // can be written to.
                Coroutines.performBlocking(database, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
            }
            (graph.apiClient.get() as ApiClient).setActiveSourceId(1L)
            val offset = "{\"offsetMinutes\":60}".toRequestBody("application/json".toMediaType())
            client.newCall(Request.Builder().url("$api/guide/offset").put(offset).build()).execute().use {
                assertEquals(204, it.code)
            }
            // Row 1 is read back, to check the 60 from the PUT body reached the stored source and
            // was not only accepted.
            assertEquals(60, withContext(Dispatchers.IO) { (DaoHolder(database).readById(1L) as SourceRecord).manualEpgOffsetMinutes })

            // The moves gateway lists a moved channel in the state, and unmove sends it back. With a catalogue gateway
            // the state lists the adult moves alone (the catalogue pages show the others), so the channel is an adult one.
            withContext(Dispatchers.IO) {
                // The country goes in first, then the category, then the channel that refers to
                // both. The lambda returns null because it yields no value.
                Coroutines.performBlocking(database, false, true, { connection: Any? ->
                    RoomEntityInserter(8.toByte()).insert(connection as Database2, CountryEntity(0, 1, "de", "Germany", false))
                    RoomEntityInserter(2.toByte()).insert(connection, CategoryRow(1L, 1, "de", "news", "News", 0, false))
                    RoomEntityInserter(3.toByte()).insert(connection,
                        ChannelEntity(1, "ard", "de", 1, "ard", 0, null, true, null, "ard", "ard", null, false, null, null, 0, null))
                    null
                })
                // The override for key "ard" is what puts the channel in the state's moved list.
                database.liveTrackPickDao.setOverride("ard", "de", "Sport", 100L, fp, 1L)
            }
            // The lambda fetches the state again on each call, so the lists before and after
            // unmove come from separate requests.
            val moved = { client.newCall(Request.Builder().url("$api/state").build()).execute().use {
                Json.parseToJsonElement(it.body!!.string()).jsonObject["moved"]!!.jsonArray.map { row -> row.jsonObject["key"]!!.jsonPrimitive.content }
            } }
            assertEquals(listOf("ard"), moved())
            client.newCall(Request.Builder().url("$api/unmove").post("{\"key\":\"ard\"}".toRequestBody("application/json".toMediaType())).build()).execute().use {
                assertEquals(204, it.code)
            }
            assertEquals(emptyList<String>(), moved())
            // The language gateway takes one of the app's languages only.
            val json = "application/json".toMediaType()
            // "xx" is not one of the app's languages and gets 400. The state is then read to show
            // that "de" was stored.
            client.newCall(Request.Builder().url("$api/language").post("{\"language\":\"xx\"}".toRequestBody(json)).build()).execute().use {
                assertEquals(400, it.code)
            }
            client.newCall(Request.Builder().url("$api/language").post("{\"language\":\"de\"}".toRequestBody(json)).build()).execute().use {
                assertEquals(204, it.code)
            }
            client.newCall(Request.Builder().url("$api/state").build()).execute().use {
                assertEquals("de", Json.parseToJsonElement(it.body!!.string()).jsonObject["appLanguage"]!!.jsonPrimitive.content)
            }
            // An empty body is enough for disconnect. The next line checks that the store no
            // longer holds a current pairing.
            client.newCall(Request.Builder().url("$api/disconnect").post(ByteArray(0).toRequestBody()).build()).execute().use {
                assertEquals(204, it.code)
            }
            assertNull(pairing.store.current())
        } finally {
            // The server is stopped before its scope is cancelled, and this runs even when an
            // assertion above fails.
            running.server.stop()
            scope.cancel()
        }
    }
}
