/*
 * Serves a panel-style API from a loopback server. The query's action selects a canned JSON reply,
 * and paths under /series/ get a ten-minute TS sample, or an empty 404 once streamMissing is set.
 * The test syncs a source, runs the VOD import worker, then reads the stored series key and its
 * episodes. It then drives the episode player view model, polling the main looper through idle
 * until the player state and the zap controller's current URI agree. The end of an episode is
 * reported through VodItemCallback, and its finished mark is checked in the play-position table.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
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
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The episode player with resume through the graph's episode player view model: an episode of a series the VOD import stored from a panel
 * on this machine plays its series stream on the zap controller; at its end it is stored finished and the next episode
 * of the season is offered, which then plays; an episode whose stream is gone shows as failed, with the episode's own
 * failure kind.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EpisodePlayerViewModelTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val zap get() = graph.zapController.get() as ZapController
    /**
     * This store owns the view model; clearing it in tearDown clears the model.
     */
    private val store = ViewModelStore()
    private lateinit var db: NorverioDatabase

    @After
    fun tearDown() {
        store.clear()
        // The position a cleared player stores is written before the database closes.
        idle(1_000L) { false }
        zap.releaseAll()
        server.stop(0)
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    /**
     * Advances the main looper by 100 ms per pass until [until] holds or [ms] of wall-clock time
     * is used up. It returns whether the condition held; tearDown relies on the time running out.
     */
    private fun idle(ms: Long, until: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (until()) return true
            Thread.sleep(20L)
        }
        return false
    }

    @Test
    fun anEpisodePlaysAndAtItsEndTheNextOneFollows() {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val replies = mapOf(
            "get_vod_categories" to "[]",
            "get_vod_streams" to "[]",
            "get_series_categories" to """[{"category_id":"9","category_name":"FR | Séries"}]""",
            "get_series" to """[{"series_id":21,"name":"Le Bureau","category_id":"9","last_modified":100}]""",
            "get_series_info" to """{"info":{},"episodes":{"1":[""" +
                """{"id":"101","episode_num":1,"title":"Pilote","container_extension":"ts","season":1},""" +
                """{"id":"102","episode_num":2,"title":"Suite","container_extension":"ts","season":1}]}}""",
        )
        val stream = TsSample.bytes(seconds = 600)
        var streamMissing = false
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = if (exchange.requestURI.path.startsWith("/series/")) (if (streamMissing) ByteArray(0) else stream) else replies[action].orEmpty().toByteArray()
            // An empty body becomes status 404, and length -1 tells HttpServer to send no response
            // body.
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        db = graph.databaseProvider.get() as NorverioDatabase
        val sourceId = runBlocking(Dispatchers.IO) {
            (graph.syncRepository.get() as SyncRepository).syncItem(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
        }
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
        val seriesKey = runBlocking(Dispatchers.IO) {
            // Only one series is imported, so the first row's key is that series.
            DatabaseCalls.execute(db, true, false, { c: Database2 -> c.prepare("SELECT `key` FROM series").use { s -> s.step(); s.getText(0) } })
        } as String
        val episodes = runBlocking(Dispatchers.IO) { (graph.seriesPages.get() as LoaderRequest).loadSeries(sourceId, seriesKey, false) }!!.detail.episodes

        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                ViewModelComponent(graph, SavedStateHandle()).viewModel(modelClass.name) as T
        }
        val vm = ViewModelProvider.create(store, factory)[EpisodePlayerViewModel::class]
        val player = vm.session.vodStore.playbackController
        fun playing(id: String) = idle(20_000L) { (player.state.value as VodState).phase is PlayingState2 &&
            zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString() == "http://127.0.0.1:${server.address.port}/series/me/pw/$id.ts" }

        val first = episodes.first { it.number == 1 }
        vm.playEpisode(sourceId, seriesKey, first.key, 1, 1, false, false)
        if (!playing("101")) throw AssertionError("episode 1 not playing: ${player.state.value}")
        // The engine reports the episode's end (the sample plays ten minutes, so the test reports it): it is stored finished, and the next is offered.
        VodItemCallback(player, player.generation, first.key).onEnded()
        // Read straight after onEnded without running the looper, so the test expects the offer to
        // be set by the time that call returns.
        val next = vm.uiState.value.nextEpisode!!.episode
        assertTrue(vm.uiState.value.showUpNext)
        assertEquals(2, next.number)
        // The source's fingerprint is the key the play-position rows are stored under.
        val fp = runBlocking(Dispatchers.IO) { db.sourceDao.loadById(sourceId) } as ByteArray
        // Polled because the finished row is written in the background, after onEnded returns.
        idle(5_000L) { runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "episode", first.key) } != null }
        assertTrue(runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "episode", first.key) }!!.finished)

        // Taking the offer plays the next episode.
        vm.selectEpisode(next)
        // The next episode's own key, season and number are passed, and the test then checks that
        // the number shows in the UI state.
        vm.playEpisode(sourceId, seriesKey, next.key, next.season, next.number, false, false)
        if (!playing("102")) throw AssertionError("episode 2 not playing: ${player.state.value}")
        assertEquals(2, vm.uiState.value.episodeNumber)

        // An episode whose stream is gone shows as failed, with the episode's own failure kind.
        streamMissing = true
        // From here the server answers the series path with 404, so replaying episode 1 cannot
        // load.
        vm.playEpisode(sourceId, seriesKey, first.key, 1, 1, true, false)
        if (!idle(20_000L) { vm.uiState.value.mode == PlayerStatus.ERROR }) throw AssertionError("no failure: ${player.state.value}")
        // The error kind is the episode one, not a generic playback failure.
        assertEquals(LoadErrorType.EPISODE, vm.uiState.value.playerError)
    }
}
