package unnamed

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.vod.importer.VodImportWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Clock
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The film player and its resume position through the graph: a film the VOD import stored from a panel on this machine plays its movie stream on the
 * graph's zap controller through VodPlayer; leaving it stores its position, and the film page's position then opens it
 * there again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VodResumeTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val zap get() = graph.zapController.get() as ZapController
    private val requested = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val replies = mapOf(
        "get_vod_categories" to """[{"category_id":"3","category_name":"FR | Films"}]""",
        "get_vod_streams" to """[{"stream_id":7,"name":"Rire","category_id":"3","container_extension":"ts"},""" +
            """{"stream_id":8,"name":"Farce","category_id":"3","container_extension":"m/k"}]""",
        "get_series_categories" to "[]",
        "get_series" to "[]",
    )
    private lateinit var db: NorverioDatabase
    private lateinit var page: PlaybackResolver
    private lateinit var tracker: VodProgressTracker
    private lateinit var player: VodPlayer
    private val films get() = graph.filmPlaybackResolver.get() as FilmPlaybackResolver

    @After
    fun tearDown() {
        zap.releaseAll()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun idle(ms: Long, until: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (until()) return true
            Thread.sleep(20L)
        }
        return false
    }

    /** Imports the panel's films as the active source's, and builds the film player as the pending VodPlaybackPresenter does. */
    private fun importFilms(): Long {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // Ten minutes long: the film plays on through the test (a stream's end stops it).
        val stream = TsSample.bytes(seconds = 600)
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            if (exchange.requestURI.path.startsWith("/movie/")) requested.add(exchange.requestURI.path)
            val body = if (exchange.requestURI.path.startsWith("/movie/")) stream else replies[action].orEmpty().toByteArray()
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        db = graph.databaseProvider.get() as NorverioDatabase
        val sourceId = runBlocking(Dispatchers.IO) {
            // Added as the app adds a source, which gives it the fingerprint that positions are kept under.
            (graph.syncRepository.get() as SyncRepository).syncItem(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
        }
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
        page = PlaybackResolver(db, graph.syncRepository.get() as SyncRepository, ContentClient(DatabaseHandle(OkHttpClient()), 0), Clock.systemUTC(),
            Dispatchers.IO, object : PlaybackCache {}, null)
        tracker = VodProgressTracker(db.playPositionDao, CoroutineScope(SupervisorJob() + Dispatchers.IO), Clock.systemUTC())
        tracker.sourceFp = runBlocking(Dispatchers.IO) { db.sourceDao.loadById(sourceId) } as ByteArray
        player = VodPlayer(zap, zap.scope, Supplier2 { System.currentTimeMillis() }, tracker)
        return sourceId
    }

    @Test
    fun aLeftFilmOpensAgainWhereItWasLeft() {
        val sourceId = importFilms()
        val film = runBlocking(Dispatchers.IO) { db.vodEnrichDao.loadByKey(sourceId, "x:7") } as Film
        fun play(): Long? {
            val resume = runBlocking(Dispatchers.IO) { page.resolvePosition(film, null, false) }.resumeMs
            @Suppress("UNCHECKED_CAST")
            player.open(film.key, resume ?: 0L, null, "Rire", MediaType.VOD, false, films.streamSource(film.key) as Function1<Any?, Any?>)
            val uri = "http://127.0.0.1:${server.address.port}/movie/me/pw/7.ts"
            if (!idle(20_000L) { (player.state.value as VodState).phase is PlayingState2 &&
                    zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString() == uri }) {
                throw AssertionError("not playing $uri: ${player.state.value}")
            }
            return resume
        }

        // Never played: the film opens from its start.
        assertNull(play())
        // Left a minute and a half on from where the engine plays (three steps forward, left before the seek settles):
        // that position is stored.
        val at = player.currentPosition(player.state.value as VodState)
        player.seekBy(90_000L)
        val left = (player.state.value as VodState).displayPositionMs
        assertTrue("$at + 90 s: $left", left >= at + 90_000L)
        player.leaveItem()
        idle(5_000L) { runBlocking(Dispatchers.IO) { db.playPositionDao.find(tracker.sourceFp!!, "film", "x:7") } != null }
        // The film page offers that position, and the player opens the film there.
        assertEquals(left, play())
        db.close()
    }

    @Test
    fun aFilmTheZapStopsIsHeldWhereItStood() {
        importFilms()
        @Suppress("UNCHECKED_CAST")
        player.open("x:7", 0L, null, "Rire", MediaType.VOD, false, films.streamSource("x:7") as Function1<Any?, Any?>)
        if (!idle(20_000L) { (player.state.value as VodState).phase is PlayingState2 }) throw AssertionError("${player.state.value}")
        player.seekBy(90_000L)
        // The target: 90 s on from where the engine plays.
        val left = (player.state.value as VodState).displayPositionMs
        // Stopped from elsewhere (the phone's stop stops the zap): the engine lets the film go, and it is held there.
        zap.stopPlayback()
        assertEquals(HeldState, (player.state.value as VodState).phase)
        assertEquals(left, (player.state.value as VodState).positionMs)
        org.junit.Assert.assertTrue(idle(5_000L) {
            runBlocking(Dispatchers.IO) { db.playPositionDao.find(tracker.sourceFp!!, "film", "x:7") }?.positionMs == left
        })
        db.close()
    }

    @Test
    fun aFilmWithoutAStreamFailsWithoutAskingForOne() {
        val sourceId = importFilms()
        org.junit.Assert.assertNotNull(runBlocking(Dispatchers.IO) { db.vodEnrichDao.loadByKey(sourceId, "x:8") })
        // A container extension that is no plain name gives no movie address rather than a malformed one.
        @Suppress("UNCHECKED_CAST")
        player.open("x:8", 0L, null, "Farce", MediaType.VOD, false, films.streamSource("x:8") as Function1<Any?, Any?>)
        if (!idle(10_000L) { (player.state.value as VodState).phase is ErrorResult2 }) throw AssertionError("${player.state.value}")
        assertEquals(StreamError.CHANNEL, ((player.state.value as VodState).phase as ErrorResult2).error)
        assertEquals(emptyList<String>(), requested)
        db.close()
    }
}
