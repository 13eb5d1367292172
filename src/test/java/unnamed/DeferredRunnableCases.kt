package unnamed

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.ingest.importer.RefreshWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * DeferredRunnable kind 1 through the graph's multi-view engine: a tile whose stored link the player can't take (not
 * HTTP) hears the failure its player posts (a terminal stream failure), is retried twice and then shows failed, while
 * the tile beside it plays on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeferredRunnableCases {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 uses the system default; the
     * server listens on loopback only.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val news = SearchRequest("de", "News")
    private lateinit var db: NorverioDatabase
    /**
     * The handler reads this on every request, so import must set it before the worker fetches
     * /list.m3u.
     */
    private var playlist = ""
    private val local get() = "http://127.0.0.1:${server.address.port}"
    /**
     * Looked up again from the graph on each use; the cast fails if the handle holds any other
     * type.
     */
    private val engine get() = graph.taskHandle.get() as MultiViewController

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        db = graph.databaseProvider.get() as NorverioDatabase
        val stream = TsSample.bytes()
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/list.m3u") playlist.toByteArray() else stream
            // The declared length matches the body exactly, so exactly that many bytes must
            // follow.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
    }

    @After
    fun tearDown() {
        // The engine is released while the database and server still exist; they are closed after
        // it.
        engine.releaseSession(null)
        db.close()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /** Imports one channel per link (group News) as the active source's playlist; the stored channels as tiles show them. */
    private fun import(vararg links: String): List<ItemSource> {
        // For example, import("a", "b") builds "#EXTM3U\n", then an EXTINF line for Channel 0
        // followed by a, then one for Channel 1 followed by b. Each entry carries country DE and
        // group News, which the news request later matches.
        playlist = "#EXTM3U\n" + links.mapIndexed { i, link ->
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",Channel $i\n$link\n"
        }.joinToString("")
        val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
        runBlocking(Dispatchers.IO) {
            val row = keys.resolveSources(PlaylistSource("$local/list.m3u", null, null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
        }
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), RefreshWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        // Comparing the result class makes a failed or retried refresh stop the test here, before
        // any tiles exist.
        assertEquals(ListenableWorker.Result.Success::class.java, runBlocking { worker.doWork() }.javaClass)
        val content = graph.contentRepository.get() as ContentRepository
        @Suppress("UNCHECKED_CAST")
        val channels = runBlocking { content.resolveRequest(news, System.currentTimeMillis()).loadPageRange(0, 10) } as List<ChannelInfo2>
        // Channels keep the order the repository returns, so tile 0 is the HTTP link and tile 1 is
        // the rtmp link.
        return channels.map { ItemSource(it.key, it.name, false) }
    }

    private fun tiles() = engine.state.value.tiles.map { it as ItemUiState }

    /** Runs the main looper (the tile's retry delays pass in steps of a second) until [done] holds. */
    private fun await(done: () -> Boolean) {
        // A wall-clock limit of 30 seconds; each pass advances the looper and then sleeps 20 ms so
        // background threads can progress.
        val deadline = System.currentTimeMillis() + 30_000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(1_000L, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20L)
        }
        // The message lists every tile, so a timeout shows where each one stopped.
        throw AssertionError("not reached: ${tiles()}")
    }

    @Test
    fun kind1ATileWhoseLinkThePlayerCantTakeShowsFailed() {
        // The second link is rtmp on loopback port 1, a scheme the player rejects, while the first
        // is served by the local server.
        val channels = import("$local/one.ts", "rtmp://127.0.0.1:1/live/two")
        engine.open(3L, channels, 0)

        await { tiles()[1].playback == PlayerState2.FAILED }
        assertEquals(FailureCause.STREAM_ERROR, tiles()[1].cause)
        // Tile 0 is checked only after tile 1 has failed, showing that the failure left the
        // neighbouring tile playing.
        await { tiles()[0].playback == PlayerState2.PLAYING }
    }
}
