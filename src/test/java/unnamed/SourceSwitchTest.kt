package unnamed

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import app.norverio.ingest.importer.RefreshWorker
import app.norverio.core.data.db.NorverioDatabase
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The source list's pick through the graph's ClockedStateViewModel (SourceSwitcher): the other stored source becomes
 * the active one and its import runs, storing its channels; switching back to a stale stored one reuses it and queues
 * its guide load and the catalogue refresh. A second source imported stays the active one when MainActivity starts:
 * Home and its account check follow it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SourceSwitchTest {

    @Test
    fun switchingMakesTheOtherSourceActiveAndImportsIt() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        AndroidKeyStoreStandIn.install()
        val graph = AppGraphImpl(NavInflater(context, 0))
        val db = graph.databaseProvider.get() as NorverioDatabase
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1,One\nhttp://streams.invalid/1.ts\n"))
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1,Two\nhttp://streams.invalid/2.ts\n#EXTINF:-1,Three\nhttp://streams.invalid/3.ts\n"))
        server.start()
        try {
            val batch = graph.batchSource.get() as BatchSource
            val sources = graph.syncRepository.get() as SyncRepository
            val first = PlaylistSource(server.url("/one.m3u").toString(), null, null)
            BatchSource.startImport(batch, first, ConnectTask(batch, first, null))
            runBlocking { batch.lastJob!!.join() }
            // A second source is stored; the first stays the active one.
            val secondId = runBlocking {
                val id = sources.syncItem(PlaylistSource(server.url("/two.m3u").toString(), null, null), false)
                sources.activate(1L)
                id
            }

            val vm = graph.clockedStateViewModel.get() as ClockedStateViewModel
            val result = runBlocking { vm.switchTo(secondId) }
            assertTrue(result is SwitchImportStarted)
            runBlocking { batch.lastJob!!.join() }

            assertEquals(secondId, runBlocking { sources.getActiveSourceId() })
            val run = (result as SwitchImportStarted).handle.id
            assertEquals(RefreshSuccess(2), (batch.tracker.stateOf(run).value as RunFinished).outcome)
            assertEquals(2, runBlocking { sources.client.popByIdBlocking(secondId) })
            assertEquals("/two.m3u", server.run { takeRequest(); takeRequest().path })

            // Back to the first source, whose stored catalogue is stale: it is reused, its guide load is queued as
            // requested, and the catalogue refresh runs again on the switch (CoroutineStepper's first-commit step).
            db.openHelper.writableDatabase.execSQL("UPDATE source SET last_refresh_at = ? WHERE id = ?", arrayOf<Any>(0L, 1L))
            assertTrue(runBlocking { vm.switchTo(1L) } is SwitchedToLocal)
            val work = WorkManager.getInstance(context)
            val refresh = work.getWorkInfosForUniqueWork("catalogue-refresh-on-switch").get().single()
            assertTrue(RefreshWorker::class.java.name in refresh.tags)
            assertTrue("guide-load-requested" in work.getWorkInfosForUniqueWork("guide-load").get().single().tags)
        } finally {
            server.shutdown()
            db.close()
            AndroidKeyStoreStandIn.remove()
        }
    }

    /**
     * The source switch and the account warnings from the program's start: a paid user's M3U list (a French channel) imported, then an Xtream panel whose
     * account has ended, each as the form's submit runs it; MainActivity started then shows the panel's channels, and
     * Home's account check asks the panel, whose ended subscription Home tells (another source stored to switch to); the
     * phone's switch back to the list then makes the Home on screen show the list's channel and no notice.
     */
    @Test
    @Config(application = NorveRioApplication::class)
    fun homeAndItsAccountCheckFollowASecondSource() {
        val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
        val graph = app.component.provide() as AppGraphImpl
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"FR\" group-title=\"Info\",France Info\nhttp://127.0.0.1/fr.ts\n"
        val replies = mapOf(
            "get_live_categories" to """[{"category_id":"1","category_name":"News"}]""",
            "get_live_streams" to """[{"stream_id":101,"name":"Panel One","category_id":"1"},""" +
                """{"stream_id":102,"name":"Panel Two","category_id":"1"}]""",
        )
        val asked = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = when {
                exchange.requestURI.path.endsWith(".m3u") -> list
                // The account's own answer (player_api.php without an action): signed in, but ended.
                action == null -> """{"user_info":{"auth":1,"status":"Expired"}}""".also { asked.incrementAndGet() }
                else -> replies[action] ?: "[]"
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        var started: ActivityController<MainActivity>? = null
        try {
            payForTest(graph)
            val base = "http://127.0.0.1:${server.address.port}"
            importSource(graph, PlaylistSource("$base/list.m3u", null, null))
            importSource(graph, FailureValue(base, "me", "pw", null, null))
            assertEquals(2L, runBlocking { (graph.syncRepository.get() as SyncRepository).local.activeSourceIdOrLastKnown() })
            asked.set(0)

            val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
            awaitUntil({ "Home shows the panel's channels: ${texts(activity)}" }) {
                texts(activity).containsAll(listOf("Panel One", "Panel Two"))
            }
            assertTrue(texts(activity).toString(), "France Info" !in texts(activity))
            awaitUntil({ "Home tells the panel's ended subscription: ${texts(activity)}" }) { "Subscription ended" in texts(activity) }
            assertTrue(asked.get() > 0)

            // The phone's switch back to the list (its stored catalogue): the Home on screen follows it.
            assertEquals(SelectAlreadyActive, runBlocking { (graph.phoneSources.get() as PhoneSourceManager).selectSource(1L) })
            awaitUntil({ "Home shows the list's channels: ${texts(activity)}" }) {
                "France Info" in texts(activity) && "Panel One" !in texts(activity) && "Subscription ended" !in texts(activity)
            }
        } finally {
            finish(started)
            server.stop(0)
            AndroidKeyStoreStandIn.remove()
        }
    }
}
