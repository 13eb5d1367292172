package unnamed

import android.os.Looper
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The film player with resume and track picks through the graph's film player view model: a film the VOD import stored from a panel on this
 * machine plays on the zap controller; leaving it stores its position and the next player opens it there; an audio
 * language and French subtitles chosen in the first commit's track panel are applied to the player and remembered for
 * the film, and the next player's state holds them as its picks (from MainActivity, its panel shows them, and Back in
 * the panel's audio pane leaves the pane, not the player); a film
 * whose stream is missing shows as failed with the film's own failure kind; while it plays it is what the media session
 * shows, and the session's pause pauses it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VodPlayerViewModelTest {
    /** The application's graph when the program starts (NorveRioApplication), else a graph of the test's own. */
    private val graph = (ApplicationProvider.getApplicationContext<android.app.Application>() as? NorveRioApplication)?.component
        ?.provide() as AppGraphImpl? ?: AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private var started: ActivityController<MainActivity>? = null
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val zap get() = graph.zapController.get() as ZapController
    private val stores = ArrayList<ViewModelStore>()
    private lateinit var db: NorverioDatabase
    private var sourceId = 0L
    private var streamMissing = false
    /** The languages of the film stream's audio tracks. */
    private var audioLanguages = emptyList<String>()
    /** The languages of the film stream's subtitle tracks. */
    private var subtitleLanguages = emptyList<String>()

    @After
    fun tearDown() {
        finish(started)
        stores.forEach { it.clear() }
        // The position a cleared player stores is written before the database closes.
        idle(1_000L) { false }
        zap.releaseAll()
        server.stop(0)
        db.close()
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

    /** Imports the panel's film "x:7" as the active source's, as the app does. */
    private fun importFilm() {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val replies = mapOf(
            "get_vod_categories" to """[{"category_id":"3","category_name":"FR | Films"}]""",
            "get_vod_streams" to """[{"stream_id":7,"name":"Rire","category_id":"3","container_extension":"ts"}]""",
            "get_series_categories" to "[]",
            "get_series" to "[]",
        )
        // Ten minutes long: the film plays on through the test (a stream's end stops it).
        val stream = TsSample.bytes(audioLanguages, subtitleLanguages, seconds = 600)
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = if (exchange.requestURI.path.startsWith("/movie/")) (if (streamMissing) ByteArray(0) else stream) else replies[action].orEmpty().toByteArray()
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        db = graph.databaseProvider.get() as NorverioDatabase
        sourceId = runBlocking(Dispatchers.IO) {
            (graph.syncRepository.get() as SyncRepository).syncItem(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
        }
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
    }

    /** A film player view model from the graph's view-model factory, in a store of its own. */
    private fun viewModel(): VodPlayerViewModel {
        val store = ViewModelStore().also { stores.add(it) }
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                ViewModelComponent(graph, SavedStateHandle()).viewModel(modelClass.name) as T
        }
        return ViewModelProvider.create(store, factory)[VodPlayerViewModel::class]
    }

    private fun VodPlayerViewModel.vod() = playbackHelper.vodStore.playbackController.state.value as VodState

    /** Plays the film on [vm] and waits until its stream plays; the position it opened at. */
    private fun play(vm: VodPlayerViewModel): Long {
        vm.startPlayback(sourceId, "x:7", false, false)
        if (!idle(10_000L) { vm.vod().itemKey == "x:7" }) throw AssertionError("not opened: ${vm.vod()}")
        val opened = vm.vod().positionMs
        val uri = "http://127.0.0.1:${server.address.port}/movie/me/pw/7.ts"
        if (!idle(20_000L) { vm.vod().phase is PlayingState2 && zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString() == uri }) {
            throw AssertionError("not playing $uri: ${vm.vod()}")
        }
        return opened
    }

    @Test
    fun aFilmWhoseStreamIsMissingShowsTheFilmsFailure() {
        importFilm()
        streamMissing = true
        val vm = viewModel()
        vm.startPlayback(sourceId, "x:7", false, false)
        if (!idle(20_000L) { vm.uiState.value.mode == PlayerStatus.ERROR }) throw AssertionError("no failure: ${vm.vod()}")
        assertEquals(ContentCategory.FILM, vm.uiState.value.error)
    }

    @Test
    fun aFilmPlayingIsWhatTheMediaSessionShowsAndTheSessionsPausePausesTheFilm() {
        importFilm()
        val commands = graph.playbackCommands.get() as PlaybackCommands
        val published = { commands.stateSnapshot.value as ActivePlaybackState }
        val vm = viewModel()
        play(vm)
        // The film on the output link goes before the zap's line-up.
        if (!idle(5_000L) { published() == ActivePlaybackState("x:7", true, false) }) throw AssertionError("published ${published()}")
        commands.sessionPause()
        if (!idle(5_000L) { vm.vod().phase is PausedState2 }) throw AssertionError("not paused: ${vm.vod()}")
        assertEquals(ActivePlaybackState("x:7", false, false), published())
    }

    @Test
    fun aFilmLeftWhilePlayingOpensAgainWhereItWasLeft() {
        importFilm()
        val first = viewModel()
        assertEquals(0L, play(first))
        idle(5_000L) { first.uiState.value.mode == PlayerStatus.PLAYING }
        assertEquals(PlayerStatus.PLAYING, first.uiState.value.mode)
        // Three steps forward (a held seek key) from where the engine plays (it runs on, so the target is read back),
        // then the player is closed before the seek settles.
        val at = first.playbackHelper.vodStore.playbackController.let { it.currentPosition(it.state.value as VodState) }
        first.playbackHelper.seekHold(SeekRequest(3), 0, 60_000L)
        val left = first.vod().displayPositionMs
        assertTrue("$at + 3 steps: $left", left >= at + 90_000L)
        stores.removeAt(0).clear()
        val fp = runBlocking(Dispatchers.IO) { db.sourceDao.loadById(sourceId) } as ByteArray
        idle(5_000L) { runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "film", "x:7") } != null }
        // The next player opens the film at the stored position.
        assertEquals(left, play(viewModel()))
    }

    @Test
    fun aFilmWatchedToItsEndIsStoredFinishedAndOpensFromItsStart() {
        importFilm()
        val first = viewModel()
        play(first)
        first.playbackHelper.seekHold(SeekRequest(3), 0, 60_000L)
        // The engine reports the film's end (the sample stream has none).
        val player = first.playbackHelper.vodStore.playbackController
        VodItemCallback(player, player.generation, "x:7").onEnded()
        assertTrue(first.vod().finished)
        val fp = runBlocking(Dispatchers.IO) { db.sourceDao.loadById(sourceId) } as ByteArray
        idle(5_000L) { runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "film", "x:7") }?.finished == true }
        assertTrue(runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "film", "x:7") }!!.finished)
        stores.removeAt(0).clear()
        assertEquals(0L, play(viewModel()))
    }

    @Test
    fun aViewerBackAfterHalfAnHourFindsThePlayerClosed() {
        importFilm()
        val vm = viewModel()
        play(vm)
        // The app went to the background: the film is held where it stood, and the time is kept.
        vm.playbackHelper.onBackground()
        assertTrue(vm.vod().phase is HeldState)
        val left = vm.preferences.get<Long>("vod_stopped_at_epoch_ms")!!
        // Back more than 30 minutes later: the player closes instead of resuming, and forgets the time.
        vm.preferences["vod_stopped_at_epoch_ms"] = left - 1_800_001L
        assertFalse(vm.playbackHelper.resume())
        idle(2_000L) { vm.uiState.value.closed }
        assertTrue(vm.uiState.value.closed)
        assertNull(vm.preferences.get<Long>("vod_stopped_at_epoch_ms"))
        assertNull(vm.vod().itemKey)
    }

    @Test
    fun theAppLanguageGoesFirstInThePlayingFilmsLanguagesAndABlankOneClearsIt() {
        importFilm()
        val vm = viewModel()
        play(vm)
        val settings = graph.apiClient.get() as ApiClient
        fun first() = zap.player.trackPreferences.config.preferredLanguages.firstOrNull()
        runBlocking { settings.saveLanguage(" de ") }
        assertTrue(idle(5_000L) { first() == "de" })
        // A blank language is no language: the device's languages are used again.
        runBlocking { settings.saveLanguage("  ") }
        assertTrue(idle(5_000L) { first() != "de" })
    }

    /**
     * The film's tracks as the player filled its state, in the first commit's track panel as ComposeBuilder's film overlay
     * shows them, its picks the references that overlay builds: [pane] opens its pane, and [label] there is the pick.
     */
    private fun chooseInTrackPanel(vm: VodPlayerViewModel, pane: String, label: String) {
        val audio = NorverioUtils.localizeLanguages(vm.uiState.value.audioTracks, java.util.Locale.ENGLISH)
        val subtitles = NorverioUtils.localizeTracks(vm.uiState.value.subtitleTracks, java.util.Locale.ENGLISH)
        val none = Supplier2<Any?> { UnitValue.INSTANCE }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent {
            val composer = Composer.of(currentComposer)
            TvAppUtils.renderTrackSelector("x:7", "Rire", null, PlayerStatus.PLAYING, audio, subtitles, false, none,
                PlayerActionFunction(1, vm, VodPlayerViewModel::class.java, "selectAudio", "selectAudio(Ljava/lang/String;)V", 0, 2),
                PlayerActionFunction(1, vm, VodPlayerViewModel::class.java, "selectSubtitle",
                    "selectSubtitle(Lapp/norverio/personal/SubtitlePick;)V", 0, 3),
                none, PanelStates.rememberPanel(0, composer, true), true, composer, 0)
        }
        activity.setContentView(view)
        val root = composeRoot(view)
        fun row(label: String) = nodes(root).firstOrNull { text(it) == label }
        awaitUntil({ "no $pane row: " + texts(nodes(root)) }, root = root) { row(pane) != null }
        click(row(pane)!!)
        awaitUntil({ "no $pane pane: " + texts(nodes(root)) }, root = root) { row(label) != null }
        click(row(label)!!)
    }

    /** Closes the player [first] once its pick is stored, and plays the film on another player; that player. */
    private fun playAgain(first: VodPlayerViewModel): VodPlayerViewModel {
        idle(5_000L) { runBlocking(Dispatchers.IO) { first.pickStore.load("film", "x:7") } != null }
        stores.removeAt(0).clear()
        zap.player.applyTrackPreferences(TrackPreferences.DEFAULT)
        return viewModel().also { play(it) }
    }

    @Test
    fun anAudioLanguageChosenInTheTrackPanelIsAppliedAndRememberedForTheFilm() {
        audioLanguages = listOf("fra", "deu")
        importFilm()
        val first = viewModel()
        play(first)
        if (!idle(5_000L) { first.uiState.value.audioTracks.size == 2 }) throw AssertionError("tracks: ${first.uiState.value.audioTracks}")
        chooseInTrackPanel(first, "Audio", "German")
        assertEquals("de", zap.player.trackPreferences.overrides.audio?.language)
        assertEquals("de", first.uiState.value.audioPick)
        val fp = runBlocking(Dispatchers.IO) { db.sourceDao.loadById(sourceId) } as ByteArray
        assertFalse(fp.isEmpty())
        // Another player of the film plays it with that audio again, and its state holds it as the pick (the panel's).
        assertEquals("de", playAgain(first).uiState.value.audioPick)
        assertEquals("de", zap.player.trackPreferences.overrides.audio?.language)
    }

    @Test
    fun frenchSubtitlesChosenInTheTrackPanelAreInForceWhenTheFilmOpensAgain() {
        subtitleLanguages = listOf("fra")
        importFilm()
        val first = viewModel()
        play(first)
        if (!idle(5_000L) { first.uiState.value.subtitleTracks.size == 1 }) throw AssertionError("tracks: ${first.uiState.value.subtitleTracks}")
        chooseInTrackPanel(first, "Subtitles", "French")
        assertEquals(LanguageSelection("fr"), zap.player.trackPreferences.overrides.text)
        val again = playAgain(first).uiState.value
        assertEquals(LanguageSelection("fr"), zap.player.trackPreferences.overrides.text)
        assertEquals(LanguageSelection("fr"), again.subtitlePick)
        assertFalse(again.subtitleOffSelected)
    }

    @Test
    fun theOverlaysPauseAndPlayPauseThePlayingFilmAndPlayItAgain() {
        importFilm()
        val vm = viewModel()
        play(vm)
        // The references as ComposeBuilder's film overlay builds them.
        StateAction2(0, vm, VodPlayerViewModel::class.java, "pause", "pause()V", 0, 28).invoke()
        assertTrue(vm.vod().phase is PausedState2)
        StateAction2(0, vm, VodPlayerViewModel::class.java, "play", "play()V", 0, 27).invoke()
        if (!idle(10_000L) { vm.vod().phase is PlayingState2 }) throw AssertionError("not playing again: ${vm.vod()}")
    }

    /**
     * The track pick from the program's start: a paid user plays the panel's film (Home's films, its card, Play) from a stream with
     * English and German audio and French subtitles. The menu key opens the track panel; in its audio pane Back leaves
     * the pane, not the player. German audio and French subtitles chosen there are stored; when the film opens again the
     * player's state holds them as its picks and the panel shows them.
     */
    @Test
    @Config(application = NorveRioApplication::class)
    fun backInATrackPaneLeavesThePaneAndTheTracksChosenShowWhenTheFilmOpensAgain() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder(app.workManagerConfiguration).setExecutor(SynchronousExecutor()).build())
        val replies = mapOf(
            "get_live_categories" to """[{"category_id":"1","category_name":"News"}]""",
            "get_live_streams" to """[{"stream_id":101,"name":"News One","category_id":"1"}]""",
            "get_vod_categories" to """[{"category_id":"3","category_name":"FR | Films"}]""",
            "get_vod_streams" to """[{"stream_id":7,"name":"Rire","category_id":"3","container_extension":"ts"}]""",
            "get_series_categories" to "[]",
            "get_series" to "[]",
        )
        val stream = TsSample.bytes(listOf("eng", "deu"), listOf("fra"), seconds = 600)
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = when {
                exchange.requestURI.path.startsWith("/movie/") -> stream
                action == null -> "[]".toByteArray()
                else -> replies[action].orEmpty().toByteArray()
            }
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        payForTest(graph)
        importSource(graph, FailureValue("http://127.0.0.1:${server.address.port}", "me", "pw", null, null))
        db = graph.databaseProvider.get() as NorverioDatabase
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        val root = composeRoot(activity)
        awaitUntil({ "Home shows: ${shown(activity)}" }) { nodes(activity).any { tag(it) == "leftRail.mode.LIVE_TV" } }
        val work = WorkManager.getInstance(app)
        val vod = work.getWorkInfosForUniqueWork("vod-import").get().single().id
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(vod)
        awaitUntil({ "the VOD import ends: ${work.getWorkInfoById(vod).get()}" }) { work.getWorkInfoById(vod).get()!!.state.isFinished }
        awaitUntil({ "Home shows the rail's films: ${shown(activity)}" }) { nodes(activity).any { tag(it) == "leftRail.mode.MOVIES" } }
        click(nodes(activity).first { tag(it) == "leftRail.mode.MOVIES" })
        awaitUntil({ "the browse shows the film: ${shown(activity)}" }) { nodes(activity).any { tag(it)?.startsWith("vod.browse.card.") == true } }
        click(nodes(activity).first { tag(it)?.startsWith("vod.browse.card.") == true })

        fun press(vararg codes: Int) = codes.forEach { code ->
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, code))
            awaitUntil({ "after key $code" }, tick = java.time.Duration.ofMillis(100), root = root) { true }
        }
        fun row(label: String) = nodes(activity).firstOrNull { text(it) == label }
        /** Plays the film from its page (Play, or Resume once it was left) and opens the panel once its tracks show. */
        fun playAndOpenPanel() {
            awaitUntil({ "the film's page shows: ${shown(activity)}" }, root = root) { row("Play") != null || row("Resume") != null }
            click(row("Play") ?: row("Resume")!!)
            awaitUntil({ "the film plays: ${shown(activity)}" }, tick = java.time.Duration.ofMillis(100), root = root) {
                zap.player.exoPlayer?.currentTracks?.groups?.size == 4 && zap.player.isPlaying()
            }
            press(KeyEvent.KEYCODE_MENU)
            awaitUntil({ "the panel shows its rows: ${shown(activity)}" }, root = root) { row("Audio") != null && row("Subtitles") != null }
        }
        playAndOpenPanel()
        // Down to Audio, OK opens its pane; Back leaves the pane for the panel's rows, and the player stays.
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitUntil({ "the audio pane shows: ${shown(activity)} focused ${focusedTags(activity)}" }, root = root) { row("German") != null }
        press(KeyEvent.KEYCODE_BACK)
        awaitUntil({ "Back leaves the audio pane: ${shown(activity)}" }, root = root) { row("German") == null && row("Subtitles") != null }
        assertNull(row("Play") ?: row("Resume"))

        click(row("Audio")!!)
        awaitUntil({ "the audio pane shows: ${shown(activity)}" }, root = root) { row("German") != null }
        click(row("German")!!)
        press(KeyEvent.KEYCODE_MENU)
        awaitUntil({ "the panel shows its rows: ${shown(activity)}" }, root = root) { row("Subtitles") != null }
        click(row("Subtitles")!!)
        awaitUntil({ "the subtitle pane shows: ${shown(activity)}" }, root = root) { row("French") != null }
        click(row("French")!!)
        val picks = { runBlocking(Dispatchers.IO) { db.query("SELECT audio_tag, subtitle_tag FROM vod_track_pick", null).use {
            if (it.moveToFirst()) it.getString(0) + "/" + it.getString(1) else null } } }
        awaitUntil({ "the picks are stored: ${picks()}" }) { picks() == "de/fr" }
        // Back leaves the player (the panel closed with the pick) for the film's page.
        press(KeyEvent.KEYCODE_BACK)

        // Opened again, the panel's Subtitles row names the French subtitles in force. (Its Audio row names the track the
        // engine plays, which needs a decoder Robolectric lacks; the state's picks are the tests' above.)
        playAndOpenPanel()
        assertEquals(shown(activity).toString(), "French", texts(activity).let { it[it.indexOf("Subtitles") + 1] })
    }
}
