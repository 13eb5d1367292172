/*
 * Drives the phone's /play and /play/stop endpoints over a loopback server with no TV-side UI
 * present. A MockWebServer answers every request with a one-channel playlist, the batch import
 * stores that channel, and a pairing session is made current. An interceptor puts the shared
 * gateways value on each call: first the graph's own gateways, then a copy whose play gateway
 * reads a paid subscription. Requests run on a single worker thread while the test thread keeps
 * idling the Robolectric main looper, so any work the routes post to that looper runs while a
 * request waits.
 */
package unnamed

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.routing.RoutingNode
import java.io.File
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The phone's play routes through the route table with the graph's play gateway (ContentAvailability), on a paired session put in place as
 * PhoneRouteTableTest does: while the licence gate holds the TV is locked; on a paid TV (test code pays) an unknown
 * channel or kind is refused (as is a film the source doesn't have), and with no TV side answering the readiness gate
 * (no shell here) neither a stored channel nor the stop can reach the TV (PhonePlayTvTest has the TV side).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhonePlayRouteTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theTvIsLockedUntilPaidAndUnreachableWithoutItsTvSide() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        AndroidKeyStoreStandIn.install()
        val graph = AppGraphImpl(NavInflater(context, 0))
        val database = graph.databaseProvider.get() as NorverioDatabase
        val playlist = MockWebServer()
        // A dispatcher instead of a queued response, so every request, whatever its path, gets the
        // same playlist, and that playlist's one entry points back at this server's /1.ts.
        playlist.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                MockResponse().setBody("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\n${playlist.url("/1.ts")}\n")
        }
        playlist.start()
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource(playlist.url("/list.m3u").toString(), null, null)
        // startImport only launches the import; joining batch.lastJob waits until the channel is
        // stored before its key is read.
        runBlocking { BatchSource.startImport(batch, source, ConnectTask(batch, source, null)).let { batch.lastJob!!.join() } }
        val key = runBlocking(Dispatchers.IO) {
            // The key of the single imported channel.
            database.query("SELECT `key` FROM channel LIMIT 1", null).use { it.moveToFirst(); it.getString(0) }
        }

        val pairing = graph.pairingRequestData.get() as PairingRequestData
        val session = pairing.store.newPairing().title
        synchronized(pairing.store.lock) { pairing.store.current()!!.position = pairing.store.clock.millis() }
        val unpaid = pairing.gateways
        // Its parts are copied into the paid play gateway below, and it stays the play gateway of
        // the unpaid set.
        val play = unpaid.play
        // The same gateways, but the play gateway reads a paid entitlement (billing answers paid here, in test code), kept
        // in a billing store of its own: in the graph's store, its plan could land before the graph's manager first reads it.
        val paidBilling = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            override suspend fun fetchPurchaseState(): PurchaseQuery = PurchasesLoaded(setOf(SubscriptionPeriod.LIFETIME))
        }
        val paidStore = SubscriptionFetcher(PreferenceDataStoreFactory.create { File(folder.root, "paid.preferences_pb") })
        val paidManager = SubscriptionManager(paidBilling, paidStore,
            graph.trialVerifier.get() as TrialVerifier, java.time.Clock.systemUTC(), Dispatchers.IO)
        // Only the play gateway differs. Its TvPlayStatus reads the paid manager, and every other
        // argument, including the readiness gate, comes from the graph's play gateway.
        val paid = PhoneGateways(unpaid.source, unpaid.guide, unpaid.personal, unpaid.pin, unpaid.language, unpaid.update,
            unpaid.moves, unpaid.problems, unpaid.diagnostics, unpaid.backup, unpaid.catalogue, unpaid.vod,
            ContentAvailability(play.dispatcher, play.logger, play.remote, TvPlayStatus(paidManager, play.channels), play.channels,
                play.imports, play.zap, play.gate, play.database), unpaid.multi, unpaid.tidy, unpaid.extension)
        // The interceptor reads this on each call, so reassigning it switches every later request
        // to the other gateway set without restarting the server.
        var gateways = unpaid
        val routes = object : Invokable {
            override fun invoke(routing: Any?): Any? {
                (routing as RoutingNode).intercept(ApplicationCallPipeline.Plugins) {
                    call.attributes.put(phoneGatewaysKey, gateways)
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
        val api = "http://127.0.0.1:${running.port}/api/$session"
        // One thread sends each request, which leaves the test thread free to pump the main looper
        // while the answer is pending.
        val calls = Executors.newSingleThreadExecutor()
        // A null body leaves the builder's default GET; any other body, including the empty
        // default, makes a JSON POST.
        fun post(path: String, body: String? = ""): Pair<Int, String> {
            val request = Request.Builder().url("$api$path")
                .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }.build()
            val answer = calls.submit<Pair<Int, String>> { client.newCall(request).execute().use { it.code to it.body!!.string() } }
            // Polls every 20 ms and idles the paused main looper each time; a request whose
            // handling waits on that looper can only finish while it is idled here.
            while (!answer.isDone) { shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS); Thread.sleep(20) }
            return answer.get()
        }
        // Reads /state and returns its "now" member as JSON text, or null when the state has no
        // such member.
        fun now() = Json.parseToJsonElement(post("/state", null).let { (_, text) -> text }).jsonObject["now"]?.toString()
        try {
            // Unpaid: starting the channel is refused with 423 locked.
            assertEquals(423 to "{\"reason\":\"locked\"}", post("/play", "{\"kind\":\"channel\",\"key\":\"$key\"}"))

            gateways = paid
            // Paid, but no TV side answers the readiness gate, so even the stored channel gets 409
            // tv, and the state shows nothing playing.
            assertEquals(409 to "{\"reason\":\"tv\"}", post("/play", "{\"kind\":\"channel\",\"key\":\"$key\"}"))
            assertEquals(null, now())
            // An unknown channel key gives 404, an unknown kind gives 400 naming kind, and a film
            // key the source has no film for gives 404.
            assertEquals(404, post("/play", "{\"kind\":\"channel\",\"key\":\"nothing\"}").first)
            assertEquals(400 to "{\"field\":\"kind\"}", post("/play", "{\"kind\":\"radio\",\"key\":\"$key\"}"))

            assertEquals(404, post("/play", "{\"kind\":\"film\",\"key\":\"x:1\"}").first)

            // The stop also answers 409 tv when there is no TV side.
            assertEquals(409 to "{\"reason\":\"tv\"}", post("/play/stop"))
        } finally {
            // Runs whether or not an assertion failed; the request executor is shut down before
            // the server stops.
            calls.shutdown()
            running.server.stop()
            scope.cancel()
            database.close()
            playlist.shutdown()
            AndroidKeyStoreStandIn.remove()
        }
    }
}
