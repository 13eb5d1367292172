/*
 * Runs live playback end to end against a loopback HTTP server that each test starts. The path
 * /list.m3u returns whatever playlist the test last set. Every other path returns the same MPEG-TS
 * sample and logs its path and User-Agent in requested. Each test imports a playlist through
 * import, which makes it the active source and runs RefreshWorker. The test then tunes channels on
 * the graph's zap controller and waits in awaitLive until the phase is live and not buffering. The
 * requested log shows which stream links were actually fetched.
 */
package unnamed

import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.ingest.importer.RefreshWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Live TV through the graph: a playlist's channels are imported, and the graph's zap controller tunes a stored
 * channel in its category: the player opens the channel's stored link (served here as a short MPEG-TS made by
 * the test) and plays it, the line-up finds the channel's row, and tuning the next channel opens its link. A
 * channel's remembered stream (play memory) is tried before its first one; the channel on screen is tuned again
 * when the app starts again and on a resume marked for a restart, and not on any other resume. With the default
 * network lost (the graph's network watch) the zap opens nothing and tells that there is no internet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveZapTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own graph, server and
     * request log.
     */
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * The server's handler thread writes to this list and the test thread reads it, hence a
     * copy-on-write list.
     */
    private val requested = CopyOnWriteArrayList<String>()
    private val news = SearchRequest("de", "News")
    private lateinit var db: NorverioDatabase
    /**
     * The handler reads this on each /list.m3u request, so it must be set before the import
     * fetches the playlist.
     */
    private var playlist = ""
    private val local get() = "http://127.0.0.1:${server.address.port}"

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        db = graph.databaseProvider.get() as NorverioDatabase
        val stream = TsSample.bytes()
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = when (path) {
                "/list.m3u" -> playlist.toByteArray()
                else -> stream
            }
            // Playlist fetches stay out of the log, so requested holds only stream fetches, each
            // as the path, a space and the user agent. A missing header is logged as null.
            if (path != "/list.m3u") requested.add(path + " " + exchange.requestHeaders.getFirst("User-Agent"))
            // The exact body length is sent up front, so the response has a fixed length rather
            // than chunks.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
    }

    @After
    fun tearDown() {
        (graph.zapController.get() as ZapController).releaseAll()
        db.close()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /** Imports [entries] (M3U lines after the header) as the active source's playlist; the stored channels of News. */
    private fun import(entries: String): List<ChannelInfo2> {
        playlist = "#EXTM3U\n$entries"
        val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
        runBlocking(Dispatchers.IO) {
            // resolveSources turns the playlist source into a row of encoded fields. The row is
            // stored, and the id that comes back becomes the active source.
            val row = keys.resolveSources(PlaylistSource("$local/list.m3u", null, null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
        }
        // Built with the graph's worker factories, so RefreshWorker gets its dependencies from
        // this graph. doWork runs here on the test thread, and the test requires Success.
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), RefreshWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.Success::class.java, runBlocking { worker.doWork() }.javaClass)
        val content = graph.contentRepository.get() as ContentRepository
        @Suppress("UNCHECKED_CAST")
        return runBlocking { content.resolveRequest(news, System.currentTimeMillis()).loadPageRange(0, 10) } as List<ChannelInfo2>
    }

    @Test
    fun aStoredChannelIsTunedAndPlayedThenTheNextOne() {
        val channels = import(
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\n#EXTVLCOPT:http-user-agent=TestTV\n$local/one.ts\n" +
                "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",Two\n$local/two.ts\n"
        )
        val zap = graph.zapController.get() as ZapController

        zap.tune(news, System.currentTimeMillis(), channels[0])
        awaitLive(zap)
        val port = server.address.port
        // The player's current media item points at the channel's stored link, served by the local
        // server.
        assertEquals("http://127.0.0.1:$port/one.ts", zap.player.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The link is asked for with the user agent the playlist gave the channel.
        assertTrue(requested.toString(), requested.contains("/one.ts TestTV"))
        assertSame(channels[0], zap.current().channel)
        // Both imported channels are in News, so the line-up size is 2.
        assertEquals(2, zap.current().listSize)

        zap.tune(news, System.currentTimeMillis(), channels[1])
        awaitLive(zap)
        assertEquals("http://127.0.0.1:$port/two.ts", zap.player.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The second channel sits at row 1 of the same two-channel line-up.
        assertEquals(1, zap.current().index)
    }

    @Test
    fun theStreamAChannelLastPlayedWithIsTriedFirst() {
        val channels = import(
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\n$local/one.ts\n" +
                "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\n$local/one-backup.ts\n"
        )
        runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, false, true, { connection: Database2 ->
                connection.prepare("INSERT INTO play_memory SELECT source_id, channel_key, id, 'EXO', 'ts', 0 FROM stream WHERE `rank` = 1").use { it.step() }
            })
        }
        val zap = graph.zapController.get() as ZapController
        zap.tune(news, System.currentTimeMillis(), channels[0])
        awaitLive(zap)
        // Every fetch is of the backup link, not just the first one. The first link is never
        // opened while the remembered stream plays.
        assertTrue(requested.toString(), requested.isNotEmpty() && requested.all { it.startsWith("/one-backup.ts ") })
    }

    @Test
    fun withTheNetworkLostTheZapOpensNothing() {
        val channels = import("#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\n$local/one.ts\n")
        val zap = graph.zapController.get() as ZapController
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)!!
        // Tells every registered network callback that the active network is gone, which the
        // graph's network watch hears.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        zap.tune(news, System.currentTimeMillis(), channels[0])
        // awaitLive cannot serve here because the phase should end as StreamFailed. This loop
        // waits up to ten seconds for that phase and advances the main looper 100 ms at a time.
        val deadline = System.currentTimeMillis() + 10_000L
        while (zap.current().phase !is StreamFailed && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20L)
        }
        assertEquals(StreamError.NO_INTERNET, (zap.current().phase as StreamFailed).error)
        // No request reached the server, not even for the first stream.
        assertTrue(requested.isEmpty())
    }

    @Test
    fun aTunedChannelIsRestoredOnStartAndOnAResumeThatAsksForIt() {
        val channels = import("#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\n$local/one.ts\n")
        val zap = graph.zapController.get() as ZapController
        zap.tune(news, System.currentTimeMillis(), channels[0])
        awaitLive(zap)
        zap.stopPlayback()
        // The fetch count after the first tune. Growth beyond it shows a fresh tune.
        val tuned = requested.size
        // A resume that nobody marked for a restart leaves the player stopped.
        zap.reconnect(false)
        assertEquals(false, zap.current().active)
        // The start path tunes the channel on screen again, which shows up as new fetches.
        zap.restoreLastChannel()
        awaitLive(zap)
        val restored = requested.size
        assertTrue(restored > tuned)
        zap.stopPlayback()
        // With the flag set, the same reconnect(false) that did nothing above now tunes again, and
        // the flag is cleared afterwards.
        zap.restartOnResume = true
        zap.reconnect(false)
        awaitLive(zap)
        assertTrue(requested.size > restored)
        assertEquals(false, zap.restartOnResume)
    }

    /**
     * Polls for up to 20 seconds. Each round advances the main looper by 100 ms so posted player
     * work runs, then sleeps 20 ms for the server and IO threads. On timeout, the error names the
     * phase, the player's state and error, and the fetch log.
     */
    private fun awaitLive(zap: ZapController) {
        val deadline = System.currentTimeMillis() + 20_000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (zap.current().phase is LiveState && !zap.current().buffering) return
            Thread.sleep(20L)
        }
        throw AssertionError("not live: ${zap.current().phase}, player ${zap.player.exoPlayer?.playbackState} ${zap.player.exoPlayer?.playerError}, requested $requested")
    }
}
