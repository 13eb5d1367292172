/*
 * Starts a real HTTP server on the loopback address with a single state route and checks the JSON
 * it returns for a paired session. Before each request, the route puts the pairing session and the
 * phone gateways into the call attributes, and then hands the call to GuideStatusBuilder. Only the
 * crash, play and multi-screen gateways are supplied, and the response must carry no keys for the
 * rest. The stream count and the remote session are changed between two requests to show that
 * "multi" and "now" drop out.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.norverio.pairing.MultiScreenGateway
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.security.SecureRandom
import java.time.Clock
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The phone's /state: what the TV's gateways hold, and nothing for the gateways it lacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneStateRouteTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun stateShowsProblemsPlayAndSessionAndLeavesOutMissingGateways() = runBlocking {
        // SupervisorJob keeps one failing child from cancelling the data store and the server that
        // share this scope, which is cancelled in finally.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // The preference file sits in the temporary folder, so PortStore and the controller start
        // from an empty store on each run.
        val settings = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "server.preferences_pb") }
        val store = PairingStore(SecureRandom(), Clock.systemUTC())
        // The save happens under the store's lock, with position set to the current clock time;
        // the later sessionEndsIn check expects 3590 to 3600 seconds from then.
        synchronized(store.lock) {
            store.save(LiveChannel(0L, "session1", "ABC234").also { it.position = store.clock.millis() })
        }
        val crashes = attach(RuntimeEnvironment.getApplication())
        // A single recorded crash must come back as exactly one entry in "problems", whose id
        // matches crashIdPattern.
        crashes.recordCrash(Thread.currentThread(), IllegalStateException("boom"))
        // The PlayStatus lambda captures this var, so setting it later changes the next response
        // without rebuilding the gateways.
        var streams = 3
        val remote = SessionToken()
        remote.sessionState.set(StartedSession("film", "News", "", null))
        val graph = AppGraphImpl(NavInflater(RuntimeEnvironment.getApplication(), 0))
        // PlayStatus(true, true, false, false, 3) is expected to serialize as live true, films
        // true and multi 3; the two false flags show no key.
        val play = ContentAvailability(Dispatchers.IO, {}, remote, { PlayStatus(true, true, false, false, streams) },
            graph.channelRepository.get() as ChannelRepository, graph.batchSource.get() as BatchSource,
            graph.zapController.get() as ZapController, graph.tvReadiness.get() as TvReadinessGate,
            graph.databaseProvider.get() as NorverioDatabase)
        val gateways = PhoneGateways(null, null, null, null, null, null, null, CrashIdFilter(crashes, Dispatchers.IO),
            null, null, null, null, play, object : MultiScreenGateway {}, null, null)
        val routes = object : Invokable {
            override fun invoke(routing: Any?): Any? = (routing as Routing).get("/api/{t}/state") {
                // The attributes are set on every call before the builder runs, because the
                // builder reads both of them.
                call.attributes.put(pairingSessionKey, PairingSessionHandle(store, "session1"))
                call.attributes.put(phoneGatewaysKey, gateways)
                GuideStatusBuilder().invoke(this)
            }
        }
        val loopback = InetAddress.getLoopbackAddress()
        val controller = LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, store)
        // startServer returns a nullable result, so the !! fails the test if the server does not
        // start.
        val running = controller.startServer(loopback)!!
        try {
            val connection = URL("http://localhost:${running.port}/api/session1/state").openConnection() as HttpURLConnection
            assertEquals(200, connection.responseCode)
            assertTrue(connection.contentType.startsWith("application/json"))
            val state = Json.parseToJsonElement(connection.inputStream.reader().readText()).jsonObject

            // hasSource is compared through the primitive's content, so the check holds whether it
            // is sent as a boolean or as the string "false".
            assertEquals("false", state["hasSource"]!!.jsonPrimitive.content)
            assertFalse(state.containsKey("sources") || state.containsKey("maxSources") || state.containsKey("guideMatched"))
            assertFalse(state.containsKey("diagnostics") || state.containsKey("vod") || state.containsKey("tidy"))
            val problem = state["problems"]!!.jsonArray.single().jsonObject
            assertTrue(CrashIdFilter.crashIdPattern.matches(problem["id"]!!.jsonPrimitive.content))
            // This compares the serialized text, so key order and any extra key would also fail
            // it.
            assertEquals("{\"live\":true,\"films\":true,\"multi\":3}", state["play"].toString())
            assertEquals("{\"kind\":\"film\",\"title\":\"News\"}", state["now"].toString())
            assertTrue(state["sessionEndsIn"]!!.jsonPrimitive.int in 3590..3600)

            // Multi-view reports only 2 to 4 streams; a stopped session leaves "now" out.
            streams = 5
            // reset clears the started session, which is why "now" must be absent from the second
            // response.
            remote.reset()
            val again = URL("http://localhost:${running.port}/api/session1/state").openConnection() as HttpURLConnection
            val state5 = Json.parseToJsonElement(again.inputStream.reader().readText()).jsonObject
            assertFalse(state5["play"]!!.jsonObject.containsKey("multi") || state5.containsKey("now"))
        } finally {
            // The server is stopped before the scope is cancelled, because the server was started
            // with that scope.
            running.server.stop()
            scope.cancel()
        }
    }
}
