package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.epg.load.GuideCheckWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The hourly guide check (the guide load's `guide-check`, GuideCheckWorker as the graph's worker factory builds it): when the
 * active source's guide is due it runs the public-only sync, which leaves the user's guide link alone, and then has
 * the guide loader queue a full load for a guide that an earlier version matched; a guide that is not due is left
 * alone and nothing is queued.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GuideCheckTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = AppGraphImpl(NavInflater(context, 0)).also { WorkManagerTestInitHelper.initializeTestWorkManager(context) }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val guideAsked = AtomicInteger()
    private lateinit var db: NorverioDatabase

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        db = graph.databaseProvider.get() as NorverioDatabase
        server.createContext("/") { exchange ->
            guideAsked.incrementAndGet()
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()
        // The active source: a playlist with the user's guide link, never loaded, whose guide an earlier version matched.
        val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
        val local = "http://127.0.0.1:${server.address.port}"
        runBlocking(Dispatchers.IO) {
            val row = keys.resolveSources(PlaylistSource("$local/list.m3u", "$local/epg.xml", null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
            sql("UPDATE source SET guide_match_version = 29006 WHERE id = $id")
        }
    }

    @After
    fun tearDown() {
        db.close()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private suspend fun sql(statement: String) {
        DatabaseCalls.execute(db, false, true, { connection: Database2 -> connection.prepare(statement).use { it.step() } })
    }

    private fun check(): ListenableWorker.Result = runBlocking {
        TestListenableWorkerBuilder.from(context, GuideCheckWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build().doWork()
    }

    private fun queuedLoads(): List<WorkInfo> = WorkManager.getInstance(context).getWorkInfosForUniqueWork("guide-load").get()

    @Test
    fun aDueGuideQueuesAFullLoadWithoutAskingTheUsersLink() {
        assertEquals(ListenableWorker.Result.success(), check())
        assertEquals(0, guideAsked.get())
        val load = queuedLoads().single()
        assertEquals(WorkInfo.State.ENQUEUED, load.state)
        assertEquals(false, load.tags.contains("guide-load-requested"))
    }

    @Test
    fun aGuideThatIsNotDueIsLeftAlone() {
        // Loaded a minute ago, with programmes on until tomorrow.
        val now = System.currentTimeMillis()
        runBlocking(Dispatchers.IO) {
            val id = (graph.syncRepository.get() as SyncRepository).activeSourceId() as Long
            sql("UPDATE source SET guide_last_attempt_at = ${now - 60_000L} WHERE id = $id")
            sql("INSERT INTO programme (source_id, channel_key, start_utc, stop_utc, title) VALUES ($id, 'one', $now, ${now + 86_400_000L}, 'News')")
        }
        assertEquals(ListenableWorker.Result.success(), check())
        assertEquals(listOf<WorkInfo>(), queuedLoads())
        assertEquals(0, guideAsked.get())
    }
}
