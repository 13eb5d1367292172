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
import kotlinx.coroutines.flow.first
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
 * The film page as the navigation graph shows it: a film the VOD import stored opens on its route with its
 * title; its play opens the film player's route, which plays the film's stream from the panel under the film's title,
 * and a right key pressed and let go there seeks the film 30 seconds on; the menu key marks the hold hint seen. A film
 * left midway offers Resume, and the player opens it where it was left; the overlay's removeFromContinue closes
 * the player and drops the film's position. A film played a while follows its playhead on the overlay, and left, it is
 * stored where it stood and its page offers to resume it. The page follows the store: a position saved while it shows
 * (the save on leaving the player lands after it) turns Play into Resume; a film played to its end is stored as watched
 * and its page offers Play again. A detail older than a day is asked for again, and kept when the panel fails.
 */
@RunWith(RobolectricTestRunner::class)
class FilmPageRouteTest {
    init { UiDispatcher.resume() }
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()
    private val graph = (activity.application as NorveRioApplication).component.provide() as AppGraphImpl
    private val db = graph.databaseProvider.get() as NorverioDatabase
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private lateinit var view: ComposeView
    /** While set, the panel answers get_vod_info with a 500. */
    @Volatile private var infoFails = false
    private val infoCalls = java.util.concurrent.atomic.AtomicInteger()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // The position a cleared film player stores is written before the database closes.
        Thread.sleep(500L)
        shadowOf(Looper.getMainLooper()).idle()
        (graph.zapController.get() as ZapController).releaseAll()
        server.stop(0)
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    /** Imports the panel's film "Rire" (stream 7, [stream]: by default ten minutes long, played on through a test; its VOD info [vodInfo], by default none) for a new source; its id. */
    private fun importFilm(stream: ByteArray = TsSample.bytes(seconds = 600), vodInfo: String = ""): Long {
        AndroidKeyStoreStandIn.install()
        val replies = mapOf(
            "get_vod_categories" to """[{"category_id":"3","category_name":"FR | Films"}]""",
            "get_vod_streams" to """[{"stream_id":7,"name":"Rire","category_id":"3","container_extension":"ts"}]""",
            "get_series_categories" to "[]",
            "get_series" to "[]",
            "get_vod_info" to vodInfo,
        )
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = if (exchange.requestURI.path.startsWith("/movie/")) stream else replies[action].orEmpty().toByteArray()
            if (action == "get_vod_info") infoCalls.incrementAndGet()
            val failed = action == "get_vod_info" && infoFails
            exchange.sendResponseHeaders(if (failed) 500 else if (body.isEmpty()) 404 else 200, if (failed || body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        val id = runBlocking(Dispatchers.IO) {
            (graph.syncRepository.get() as SyncRepository).syncItem(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
        }
        val worker = TestListenableWorkerBuilder.from(activity, VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
        // The source has imported (a source that never did is dropped when the app starts over).
        runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, false, true, { c: Database2 ->
                c.prepare("UPDATE source SET last_refresh_at = ? WHERE id = ?").use { s: SQLiteStatement ->
                    s.bindLong(1, System.currentTimeMillis()); s.bindLong(2, id!!); s.step() }
            })
        }
        return id!!
    }

    /** The shell's navigation host, started at the unlock gate (a screen with no view model of its own). */
    private fun host(): NavHostController = shellHost(activity, graph).let { (nav, shown) -> view = shown; nav }

    private fun nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return composeRoot(view).semanticsOwner.getAllSemanticsNodes(false, true)
    }

    private fun texts() = texts(nodes())

    /** Opens the film's page and waits (up to ten seconds) for the text [shown]. */
    private fun openPage(id: Long, shown: String): NavHostController {
        val nav = host()
        nav.navigate(FilmPageRoute(id, "x:7"))
        val deadline = System.currentTimeMillis() + 10_000
        while (texts().none { it == shown } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return nav
    }

    /** Presses the page's button with that label. */
    private fun press(label: String) {
        nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        nodes()
    }

    /** Opens the film's page, waits for its button with that label and presses it. */
    private fun openPageAndPress(id: Long, label: String): NavHostController = openPage(id, label).also { press(label) }

    /** The film player's view model on the current back stack entry. */
    private fun playerModel(nav: NavHostController) =
        ViewModelProvider.create(nav.currentBackStackEntry!!.viewModelStore, ViewModelProvider.NewInstanceFactory())[VodPlayerViewModel::class]

    @Test
    fun aFilmPagePlaysTheFilmAndAKeySeeksIt() {
        val id = importFilm()
        val nav = openPage(id, "Play")
        assertTrue(texts().toString(), texts().containsAll(listOf("Rire", "Play")))

        press("Play")
        val entry = nav.currentBackStackEntry!!
        assertTrue(entry.destination.route.orEmpty(), entry.destination.hasRoute(ToggleRoute::class))
        val vm = ViewModelProvider.create(entry.viewModelStore, ViewModelProvider.NewInstanceFactory())[VodPlayerViewModel::class]
        val player = vm.playbackHelper.vodStore.playbackController
        val zap = graph.zapController.get() as ZapController
        val stream = "http://127.0.0.1:${server.address.port}/movie/me/pw/7.ts"
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !((player.state.value as VodState).phase is PlayingState2 &&
                zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString() == stream)) { nodes(); Thread.sleep(20) }
        assertEquals(stream, zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString())
        assertTrue(player.state.value.toString(), (player.state.value as VodState).phase is PlayingState2)

        while (System.currentTimeMillis() < end && vm.uiState.value.mode != PlayerStatus.PLAYING) { nodes(); Thread.sleep(20) }
        nodes()
        // The player's screen names the film.
        assertTrue(texts().toString(), texts().contains("Rire"))
        // While the key is down the target stands 30 seconds on; let go, the player seeks there.
        val from = (player.state.value as VodState).positionMs
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        val held = player.state.value as VodState
        assertTrue(held.toString(), held.seeking && held.displayPositionMs >= from + 30_000L)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        val seekEnd = System.currentTimeMillis() + 5_000
        fun settled() = !(player.state.value as VodState).seeking
        while (System.currentTimeMillis() < seekEnd && !settled()) { nodes(); Thread.sleep(20) }
        assertTrue(player.state.value.toString(), settled())

        // The menu key opens the panel and runs the overlay's menu-opened action: the hold hint is seen, stored so.
        assertTrue(vm.uiState.value.holdHint)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        while (System.currentTimeMillis() < seekEnd + 5_000 && vm.uiState.value.holdHint) { nodes(); Thread.sleep(20) }
        assertTrue(vm.uiState.value.toString(), !vm.uiState.value.holdHint)
        assertTrue(runBlocking { (graph.userRepository.get() as Repository).holdHint.first() })
    }

    @Test
    fun aFilmPageShowsTheDetailsThePanelGivesAndKeepsThem() {
        val id = importFilm(vodInfo = """{"info":{"plot":"Un film drôle.","director":"Jean Roux","cast":"Ana, Bo"},"movie_data":{"stream_id":7}}""")
        openPage(id, "Un film drôle.")
        assertTrue(texts().toString(), texts().containsAll(listOf("Rire", "Un film drôle.", "Jean Roux", "Ana, Bo", "Play")))
        // The page's VOD info is cached as the film's detail row.
        assertEquals("Un film drôle.", runBlocking(Dispatchers.IO) {
            Coroutines.performSuspending(db, true, false, CatalogQuery(id, "x:7", 24)) as FilmDetail?
        }?.plot)
    }

    @Test
    fun aDayOldDetailIsAskedForAgainAndKeptWhenThePanelFails() {
        val id = importFilm(vodInfo = """{"info":{"plot":"Un film drôle."},"movie_data":{"stream_id":7}}""")
        val resolver = graph.playbackResolver.get() as PlaybackResolver
        val plot = { runBlocking(Dispatchers.IO) { Coroutines.performSuspending(db, true, false, CatalogQuery(id, "x:7", 24)) as FilmDetail? }?.plot }
        runBlocking(Dispatchers.IO) { resolver.loadPage(id, "x:7") }
        assertEquals("Un film drôle.", plot())
        runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, false, true, { c: Database2 ->
                c.prepare("UPDATE film_detail SET fetched_at = fetched_at - 172800000").use { s: SQLiteStatement -> s.step() }
            })
        }
        infoFails = true

        runBlocking(Dispatchers.IO) { resolver.loadPage(id, "x:7") }
        assertEquals(2, infoCalls.get())
        assertEquals("Un film drôle.", plot())
    }

    @Test
    fun aFilmLeftMidwayResumesWhereItWasLeft() {
        val id = importFilm()
        runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, false, true, { c: Database2 ->
                c.prepare("INSERT INTO play_position (source_fp, kind, `key`, position_ms, finished, updated_at) " +
                    "SELECT fp, 'film', 'x:7', 95000, 0, ? FROM source WHERE id = ?").use { s: SQLiteStatement ->
                    s.bindLong(1, System.currentTimeMillis()); s.bindLong(2, id); s.step() }
            })
        }
        val nav = openPageAndPress(id, "Resume")
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute(ToggleRoute::class))
        val end = System.currentTimeMillis() + 20_000
        fun opens() = ShadowLog.getLogsForTag("NorveRio/Vod").map { it.msg }.filter { it.startsWith("open item=") }
        while (System.currentTimeMillis() < end && (opens().isEmpty() || texts().none { it == "Rire" })) { nodes(); Thread.sleep(20) }
        assertEquals(opens().toString(), listOf("95000"), opens().map { it.substringAfterLast("posMs=") })
        assertTrue(texts().toString(), texts().contains("Rire"))

        // The overlay's removeFromContinue: the player closes, back to the film page, and the film's position is gone.
        val vm = playerModel(nav)
        StateAction2(0, vm, VodPlayerViewModel::class.java, "removeFromContinue", "removeFromContinue()V", 0, 26.toByte()).invoke()
        fun stored() = runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, true, false, { c: Database2 ->
                c.prepare("SELECT COUNT(*) FROM play_position WHERE `key` = 'x:7'").use { s: SQLiteStatement -> s.step(); s.getLong(0) }
            }) as Long
        }
        val closing = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < closing && (stored() != 0L || nav.currentBackStackEntry!!.destination.hasRoute(ToggleRoute::class))) {
            nodes(); Thread.sleep(20)
        }
        assertEquals(0L, stored())
        assertTrue(nav.currentBackStackEntry!!.destination.route.orEmpty(), nav.currentBackStackEntry!!.destination.hasRoute(FilmPageRoute::class))
    }

    @Test
    fun aFilmPlayedAWhileIsStoredWhereItStood() {
        val id = importFilm(TsSample.bytes(seconds = 120))
        val nav = openPageAndPress(id, "Play")
        val vm = playerModel(nav)
        fun stored() = runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, true, false, { c: Database2 ->
                c.prepare("SELECT position_ms FROM play_position WHERE `key` = 'x:7'").use { s: SQLiteStatement -> if (s.step()) s.getLong(0) else 0L }
            }) as Long
        }
        // While it plays, the overlay's time follows the film past the minute a resume needs, and the saves follow it.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end && (vm.uiState.value.positionMs < 61_000L || stored() < 60_000L)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); nodes(); Thread.sleep(20)
        }
        assertTrue(vm.uiState.value.toString(), vm.uiState.value.positionMs >= 61_000L)
        assertTrue(stored().toString(), stored() >= 60_000L)

        // Left, the film is stored where it stood, and its page offers to resume it.
        val shown = vm.uiState.value.positionMs
        nav.popBackStack()
        val left = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < left && (stored() < shown || texts().none { it == "Resume" })) { nodes(); Thread.sleep(20) }
        assertTrue("${stored()} < $shown", stored() >= shown)
        assertTrue(texts().toString(), texts().contains("Resume"))
    }

    @Test
    fun aPositionStoredWhileThePageShowsTurnsPlayIntoResume() {
        val id = importFilm()
        val deadline = System.currentTimeMillis() + 10_000
        openPage(id, "Play")
        assertTrue(texts().toString(), texts().contains("Play"))

        // The save made on leaving the player lands after the page has shown: the page follows the store.
        val fp = runBlocking(Dispatchers.IO) { db.sourceDao.loadById(id) } as ByteArray
        runBlocking(Dispatchers.IO) { db.playPositionDao.upsert(PlayPositionEntity(fp, "x:7", 95_000L, null, false, System.currentTimeMillis())) }
        while (texts().none { it == "Resume" } && System.currentTimeMillis() < deadline + 10_000) Thread.sleep(20)
        assertTrue(texts().toString(), texts().contains("Resume"))
    }

    @Test
    fun aFilmPlayedToItsEndIsStoredWatchedAndItsPageNoLongerOffersResume() {
        // A stream that ends at once.
        val id = importFilm(TsSample.bytes())
        val fp = runBlocking(Dispatchers.IO) { db.sourceDao.loadById(id) } as ByteArray
        runBlocking(Dispatchers.IO) { db.playPositionDao.upsert(PlayPositionEntity(fp, "x:7", 95_000L, null, false, System.currentTimeMillis())) }
        val nav = openPageAndPress(id, "Resume")
        val vm = playerModel(nav)
        val player = vm.playbackHelper.vodStore.playbackController

        // The player reaches the stream's end: the film ends, and is stored as watched.
        fun stored() = runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "film", "x:7") }
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !((player.state.value as VodState).finished && stored()?.finished == true)) { nodes(); Thread.sleep(20) }
        assertEquals(player.state.value.toString(), StoppedState, (player.state.value as VodState).phase)
        assertTrue(stored().toString(), stored()!!.finished)

        // Back on its page, Play starts it again, with no Resume.
        nav.popBackStack()
        while (System.currentTimeMillis() < end + 10_000 && texts().none { it == "Play" }) { nodes(); Thread.sleep(20) }
        assertTrue(texts().toString(), texts().contains("Play") && texts().none { it == "Resume" })
    }
}
