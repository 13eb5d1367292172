package unnamed

import android.os.Looper
import android.view.accessibility.CaptioningManager
import androidx.media3.common.C
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.norverio.feature.player.multiscreen.MultiScreenDirection
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.ingest.importer.RefreshWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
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

/**
 * The multi-view through the graph: a playlist's channels are imported, and the graph's multi-view engine (MainActivity's
 * multiViewEngine) opens a tile for a stored channel: the tile's player opens the channel's stored link (served here)
 * and plays it; MainActivity's start releases the session. A session holds at most four tiles, and a tile whose
 * streams fail is retried twice and then fails while the other tiles play on, its sound handed to a playing tile;
 * only a failed tile can be retried again. The multi-view screen's model (MultiViewModel, as the graph builds it)
 * opens the active source's saved layout and hands the sound to the tile the user picks. The tiles select their tracks
 * by the device's caption settings, and again when they change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MultiViewTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val news = SearchRequest("de", "News")
    private lateinit var db: NorverioDatabase
    private var playlist = ""
    /** The stored channels the last import gave, as the live player tunes them. */
    private var stored = emptyList<ChannelInfo2>()
    private val local get() = "http://127.0.0.1:${server.address.port}"
    private val engine get() = graph.taskHandle.get() as MultiViewController

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        db = graph.databaseProvider.get() as NorverioDatabase
        val stream = TsSample.bytes()
        server.createContext("/") { exchange ->
            if (exchange.requestURI.path == "/moved.ts") {
                exchange.responseHeaders.add("Location", "$local/real.ts")
                exchange.sendResponseHeaders(302, -1)
                exchange.close()
                return@createContext
            }
            // A refused stream, and an Xtream panel that refuses the login.
            if (exchange.requestURI.path == "/refused.ts" || exchange.requestURI.path.contains("player_api")) {
                exchange.sendResponseHeaders(if (exchange.requestURI.path == "/refused.ts") 403 else 401, -1)
                exchange.close()
                return@createContext
            }
            val body = when (exchange.requestURI.path) {
                "/list.m3u" -> playlist.toByteArray()
                // Not a stream: the player fails on it at once.
                "/bad.ts" -> "no stream here".toByteArray()
                "/tracks.ts" -> TsSample.bytes(subtitleLanguages = listOf("eng", "ger"))
                else -> stream
            }
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
    }

    @After
    fun tearDown() {
        engine.releaseSession(null)
        db.close()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /** Imports the channels named by [links] (one M3U entry each, in group News); the stored channels as tiles show them. */
    private fun import(vararg links: String): List<ItemSource> {
        playlist = "#EXTM3U\n" + links.mapIndexed { i, link ->
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",Channel $i\n$local/$link\n"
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
        assertEquals(ListenableWorker.Result.Success::class.java, runBlocking { worker.doWork() }.javaClass)
        val content = graph.contentRepository.get() as ContentRepository
        @Suppress("UNCHECKED_CAST")
        val channels = runBlocking { content.resolveRequest(news, System.currentTimeMillis()).loadPageRange(0, 10) } as List<ChannelInfo2>
        stored = channels
        return channels.map { ItemSource(it.key, it.name, false) }
    }

    private fun tiles() = engine.state.value.tiles.map { it as ItemUiState }

    /** Runs the main looper until [done] holds (the tiles' retry delays pass in steps of [step] ms). */
    private fun await(step: Long = 100L, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20L)
        }
        throw AssertionError("not reached: ${tiles()}")
    }

    @Test
    fun aChannelAddedToATilePlaysItsStoredStreamUntilTheActivityStarts() {
        val channels = import("one.ts", "two.ts")
        engine.open(7L, listOf(channels[1]), 0)

        await { tiles().single().playback == PlayerState2.PLAYING }
        val player = engine.players.single().callback
        assertEquals("$local/two.ts", player.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(7L, engine.state.value.sessionId)
        assertEquals(0, engine.state.value.soundIndex)

        // MainActivity's onStart.
        ActiveSession.cancelTask(graph.taskHandle.get() as ActiveSession)
        assertEquals(MultiViewState(), engine.state.value)
        assertTrue(player.released)
    }

    @Test
    fun atMostFourTilesOpenAndAFailedTileLeavesTheOthersPlaying() {
        val channels = import("one.ts", "two.ts", "bad.ts", "four.ts", "five.ts")
        // The sound starts on the tile that fails.
        engine.open(1L, channels, 2)
        assertEquals(listOf(0, 1, 2, 3), tiles().map { it.index })

        await { tiles()[2].playback == PlayerState2.RETRYING }
        assertEquals(1, tiles()[2].retryCount)
        // The two retries wait 3 and 10 seconds; then the tile fails for good.
        await(1_000L) { tiles()[2].playback == PlayerState2.FAILED }
        assertEquals(FailureCause.STREAM_ERROR, tiles()[2].cause)
        await { tiles().count { it.playback == PlayerState2.PLAYING } == 3 }
        assertEquals(listOf(PlayerState2.PLAYING, PlayerState2.PLAYING, PlayerState2.FAILED, PlayerState2.PLAYING),
            tiles().map { it.playback })
        // The sound went to the first playing tile, which was playing when the tile failed.
        assertEquals(0, engine.state.value.soundIndex)

        // Only a failed tile is retried, with its two retries available again.
        engine.retryTile(0)
        assertEquals(PlayerState2.PLAYING, tiles()[0].playback)
        engine.retryTile(2)
        // Its ladder is spent, so it waits for its first retry (not failed again at once).
        assertEquals(PlayerState2.RETRYING, tiles()[2].playback)
        assertEquals(1, tiles()[2].retryCount)
    }

    @Test
    fun aTileRefusedWhileTheAccountIsRefusedIsNotRetried() {
        val channels = import("one.ts", "refused.ts")
        // The graph's engine over an account check of an Xtream account on this server, whose panel refuses the
        // login (the tiles play the active source's channels, the playlist's).
        val account = StoredSource(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), null,
            emptyList<String>(), null, null, 1L, null, false, null)
        val opener = graph.sourceOpener.get() as RequestCacheHolder
        val checking = MultiViewController(ChannelStreams(db, graph.syncRepository.get() as SyncRepository, opener.catalogueKey),
            graph.redirectMemory.get() as RedirectMemory,
            DetailsRepository({ account }, ContentClient(DatabaseHandle(okhttp3.OkHttpClient()), 0), Dispatchers.IO,
                java.time.Clock.systemUTC(), DaoHolder(db), VisibilityState()),
            DurationSettings((graph.userRepository.get() as Repository).durationSeconds.dispatchers), null, null,
            PlayerPool(graph.appHost.context), graph.appHost, AppScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.Main.immediate),
            AppModule.createCaptioningLocaleProvider(graph.appHost.context))
        checking.open(4L, channels, 0)

        // The second tile's stream is refused (403) and the account check finds the login refused: the tile is
        // refused at once, with no retry, and the first plays on.
        fun states() = checking.state.value.tiles.map { (it as ItemUiState).playback }
        try {
            await { states() == listOf(PlayerState2.PLAYING, PlayerState2.REFUSED) }
            assertEquals(0, (checking.state.value.tiles[1] as ItemUiState).retryCount)
        } finally {
            checking.releaseSession(null)
        }
    }

    @Test
    fun aTileOpensAChannelAtTheAddressTheLivePlayerWasRedirectedTo() {
        val channels = import("moved.ts")
        val zap = graph.zapController.get() as ZapController
        zap.tune(news, System.currentTimeMillis(), stored.single())
        await { zap.current().phase is LiveState && !zap.current().buffering }

        // The graph's one redirect memory: the tile goes to the new address at once.
        engine.open(3L, channels, 0)
        await { tiles().single().playback == PlayerState2.PLAYING }
        assertEquals("$local/real.ts", engine.players.single().callback.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        zap.releaseAll()
    }

    @Test
    fun theSoundTileSelectsItsTracksByTheDevicesCaptionSettings() {
        val channels = import("tracks.ts")
        val captioning = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(CaptioningManager::class.java))
        captioning.setEnabled(false)
        engine.open(5L, channels, 0)
        val player = engine.players.single().callback.player
        fun selected(type: Int) = player.currentTracks.groups.filter { it.type == type && it.isSelected }
            .map { it.getTrackFormat(0).language }
        await { tiles().single().playback == PlayerState2.PLAYING && !player.currentTracks.isEmpty }
        // With captions off no subtitles show.
        assertEquals(emptyList<String>(), selected(C.TRACK_TYPE_TEXT))

        // Captions turned on in German while the session plays: the tile shows the German subtitles.
        captioning.setLocale(Locale.GERMAN)
        captioning.setEnabled(true)
        await { selected(C.TRACK_TYPE_TEXT) == listOf("de") }
    }

    /** The graph's multi-view screen model, as the activity's view-model factory builds it, kept in [store]. */
    private fun screenModel(store: ViewModelStore): MultiViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                ViewModelComponent(graph, SavedStateHandle()).viewModel(modelClass.name) as T
        }
        return ViewModelProvider.create(store, factory)[MultiViewModel::class]
    }

    /** Saves [screens] as the active source's multi-view layout (as the phone's layout save stores it). */
    private fun saveLayout(layout: TileLayout, screens: List<ItemSource>) = runBlocking {
        val sourceId = (graph.sessionStore.get() as SessionStore).currentId()!!
        (graph.rangeSpec.get() as RangeSpec).saveLayout(sourceId, MultiViewLayout(layout, screens))
    }

    @Test
    fun theScreenModelOpensTheSavedLayoutAndMovesTheSoundToThePickedTile() {
        val channels = import("one.ts", "two.ts", "three.ts")
        saveLayout(TileLayout.THREE, channels)
        val store = ViewModelStore()
        val model = screenModel(store)
        fun screen() = model.stateFlow.value

        await { screen().tiles.size == 3 && screen().tiles.all { it.status == PlayerState2.PLAYING } }
        assertEquals(model.viewId, engine.state.value.sessionId)
        assertEquals(TileLayout.THREE, screen().layout)
        assertEquals(listOf(true, false, false), screen().tiles.map { it.hasSound })

        // The screen's remote, as MultiScreenComposables binds it: a click on the third tile gives it the sound (the
        // first tile's goes off) and its name shows for a while.
        ReferenceInvoker(1, model, MultiViewModel::class.java, "onTileClick", "onTileClick(I)V", 0, 29.toByte()).invoke(2)
        assertEquals(2, model.currentIndex)
        assertEquals(2, engine.soundTile)
        assertEquals(0f, engine.players[0].callback.player.volume)
        assertEquals(1f, engine.players[2].callback.player.volume)
        assertEquals(2, model.tracker.get<Int>("ms_sound_index"))
        assertEquals(listOf(false, false, true), screen().tiles.map { it.hasSound })
        assertEquals(SoundSpoken("Channel 2"), screen().announcement)
        assertTrue(screen().tiles[2].nameVisible)
        await(500L) { !screen().tiles[2].nameVisible }

        // In this layout the large tile is on the left: left from a stacked tile focuses it, and OK gives it the sound.
        ReferenceInvoker(1, model, MultiViewModel::class.java, "onMove", "", 0, 28.toByte()).invoke(MultiScreenDirection.LEFT)
        assertEquals(0, screen().focusedIndex)
        DispatchAction3(0, model, MultiViewModel::class.java, "onOk", "onOk()V", 0, 7.toByte()).invoke()
        assertEquals(0, engine.soundTile)

        // The stop key ends the session: no tile is left and the screen is no longer kept on.
        DispatchAction3(0, model, MultiViewModel::class.java, "onStopPlayback", "onStopPlayback()V", 0, 5.toByte()).invoke()
        assertEquals(MultiViewState(), engine.state.value)
        assertTrue(screen().tiles.isEmpty())
        assertFalse(screen().keepScreenOn)
        store.clear()
    }

    @Test
    fun aSavedLayoutOfOneScreenOpensNoTiles() {
        val channels = import("one.ts", "two.ts")
        saveLayout(TileLayout.TWO, channels.take(1))
        val store = ViewModelStore()
        val model = screenModel(store)

        await { model.notifyOnly }
        assertTrue(model.stateFlow.value.tiles.isEmpty())
        assertEquals(MultiViewState(), engine.state.value)
        assertFalse(model.stateFlow.value.keepScreenOn)
        store.clear()
    }

    @Test
    fun okOnAFailedTileRetriesIt() {
        val channels = import("one.ts", "bad.ts")
        saveLayout(TileLayout.TWO, channels)
        val store = ViewModelStore()
        val model = screenModel(store)
        await(1_000L) { model.stateFlow.value.tiles.getOrNull(1)?.status == PlayerState2.FAILED }

        ReferenceInvoker(1, model, MultiViewModel::class.java, "onTileClick", "onTileClick(I)V", 0, 29.toByte()).invoke(1)
        // Its ladder is spent, so it waits for its first retry.
        assertEquals(PlayerState2.RETRYING, model.stateFlow.value.tiles[1].status)
        assertEquals(NoHint, model.stateFlow.value.announcement)
        // The sound stays where it was.
        assertEquals(0, engine.soundTile)
        store.clear()
    }

    @Test
    fun anyKeyHidesTheNameBarAndBackLeavesFullScreenThenTheScreen() {
        val channels = import("one.ts", "two.ts", "three.ts")
        saveLayout(TileLayout.THREE, channels)
        val store = ViewModelStore()
        val model = screenModel(store)
        fun screen() = model.stateFlow.value
        await { screen().tiles.size == 3 && screen().tiles.all { it.status == PlayerState2.PLAYING } }
        val anyKey = DispatchAction3(0, model, MultiViewModel::class.java, "onAnyKey", "onAnyKey()Z", 0, 6.toByte())
        val back = DispatchAction3(0, model, MultiViewModel::class.java, "onBack", "onBack()V", 0, 8.toByte())

        // OK on the focused sound tile shows its name bar; the next key hides it (and says it hid something).
        DispatchAction3(0, model, MultiViewModel::class.java, "onOk", "onOk()V", 0, 7.toByte()).invoke()
        assertTrue(screen().nameBarVisible)
        assertEquals(true, anyKey.invoke())
        assertFalse(screen().nameBarVisible)
        assertEquals(NoHint, screen().announcement)
        assertEquals(false, anyKey.invoke())

        // Back from full screen goes back to the tiles, shows their names and says that back once more leaves.
        engine.setFullscreen(true)
        assertTrue(screen().fullScreen)
        back.invoke()
        assertFalse(engine.state.value.fullScreen)
        assertEquals(BackSpoken, screen().announcement)
        assertTrue(screen().tiles.all { it.nameVisible })
        // Back on the tiles ends the session and closes the screen.
        back.invoke()
        assertEquals(MultiViewState(), engine.state.value)
        assertTrue(screen().closeRequested)
        store.clear()
    }

    @Test
    fun aStoppedScreenReopensItsLayoutOnResumeKeepingTheFocus() {
        val channels = import("one.ts", "two.ts")
        saveLayout(TileLayout.TWO, channels)
        val store = ViewModelStore()
        val model = screenModel(store)
        fun screen() = model.stateFlow.value
        await { screen().tiles.size == 2 && screen().tiles.all { it.status == PlayerState2.PLAYING } }
        ReferenceInvoker(1, model, MultiViewModel::class.java, "onMove", "", 0, 28.toByte()).invoke(MultiScreenDirection.RIGHT)
        assertEquals(1, screen().focusedIndex)

        // The screen left for another app (the stop action's body is lost: it releases the session and waits for
        // the start), then the resume action (LoadJob 1) reopens the layout.
        engine.releaseSession(model.viewId)
        model.stopRequested = true
        assertTrue(screen().tiles.isEmpty())
        val resumed = androidx.compose.runtime.mutableStateOf(Supplier2 { true })
        LoadJob(model, resumed, 1.toByte()).invoke()
        assertFalse(model.stopRequested)
        await { screen().tiles.size == 2 && screen().tiles.all { it.status == PlayerState2.PLAYING } }
        assertEquals(model.viewId, engine.state.value.sessionId)
        assertEquals(1, screen().focusedIndex)
        store.clear()
    }
}
