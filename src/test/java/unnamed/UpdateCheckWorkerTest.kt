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
 * J29: the background check that the graph's worker factory builds stores a manifest newer than the installed
 * version and the graph's update manager, observing that store, offers it; a manifest at the installed version is
 * not offered. The update host is a local server that the stand-in setting ([OutsideHosts]) points the app at.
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
