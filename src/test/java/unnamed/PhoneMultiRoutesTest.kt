/*
 * Runs the phone's multi-view endpoints end to end over a real loopback HTTP server. A
 * MockWebServer serves a three-channel M3U playlist that the graph's batch source imports, a
 * pairing session is created and made current, and an interceptor puts the phone gateways and the
 * session handle on every call before the route table handles it. Requests go through OkHttp to
 * /api/<session>. The test first uses the graph's own gateways, then switches the shared gateways
 * variable to a copy whose multi-view gateway checks a paid subscription. The server, scope,
 * database, playlist server and keystore setup are torn down in the finally block.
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
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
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
 * The multi-view's phone side through the route table with the graph's multi-view gateway (PageStore), on a paired session put in
 * place as PhoneRouteTableTest does: the state offers multi-view with the source's streams; a layout of the active source's channels is saved where the TV's multi-view model
 * opens it and read back; a wrong layout, place count or channel is refused by name; the start is refused while the
 * licence gate holds, and on a paid TV (test code pays) while the TV side isn't ready.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneMultiRoutesTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun thePhoneSavesAndReadsTheMultiViewLayoutAndTheStartFollowsTheGate() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The test WorkManager is set up before anything in the graph is created.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        AndroidKeyStoreStandIn.install()
        val graph = AppGraphImpl(NavInflater(context, 0))
        val database = graph.databaseProvider.get() as NorverioDatabase
        val playlist = MockWebServer()
        playlist.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://streams.invalid/1.ts\n" +
            "#EXTINF:-1 group-title=\"News\",Two\nhttp://streams.invalid/2.ts\n#EXTINF:-1 group-title=\"News\",Three\nhttp://streams.invalid/3.ts\n"))
        playlist.start()
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource(playlist.url("/list.m3u").toString(), null, null)
        // startImport launches the import and returns; joining batch.lastJob waits until the
        // playlist's rows are in the database, so the channel keys can be read next.
        runBlocking { BatchSource.startImport(batch, source, ConnectTask(batch, source, null)).let { batch.lastJob!!.join() } }
        val keys = runBlocking(Dispatchers.IO) {
            // Maps each channel name (column 1) to its key (column 0), so later steps can refer to
            // One and Three by name; generateSequence stops at the first null, which comes when
            // the cursor is exhausted.
            database.query("SELECT `key`, name FROM channel ORDER BY name", null).use {
                generateSequence { if (it.moveToNext()) it.getString(1) to it.getString(0) else null }.toMap()
            }
        }

        val pairing = graph.pairingRequestData.get() as PairingRequestData
        val session = pairing.store.newPairing().title
        // The current pairing's position takes the store clock's reading, written while holding
        // pairing.store.lock.
        synchronized(pairing.store.lock) { pairing.store.current()!!.position = pairing.store.clock.millis() }
        val unpaid = pairing.gateways
        val multi = unpaid.multi as PageStore
        // The same gateways, but the multi-view start reads a paid entitlement (billing answers paid here, in test code), kept
        // in a billing store of its own: in the graph's store, its plan could land before the graph's manager first reads it.
        val paidBilling = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            override suspend fun fetchPurchaseState(): PurchaseQuery = PurchasesLoaded(setOf(SubscriptionPeriod.LIFETIME))
        }
        val paidStore = SubscriptionFetcher(PreferenceDataStoreFactory.create { File(folder.root, "paid.preferences_pb") })
        val paidManager = SubscriptionManager(paidBilling, paidStore,
            graph.trialVerifier.get() as TrialVerifier, java.time.Clock.systemUTC(), Dispatchers.IO)
        // Every gateway except multi is reused from the graph's set. Only the multi-view gateway
        // is rebuilt, from the same context, path resolver, page cache and file writer, but with a
        // LockChecker over the paid manager and an Evictor over the batch source.
        val paid = PhoneGateways(unpaid.source, unpaid.guide, unpaid.personal, unpaid.pin, unpaid.language, unpaid.update,
            unpaid.moves, unpaid.problems, unpaid.diagnostics, unpaid.backup, unpaid.catalogue, unpaid.vod, unpaid.play,
            PageStore(multi.context, multi.pathResolver, multi.pageCache, LockChecker(paidManager), multi.fileWriter,
                Evictor(batch), FlagHolder(), Dispatchers.IO), unpaid.tidy, unpaid.extension)
        // The interceptor reads this variable on each call, so reassigning it mid-test changes the
        // gateways every later request sees without restarting the server.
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
        // Every path sits under /api/<session>, the pairing just created; the interceptor hands
        // the same session to each call.
        val api = "http://127.0.0.1:${running.port}/api/$session"
        // Returns the status and body text. A null body sends no request body, and use closes the
        // response after it is read.
        fun call(method: String, path: String, body: String?): Pair<Int, String> {
            val request = Request.Builder().url("$api$path").method(method, body?.toRequestBody("application/json".toMediaType())).build()
            return client.newCall(request).execute().use { it.code to it.body!!.string() }
        }
        fun save(body: String) = call("PUT", "/multi", body)
        try {
            // The state offers multi-view with the streams the source allows: four, an M3U playlist tells none.
            val play = Json.parseToJsonElement(call("GET", "/state", null).second).jsonObject["play"]!!.jsonObject
            // The playlist declares no stream limit, and the state reports four.
            assertEquals("4", play["multi"].toString())
            val one = keys.getValue("One")
            val three = keys.getValue("Three")
            // The keys are sent as Three, then One; the read-back below checks that the saved
            // screens keep this order rather than the alphabetical one.
            assertEquals(204, save("{\"layout\":\"two\",\"keys\":[\"$three\",\"$one\"]}").first)
            val sourceId = runBlocking { (graph.channelRepository.get() as ChannelRepository).activeSourceId()!! }
            // Reads the layout directly from the multi-view context, by the active source's id,
            // instead of through the route.
            val saved = runBlocking { multi.context.readLayout(sourceId)!! }
            assertEquals(TileLayout.TWO, saved.layout)
            assertEquals(listOf("Three", "One"), saved.screens.map { it.label })
            assertEquals(200 to "{\"layout\":\"two\",\"total\":2,\"places\":[{\"key\":\"$three\",\"name\":\"Three\"}," +
                "{\"key\":\"$one\",\"name\":\"One\"}]}", call("GET", "/multi", null))

            // Each refusal names the rejected field: an unknown layout name, three places with two
            // keys, a repeated key, a key with no channel, and an unknown extra body property.
            assertEquals(400 to "{\"field\":\"layout\"}", save("{\"layout\":\"five\",\"keys\":[\"$one\"]}"))
            assertEquals(400 to "{\"field\":\"places\"}", save("{\"layout\":\"three\",\"keys\":[\"$three\",\"$one\"]}"))
            assertEquals(400 to "{\"field\":\"places\"}", save("{\"layout\":\"two\",\"keys\":[\"$one\",\"$one\"]}"))
            assertEquals(400 to "{\"field\":\"places\"}", save("{\"layout\":\"two\",\"keys\":[\"$one\",\"nothing\"]}"))
            assertEquals(400 to "{\"field\":\"body\"}", save("{\"layout\":\"two\",\"keys\":[\"$one\",\"$three\"],\"x\":1}"))
            // None of the refused saves changed the stored layout.
            assertEquals(listOf("Three", "One"), runBlocking { multi.context.readLayout(sourceId)!! }.screens.map { it.label })

            // With the unpaid gateways the start answers 403 locked, even for an empty body.
            assertEquals(403 to "{\"reason\":\"locked\"}", call("POST", "/multi/show", ""))
            gateways = paid
            // With the paid gateways, a JSON array body is refused as a bad body. An empty object
            // passes the body check but gets 409 tv, because no TV side answers in this test.
            assertEquals(400 to "{\"field\":\"body\"}", call("POST", "/multi/show", "[]"))
            assertEquals(409 to "{\"reason\":\"tv\"}", call("POST", "/multi/show", "{}"))
        } finally {
            // Cleanup runs even when an assertion fails, and the server stops before its scope is
            // cancelled.
            running.server.stop()
            scope.cancel()
            database.close()
            playlist.shutdown()
            AndroidKeyStoreStandIn.remove()
        }
    }
}
