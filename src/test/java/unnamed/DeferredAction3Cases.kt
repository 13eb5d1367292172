/*
 * Builds a full AppGraphImpl and a loopback HTTP server that serves the playlist at /list.m3u and
 * a TS sample on every other path. importTwo stores a source, imports it through RefreshWorker and
 * loads the News line-up. The tests then tune the first channel, wait until it plays, and send a
 * zap step whose line-up function returns either a bad row or the second channel. Aborts are
 * counted from "NorveRio/Zap" log lines that contain reason=exception.
 */
package unnamed

import android.os.Looper
import androidx.media3.common.Player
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * DeferredAction3 kind 2 through the graph's zap controller: each zap runs under ZapTimers.schedule with kind 2 as its
 * failure handler. A zap whose work throws is logged as aborted with its trigger and its open fails: the stream that
 * played stops and the line-up state leaves active. A zap step that plays fires no failure handler.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeferredAction3Cases {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    /**
     * Port 0 lets the system choose a free loopback port, which local reads back.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val news = SearchRequest("de", "News")
    private lateinit var db: NorverioDatabase
    /**
     * Read on every request, so importTwo sets it before the worker fetches the list.
     */
    private var playlist = ""
    private val local get() = "http://127.0.0.1:${server.address.port}"
    /**
     * A getter, so the graph's zap controller is read at each use.
     */
    private val zap get() = graph.zapController.get() as ZapController

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        db = graph.databaseProvider.get() as NorverioDatabase
        val stream = TsSample.bytes()
        // /list.m3u gets the current playlist, and every other path gets the same TS bytes.
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/list.m3u") playlist.toByteArray() else stream
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
    }

    @After
    fun tearDown() {
        // The players are released before the database closes.
        zap.releaseAll()
        db.close()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /** Imports two channels (group News) as the active source's playlist; the stored channels. */
    private fun importTwo(): List<ChannelInfo2> {
        playlist = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\n$local/one.ts\n" +
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",Two\n$local/two.ts\n"
        val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
        runBlocking(Dispatchers.IO) {
            // Runs on IO, and the resolved row's fields feed the stored source whose id becomes
            // active.
            val row = keys.resolveSources(PlaylistSource("$local/list.m3u", null, null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
        }
        // The graph's worker factories are used, so RefreshWorker gets the graph's dependencies.
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), RefreshWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.Success::class.java, runBlocking { worker.doWork() }.javaClass)
        val content = graph.contentRepository.get() as ContentRepository
        @Suppress("UNCHECKED_CAST")
        return runBlocking { content.resolveRequest(news, System.currentTimeMillis()).loadPageRange(0, 10) } as List<ChannelInfo2>
    }

    /**
     * The URI of the player's current item, or null when nothing is loaded.
     */
    private fun playing() = zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()

    /** Runs the main looper until the zap plays [path] live. */
    private fun awaitLive(path: String) {
        val deadline = System.currentTimeMillis() + 30_000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (playing() == "$local$path" && zap.current().phase is LiveState && !zap.current().buffering) return
            Thread.sleep(20L)
        }
        throw AssertionError("not live: ${zap.current().phase}, player ${zap.player.exoPlayer?.playbackState}")
    }

    private fun aborts() = ShadowLog.getLogsForTag("NorveRio/Zap").map { it.msg }.filter { it.contains("reason=exception") }

    @Test
    fun kind2AZapWhoseWorkThrowsIsAbortedAndItsOpenFails() {
        val channels = importTwo()
        zap.tune(news, System.currentTimeMillis(), channels[0])
        awaitLive("/one.ts")

        // A zap step whose line-up yields a row that is not a channel: the zap's work throws.
        val lineUp: (Any?) -> Any? = { "not a channel" }
        zap.onKeyPress(PlaybackTrigger.STEP, zap.currentPosition(), null, 1, lineUp)
        // Runs the work the step posted to the main looper, including its failure handler.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one abort line, and it names step as the trigger.
        assertEquals(1, aborts().size)
        assertTrue(aborts()[0], aborts()[0].contains("cause=step"))
        // The failure leaves the line-up inactive and the player idle.
        assertFalse(zap.current().active)
        assertEquals(Player.STATE_IDLE, zap.player.exoPlayer!!.playbackState)
    }

    @Test
    fun aZapStepToTheNextChannelPlaysItWithNoFailureHandlerFired() {
        val channels = importTwo()
        zap.tune(news, System.currentTimeMillis(), channels[0])
        awaitLive("/one.ts")

        // The watching screen's step (WatchingViewModel.step) hands the line-up's next row to the zap.
        val lineUp: (Any?) -> Any? = { channels[1] }
        // The step carries the second channel's key, and its line-up function returns that same
        // channel.
        zap.onKeyPress(PlaybackTrigger.STEP, zap.currentPosition(), channels[1].key, 1, lineUp)
        awaitLive("/two.ts")

        // The abort lines are printed if any exist, so a failure shows what was logged.
        assertTrue(aborts().toString(), aborts().isEmpty())
    }
}
