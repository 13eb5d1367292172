package unnamed

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.norverio.update.UpdateCheckWorker
import java.net.InetAddress
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.routing.RoutingNode
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertNull
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The background check that the graph's worker factory builds stores a manifest newer than the installed
 * version and the graph's update manager, observing that store, offers it; a manifest at the installed version is
 * not offered; the phone's state (the graph's update gateway) tells the release offered. The update host is a local
 * server that the stand-in setting ([OutsideHosts]) points the app at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckWorkerTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun tearDown() {
        System.clearProperty(OutsideHosts.PORT_PROPERTY)
        AndroidKeyStoreStandIn.remove()
        server.shutdown()
    }

    @Test
    fun aNewerManifestIsOfferedAndOneAtTheInstalledVersionWithdrawsIt() {
        val hash = "0123456789abcdef".repeat(4)
        var versionCode = 1030001L
        serveUpdates {
            """{"versionCode":$versionCode,"versionName":"1.3.1","url":"http://127.0.0.1:${server.port}/a.apk","sha256":"$hash"}"""
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A sideloaded install: no installer recorded.
        shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, null, null)
        val graph = AppGraphImpl(NavInflater(context, 0))
        val manager = graph.updateManager.get() as UpdateManager

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker(context, graph).doWork() })
        val offered = awaitState(manager) { it is Available } as Available
        assertEquals(1030001L, offered.manifest.versionCode)

        versionCode = 1030000L
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker(context, graph).doWork() })
        awaitState(manager) { it == IdleState }
        assertEquals(setOf("/update.json", "/revoked.json"), List(server.requestCount) { server.takeRequest().path }.toSet())
    }

    @Test
    fun aStaleCheckWithinTheIntervalIsThrottledAndQueuesTheDueRun() {
        serveUpdates {
            """{"versionCode":1030000,"versionName":"1.3.0","url":"http://127.0.0.1:${server.port}/a.apk","sha256":"${"0".repeat(64)}"}"""
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, null, null)
        val graph = AppGraphImpl(NavInflater(context, 0))

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker(context, graph).doWork() })
        val fetched = server.requestCount
        // Right after a check, a stale-only run fetches nothing, skips the revocation feed and queues the due run.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker(context, graph, onlyIfStale = true).doWork() })
        assertEquals(fetched, server.requestCount)
        val due = WorkScheduler.getInstance(context).workManager.getWorkInfosForUniqueWork("sideload-update-due").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), due.map { it.state })
        assertTrue(due.single().tags.contains("sideload-update-due-run"))
    }

    @Test
    fun thePhonesStateTellsTheReleaseTheCheckOffers() = runBlocking {
        var versionCode = 1030001L
        serveUpdates {
            """{"versionCode":$versionCode,"versionName":"1.3.1","url":"http://127.0.0.1:${server.port}/a.apk","sha256":"${"0".repeat(64)}"}"""
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, null, null)
        val graph = AppGraphImpl(NavInflater(context, 0))
        val manager = graph.updateManager.get() as UpdateManager
        // The route table with the graph's gateways, on a paired session put in place as PhoneRouteTableTest does.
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
        val settings = PreferenceDataStoreFactory.create(scope = scope) { File(context.cacheDir, "server.preferences_pb") }
        val loopback = InetAddress.getLoopbackAddress()
        val running = LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, pairing.store)
            .startServer(loopback)!!
        val client = OkHttpClient()
        fun update() = client.newCall(Request.Builder().url("http://127.0.0.1:${running.port}/api/$session/state").build()).execute().use {
            Json.parseToJsonElement(it.body!!.string()).jsonObject["update"]
        }
        try {
            assertNull(update())
            assertEquals(ListenableWorker.Result.success(), worker(context, graph).doWork())
            awaitState(manager) { it is Available }
            assertEquals("1.3.1", update()!!.jsonObject["versionName"]!!.jsonPrimitive.content)
            // A release at the installed version is no longer offered, nor told.
            versionCode = 1030000L
            assertEquals(ListenableWorker.Result.success(), worker(context, graph).doWork())
            awaitState(manager) { it == IdleState }
            assertNull(update())
        } finally {
            running.server.stop()
            scope.cancel()
        }
    }

    /** Serves [manifest] as the update manifest and an empty revocation list, on the port the code's hosts point at. */
    private fun serveUpdates(manifest: () -> String) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl?.encodedPath) {
                "/update.json" -> MockResponse().setBody(manifest())
                "/revoked.json" -> MockResponse().setBody("""{"v":1,"revoked":[]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(OutsideHosts.PORT_PROPERTY, server.port.toString())
    }

    /** A forced check (or with [onlyIfStale] a stale-only one), built by the graph's worker factory as WorkManager builds it. */
    private fun worker(context: Context, graph: AppGraphImpl, onlyIfStale: Boolean = false) =
        TestListenableWorkerBuilder<UpdateCheckWorker>(context)
            .setInputData(workDataOf("only_if_stale" to onlyIfStale))
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories()))
            .build()

    /** The update manager observes its store on the main thread: runs it until the install state passes [test]. */
    private fun awaitState(manager: UpdateManager, test: (Any?) -> Boolean): Any? {
        val deadline = System.currentTimeMillis() + 10_000
        while (!test(manager.mutableInstallState.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(test(manager.mutableInstallState.value))
        return manager.mutableInstallState.value
    }
}
