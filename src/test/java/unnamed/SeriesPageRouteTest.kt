/*
 * Sets up a ComponentActivity under Robolectric, takes the app graph from NorveRioApplication and
 * serves a loopback panel keyed by action, with /series/ paths returning the episode stream bytes.
 * importSeries stores the source through syncItem, runs the VOD import, marks the source refreshed
 * and returns the source id and series key. host shows the shell's navigation host, and each test
 * navigates to ContentPageRoute. Screens are read from Compose semantics after idling the main
 * looper. Waits poll against deadlines while the looper advances, and the player tests follow the
 * back stack entry's EpisodePlayerViewModel, the ZapController's ExoPlayer item and the stored
 * play positions.
 */
package unnamed

import android.os.Looper
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.sqlite.SQLiteStatement
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.norverio.NorveRioApplication
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.vod.importer.VodImportWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The series page as the navigation graph shows it: a series the VOD import stored opens on its route with the
 * seasons and the first season's episodes from the panel's get_series_info; picking another season lists its episodes.
 * A panel that refuses the series info leaves the page with the error and no seasons. An episode picked there opens the
 * episode player, which plays the episode's stream and steps to the next episode and back; one stopped midway puts
 * its series in Continue watching and opens there again where it stopped, and from its start once watched to its end;
 * ended, the next episode's offer goes on back, and the overlay's removeSeriesFromContinue drops the series' positions.
 * An episode played to its end is stored as watched and offers the next one.
 */
@RunWith(RobolectricTestRunner::class)
class SeriesPageRouteTest {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this happens
     * before the activity below is built.
     */
    init { UiDispatcher.resume() }
    /**
     * setup() drives the activity through create, start and resume; tearDown walks it back through
     * pause, stop and destroy.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * Taken from the running application's component, so the screens and the test share the same
     * database, zap controller and repositories.
     */
    private val graph = (activity.application as NorveRioApplication).component.provide() as AppGraphImpl
    private val db = graph.databaseProvider.get() as NorverioDatabase
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    /**
     * Season 1 holds 101 (ts) and 102 (mkv) and season 2 holds 201 (mp4). The extension becomes
     * the stream path, e.g. /series/me/pw/101.ts.
     */
    private val replies = mapOf(
        "get_vod_categories" to "[]",
        "get_vod_streams" to "[]",
        "get_series_categories" to """[{"category_id":"9","category_name":"FR | Séries"}]""",
        "get_series" to """[{"series_id":21,"name":"Le Bureau","category_id":"9","last_modified":100}]""",
        "get_series_info" to """{"info":{},"episodes":{"1":[""" +
            """{"id":"101","episode_num":1,"title":"Pilote","container_extension":"ts","season":1},""" +
            """{"id":"102","episode_num":2,"title":"Suite","container_extension":"mkv","season":1}],""" +
            """"2":[{"id":"201","episode_num":1,"title":"Retour","container_extension":"mp4","season":2}]}}""",
    )
    /**
     * Set only by host(), so nodes() and texts() must not run before host() is called.
     */
    private lateinit var view: ComposeView
    /**
     * Read by the handler at request time and applied only to get_series_info; every other action
     * still gets 200.
     */
    private var infoStatus = 200
    /** The episodes' stream: ten minutes long, played on through a test (a stream's end ends the episode). */
    private var episodeStream = TsSample.bytes(seconds = 600)

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // The position a cleared episode player stores is written before the database closes.
        Thread.sleep(500L)
        // Runs the main-looper tasks posted while the activity was torn down, before the players
        // are released and the server and database go.
        shadowOf(Looper.getMainLooper()).idle()
        (graph.zapController.get() as ZapController).releaseAll()
        server.stop(0)
        // Closed after the server stops, so no late request handled by the app meets a closed
        // database.
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    private fun importSeries(): Pair<Long, String> {
        AndroidKeyStoreStandIn.install()
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val status = if (action == "get_series_info") infoStatus else 200
            // The /series/ path is checked first, so stream requests get episodeStream whatever
            // infoStatus is; a refused info request gets an empty body.
            val body = when {
                exchange.requestURI.path.startsWith("/series/") -> episodeStream
                status == 200 -> replies[action].orEmpty().toByteArray()
                else -> ByteArray(0)
            }
            // A 200 with nothing to send (an unknown action) becomes 404. A refusal keeps its
            // status, e.g. 403 with length -1 and no body.
            exchange.sendResponseHeaders(if (status == 200 && body.isEmpty()) 404 else status, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        // syncItem returns a nullable id, which is asserted non-null when the pair is returned.
        val id = runBlocking(Dispatchers.IO) {
            (graph.syncRepository.get() as SyncRepository).syncItem(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
        }
        // The worker is built against the activity's context with the graph's worker factories and
        // run inline.
        val worker = TestListenableWorkerBuilder.from(activity, VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
        val key = runBlocking(Dispatchers.IO) {
            // The source has imported (a source that never did is dropped when the app starts over).
            DatabaseCalls.execute(db, false, true, { c: Database2 ->
                c.prepare("UPDATE source SET last_refresh_at = ? WHERE id = ?").use { s: SQLiteStatement ->
                    s.bindLong(1, System.currentTimeMillis()); s.bindLong(2, id!!); s.step() }
            })
            // get_series lists one series, so the first row's key is the only key.
            DatabaseCalls.execute(db, true, false, { c: Database2 ->
                c.prepare("SELECT `key` FROM series").use { s: SQLiteStatement -> s.step(); s.getText(0) }
            })
        }
        return id!! to key as String
    }

    /** The shell's navigation host, started at the unlock gate (a screen with no view model of its own). */
    private fun host(): NavHostController = shellHost(activity, graph).let { (nav, shown) -> view = shown; nav }

    /**
     * Advancing the main looper by 20 ms lets Compose frames and posted work run before the tree
     * is read. The nodes are taken unmerged, with deactivated nodes skipped.
     */
    private fun nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return composeRoot(view).semanticsOwner.getAllSemanticsNodes(false, true)
    }

    private fun texts() = texts(nodes())

    /**
     * Polls for up to 10 s for a text that ends with the given text, so "Pilote" matches "S1 E1
     * Pilote". It returns the texts even when time runs out, leaving the caller's assertion to
     * report them.
     */
    private fun waitFor(text: String): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        while (texts().none { it.endsWith(text) } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return texts()
    }

    @Test
    fun aSeriesPageListsItsSeasonsAndEpisodes() {
        val (id, key) = importSeries()
        val nav = host()
        nav.navigate(ContentPageRoute(id, key, "Le Bureau"))

        val shown = waitFor("Pilote")
        // The episode labels carry two spaces between "S1 E1" and the title.
        assertTrue(shown.toString(), shown.containsAll(listOf("Le Bureau", "Season 1", "Season 2", "S1 E1  Pilote", "S1 E2  Suite")))
        // At first only the first season's episodes are listed, so nothing ends with season 2's
        // "Retour".
        assertTrue(shown.toString(), shown.none { it.endsWith("Retour") })

        // Finds the node by its exact text and runs its OnClick semantics action, the same action
        // a click triggers.
        val season2 = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Season 2" } == true }
        season2.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitFor("Retour").toString(), texts().contains("S2 E1  Retour"))
    }

    @Test
    fun anEpisodePickedOnThePageOpensThePlayerWithItsStreamAndOkPausesIt() {
        val (id, key) = importSeries()
        val nav = host()
        nav.navigate(ContentPageRoute(id, key, "Le Bureau"))
        waitFor("Pilote")

        val episode = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "S1 E1  Pilote" } == true }
        episode.config[SemanticsActions.OnClick].action!!.invoke()
        // Idles the looper so the navigation to the player is applied before the back stack is
        // read.
        nodes()
        val entry = nav.currentBackStackEntry!!
        assertTrue(entry.destination.route.orEmpty(), entry.destination.hasRoute(EpisodePlayerRoute::class))
        // ViewModelProvider returns the instance already in that entry's store; the factory is
        // only used when none exists.
        val vm = ViewModelProvider.create(entry.viewModelStore, ViewModelProvider.NewInstanceFactory())[EpisodePlayerViewModel::class]
        val player = vm.session.vodStore.playbackController
        assertTrue(waitFor("Le Bureau · S1 E1").toString(),
            texts().containsAll(listOf("Le Bureau · S1 E1", "Pilote")))
        val zap = graph.zapController.get() as ZapController
        // Episode streams use /series/<user>/<password>/<id>.<extension>, here 101 with ts.
        val stream = "http://127.0.0.1:${server.address.port}/series/me/pw/101.ts"
        // One 20 s deadline covers both this wait for playback and the wait for the PLAYING mode
        // below.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && !((player.state.value as VodState).phase is PlayingState2 &&
                zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString() == stream)) { nodes(); Thread.sleep(20) }
        assertEquals(stream, zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString())
        assertTrue(player.state.value.toString(), (player.state.value as VodState).phase is PlayingState2)

        // OK pressed and let go on the player pauses the episode.
        while (System.currentTimeMillis() < deadline && vm.uiState.value.mode != PlayerStatus.PLAYING) { nodes(); Thread.sleep(20) }
        nodes()
        // A press is the DOWN and UP pair. The test waits for PLAYING first, so the key acts on a
        // running episode.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        val pauseEnd = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < pauseEnd && (player.state.value as VodState).phase !is PausedState2) { nodes(); Thread.sleep(20) }
        assertTrue(player.state.value.toString(), (player.state.value as VodState).phase is PausedState2)

        // The overlay's step to the next episode plays S1 E2's stream, and the step back S1 E1's again.
        fun step(direction: Int, key: String, path: String) {
            // stepEpisode is reached through FunctionDispatcher with the view model and invoked
            // with direction. The calls below show that 1 goes to the next episode and -1 goes
            // back.
            FunctionDispatcher(1, vm, EpisodePlayerViewModel::class.java, "stepEpisode", "stepEpisode(I)V", 0, 24.toByte()).invoke(direction)
            val url = "http://127.0.0.1:${server.address.port}/series/me/pw/$path"
            val end = System.currentTimeMillis() + 20_000
            // Waits up to 20 s until the UI reports PLAYING and the player's item is the expected
            // URL.
            while (System.currentTimeMillis() < end && !(vm.uiState.value.mode == PlayerStatus.PLAYING &&
                    zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString() == url)) { nodes(); Thread.sleep(20) }
            assertEquals(url, zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString())
            // The UI state's episode key must follow the step as well as the stream.
            assertEquals(key, vm.uiState.value.episodeKey)
        }
        // S1 E1's key contains "101", so replacing it with "102" gives the key expected for S1 E2.
        val first = vm.episodeKey
        step(1, first.replace("101", "102"), "102.mkv")
        assertTrue(waitFor("Le Bureau · S1 E2").toString(), texts().containsAll(listOf("Le Bureau · S1 E2", "Suite")))
        step(-1, first, "101.ts")
    }


    @Test
    fun aStoppedEpisodeIsInContinueWatchingAndResumesWhereItStopped() {
        val (id, key) = importSeries()
        val nav = host()
        nav.navigate(ContentPageRoute(id, key, "Le Bureau"))
        waitFor("Pilote")
        val zap = graph.zapController.get() as ZapController
        val stream = "http://127.0.0.1:${server.address.port}/series/me/pw/101.ts"
        // Clicks S1 E1 on the page, takes the new entry's view model and waits up to 20 s for
        // PlayingState2 on 101.ts. The view model is returned so each caller drives its own
        // player.
        fun play(): EpisodePlayerViewModel {
            nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "S1 E1  Pilote" } == true }
                .config[SemanticsActions.OnClick].action!!.invoke()
            nodes()
            val vm = ViewModelProvider.create(nav.currentBackStackEntry!!.viewModelStore,
                ViewModelProvider.NewInstanceFactory())[EpisodePlayerViewModel::class]
            val player = vm.session.vodStore.playbackController
            val deadline = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < deadline && !((player.state.value as VodState).phase is PlayingState2 &&
                    zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString() == stream)) { nodes(); Thread.sleep(20) }
            assertTrue(player.state.value.toString(), (player.state.value as VodState).phase is PlayingState2)
            return vm
        }

        // Stopped a minute and a half in: back on the series page, where it stood is stored.
        val first = play()
        val episodeKey = first.episodeKey
        // Moves 90 s in, so the position stored on leaving is at least 90_000 ms.
        first.session.vodStore.playbackController.seekBy(90_000L)
        // Leaving the player route is what stores the position, as the poll below waits to see.
        nav.popBackStack()
        waitFor("Pilote")
        // The ByteArray loadById returns for the source is the first key of playPositionDao.find,
        // beside "episode" and the episode key.
        val fp = runBlocking(Dispatchers.IO) { db.sourceDao.loadById(id) } as ByteArray
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s while no row exists (read as 0) or its position is under 90_000.
        while (System.currentTimeMillis() < deadline &&
            (runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "episode", episodeKey) }?.positionMs ?: 0L) < 90_000L) { nodes(); Thread.sleep(20) }
        val stopped = runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "episode", episodeKey) }!!.positionMs
        // The 90 s seek plus under 5 s of further play gives the range 90_000 until 95_000.
        assertTrue(stopped.toString(), stopped in 90_000L until 95_000L)

        // The series' Continue watching row lists it.
        val continuing = runBlocking(Dispatchers.IO) {
            (graph.vodRepository.get() as VodRepository2).loadRegion("FR", false).first { it.type is ContinueSignal }
                .source.loadPage(0, 10) as List<*>
        }
        // Region FR's Continue watching row, the entry whose type is ContinueSignal, lists only
        // this series on its first page of 10.
        assertEquals(listOf("Le Bureau"), continuing.map { (it as Series).title })

        // Picked again, the player opens it where it stopped; once watched to its end, it opens from its start.
        val again = play()
        val player = again.session.vodStore.playbackController
        // Calls onEnded with the player's current generation and this episode's key, as when the
        // episode reaches its end.
        VodItemCallback(player, player.generation, episodeKey).onEnded()
        nav.popBackStack()
        waitFor("Pilote")
        val ended = System.currentTimeMillis() + 5_000
        // Waits up to 5 s for the stored row to be marked finished after leaving the player.
        while (System.currentTimeMillis() < ended &&
            runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "episode", episodeKey) }?.finished != true) { nodes(); Thread.sleep(20) }
        play()
        // Each open writes an "open item=" line under the NorveRio/Vod tag ending in posMs=.
        val opens = ShadowLog.getLogsForTag("NorveRio/Vod").map { it.msg }.filter { it.startsWith("open item=") }
        // The three opens start at 0, at the stopped position, and at 0 again once the episode was
        // marked finished, e.g. 0, 92000, 0.
        assertEquals(opens.toString(), listOf("0", "$stopped", "0"), opens.map { it.substringAfterLast("posMs=") })

        // Ended, the next episode is offered; back stays on this one (the overlay's stayHere) and the offer goes.
        val last = nav.currentBackStackEntry!!.let {
            // The entry of the third play, whose player is still open.
            ViewModelProvider.create(it.viewModelStore, ViewModelProvider.NewInstanceFactory())[EpisodePlayerViewModel::class]
        }
        val lastPlayer = last.session.vodStore.playbackController
        // Ending again makes the view model offer the next episode, S1 E2.
        VodItemCallback(lastPlayer, lastPlayer.generation, episodeKey).onEnded()
        val offered = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < offered && last.uiState.value.nextEpisode == null) { nodes(); Thread.sleep(20) }
        assertEquals(2, last.uiState.value.nextEpisode?.episodeNumber)
        waitFor("S1 E2")
        // Back while the offer shows clears nextEpisode, and the route stays on the episode
        // player.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        nodes()
        assertEquals(null, last.uiState.value.nextEpisode)
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute(EpisodePlayerRoute::class))

        // The overlay's removeSeriesFromContinue closes the player, back on the page, and the series' positions go.
        DispatchSuspendLambda(0, last, EpisodePlayerViewModel::class.java, "removeSeriesFromContinue", "removeSeriesFromContinue()V", 0, 7.toByte()).invoke()
        // Polls for up to 5 s until both the stored position is gone and the player route has left
        // the back stack top.
        val removed = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < removed && (runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "episode", episodeKey) } != null ||
                nav.currentBackStackEntry!!.destination.hasRoute(EpisodePlayerRoute::class))) { nodes(); Thread.sleep(20) }
        assertEquals(null, runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "episode", episodeKey) })
        // Removing the series from Continue watching also closed the player, leaving the series
        // page on top.
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute(ContentPageRoute::class))
    }

    @Test
    fun aPanelThatRefusesShowsTheError() {
        // Set before importSeries; only get_series_info is refused, so the import still gets its
        // 200 replies.
        infoStatus = 403
        val (id, key) = importSeries()
        host().navigate(ContentPageRoute(id, key, "Le Bureau"))

        // Waits for the error headline taken from the app's string resource, so the check follows
        // the resource text.
        val shown = waitFor(activity.getString(app.norverio.R.string.series_error_headline))
        assertTrue(shown.toString(), shown.contains(activity.getString(app.norverio.R.string.series_error_headline)))
        // A refused info leaves no "Season" labels on the page.
        assertTrue(shown.toString(), shown.none { it.startsWith("Season") })
    }

    @Test
    fun anEpisodePlayedToItsEndIsStoredWatchedAndOffersTheNextOne() {
        // A stream that ends at once.
        episodeStream = TsSample.bytes()
        // With the short stream the player reaches its end without any seek or onEnded call from
        // the test.
        val (id, key) = importSeries()
        val nav = host()
        nav.navigate(ContentPageRoute(id, key, "Le Bureau"))
        waitFor("Pilote")
        nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "S1 E1  Pilote" } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        nodes()
        val vm = ViewModelProvider.create(nav.currentBackStackEntry!!.viewModelStore, ViewModelProvider.NewInstanceFactory())[EpisodePlayerViewModel::class]
        val fp = runBlocking(Dispatchers.IO) { db.sourceDao.loadById(id) } as ByteArray
        // Reads the stored position of whichever episode the view model currently holds.
        fun stored() = runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "episode", vm.episodeKey) }

        // The player reaches the stream's end: the episode ends, is stored as watched, and the next one is offered.
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s until both the next episode is offered and the stored row is
        // finished.
        while (System.currentTimeMillis() < end && (vm.uiState.value.nextEpisode == null || stored()?.finished != true)) { nodes(); Thread.sleep(20) }
        assertTrue(vm.session.vodStore.playbackController.state.value.toString(),
            (vm.session.vodStore.playbackController.state.value as VodState).finished)
        assertTrue(stored().toString(), stored()?.finished == true)
        assertEquals(2, vm.uiState.value.nextEpisode?.episodeNumber)
    }
}
