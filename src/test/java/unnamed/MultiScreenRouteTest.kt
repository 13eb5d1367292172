package unnamed

import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.norverio.NorveRioApplication
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.ingest.importer.RefreshWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.routing.RoutingNode
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The multi-view screen through the navigation graph: the multi-view route shows the first commit's screen
 * (MultiScreenComposables) over the graph's MultiViewModel; the active source's saved layout of two stored channels
 * opens as two tiles that play; back on the tiles ends the session and leaves the route. The remote's keys reach the
 * model through the screen's key handler. The phone's show (a layout it saved) opens the route through the TV side that answers the
 * readiness gate.
 */
@RunWith(RobolectricTestRunner::class)
class MultiScreenRouteTest {
    init { UiDispatcher.resume() }

    private val controller = Robolectric.buildActivity(ManageRouteTest.GraphActivity::class.java).setup()
    private val activity = controller.get()
    private val graph = (activity.application as NorveRioApplication).component.provide() as AppGraphImpl
    private val engine get() = graph.taskHandle.get() as MultiViewController
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var view: ComposeView? = null

    @After
    fun tearDown() {
        engine.releaseSession(null)
        finish(controller)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /** Two channels of a served playlist imported and saved as the active source's layout of two tiles. */
    private fun saveTwoChannels() {
        AndroidKeyStoreStandIn.install()
        val local = "http://127.0.0.1:${server.address.port}"
        val playlist = "#EXTM3U\n" + (0..1).joinToString("") {
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",Channel $it\n$local/$it.ts\n"
        }
        val stream = TsSample.bytes()
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/list.m3u") playlist.toByteArray() else stream
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        val db = graph.databaseProvider.get() as NorverioDatabase
        val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
        val id = runBlocking(Dispatchers.IO) {
            val row = keys.resolveSources(PlaylistSource("$local/list.m3u", null, null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
            id
        }
        val worker = TestListenableWorkerBuilder.from(activity, RefreshWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.Success::class.java, runBlocking { worker.doWork() }.javaClass)
        val content = graph.contentRepository.get() as ContentRepository
        @Suppress("UNCHECKED_CAST")
        val channels = runBlocking {
            content.resolveRequest(SearchRequest("de", "News"), System.currentTimeMillis()).loadPageRange(0, 10)
        } as List<ChannelInfo2>
        val screens = channels.map { ItemSource(it.key, it.name, false) }
        runBlocking { (graph.rangeSpec.get() as RangeSpec).saveLayout(id!!, MultiViewLayout(TileLayout.TWO, screens)) }
    }

    /** The shell's navigation host, started at the unlock gate, with the TV side of the phone's commands when given the gate. */
    private fun host(readiness: TvReadinessGate? = null): NavHostController =
        shellHost(activity, graph, readiness).let { (nav, shown) -> view = shown; nav }

    private fun tags() = nodes(composeRoot(view!!)).mapNotNull { tag(it) }

    private fun awaitUntil(what: () -> String, done: () -> Boolean) =
        unnamed.awaitUntil({ what() + " " + tags() }, root = composeRoot(view!!), done = done)

    @Test
    fun theRouteShowsTheSavedLayoutsTilesPlayingAndBackLeavesIt() {
        saveTwoChannels()
        val nav = host()
        nav.navigate(HomeRoute.INSTANCE)
        shadowOf(Looper.getMainLooper()).idle()
        nav.navigate(MultiScreenRouteSerializer.INSTANCE)
        awaitUntil({ "two playing tiles: ${engine.state.value.tiles}" }) {
            tags().containsAll(listOf("multiscreen.root", "multiscreen.tile.0", "multiscreen.tile.1")) &&
                engine.state.value.tiles.size == 2 &&
                engine.state.value.tiles.all { (it as ItemUiState).playback == PlayerState2.PLAYING }
        }

        // Back first hides a shown name bar (any key), then on the tiles ends the session and closes the screen.
        for (press in 0 until 3) {
            if (nav.currentDestination?.hasRoute(MultiScreenRouteSerializer::class) != true) break
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
        awaitUntil({ "left the route: ${nav.currentDestination}" }) {
            nav.currentDestination?.hasRoute(MultiScreenRouteSerializer::class) == false
        }
        assertTrue(engine.state.value.tiles.isEmpty())
    }

    private fun press(code: Int) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, code))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theArrowsMoveTheFocusOkActsAndAKeyThatHidesTheNameBarDoesNothingMore() {
        saveTwoChannels()
        val nav = host()
        nav.navigate(MultiScreenRouteSerializer.INSTANCE)
        awaitUntil({ "two playing tiles: ${engine.state.value.tiles}" }) {
            tags().contains("multiscreen.tile.1") &&
                engine.state.value.tiles.count { (it as ItemUiState).playback == PlayerState2.PLAYING } == 2
        }
        val model = ViewModelProvider(nav.currentBackStackEntry!!)[MultiViewModel::class.java]
        fun screen() = model.stateFlow.value
        assertEquals(0, engine.soundTile)

        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(1, screen().focusedIndex)
        // OK gives the focused tile the sound; OK on the sound tile shows its name bar.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(1, engine.soundTile)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(screen().nameBarVisible)
        // The next arrow only hides the bar; the one after moves.
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertFalse(screen().nameBarVisible)
        assertEquals(1, screen().focusedIndex)
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(0, screen().focusedIndex)

        // The stop key ends the session.
        press(KeyEvent.KEYCODE_MEDIA_STOP)
        assertTrue(engine.state.value.tiles.isEmpty())
    }

    @Test
    fun leavingTheAppReleasesTheTilesAndComingBackReopensThem() {
        saveTwoChannels()
        val nav = host()
        nav.navigate(MultiScreenRouteSerializer.INSTANCE)
        val playing = { engine.state.value.tiles.count { (it as ItemUiState).playback == PlayerState2.PLAYING } == 2 }
        awaitUntil({ "two playing tiles: ${engine.state.value.tiles}" }) { playing() }
        val model = ViewModelProvider(nav.currentBackStackEntry!!)[MultiViewModel::class.java]

        // The stop action releases the session and the model waits for the screen's resume.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(engine.state.value.tiles.isEmpty())
        assertTrue(model.stopRequested)

        controller.start().resume()
        awaitUntil({ "tiles again: ${engine.state.value.tiles}" }) { playing() }
        assertFalse(model.stopRequested)
        assertEquals(model.viewId, engine.state.value.sessionId)
    }

    @Test
    fun thePhonesShowOpensTheRouteOnTheTvWithTheLayoutItSaved() {
        saveTwoChannels()
        val nav = host(graph.tvReadiness.get() as TvReadinessGate)
        val pairing = graph.pairingRequestData.get() as PairingRequestData
        val session = pairing.store.newPairing().title
        synchronized(pairing.store.lock) { pairing.store.current()!!.position = pairing.store.clock.millis() }
        // The graph's gateways, but the start reads a paid entitlement (billing answers paid here, in test code).
        val paidBilling = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            override suspend fun fetchPurchaseState(): PurchaseQuery = PurchasesLoaded(setOf(SubscriptionPeriod.LIFETIME))
        }
        val paidStore = SubscriptionFetcher(PreferenceDataStoreFactory.create { File(activity.cacheDir, "paid.preferences_pb") })
        val paidManager = SubscriptionManager(paidBilling, paidStore, graph.trialVerifier.get() as TrialVerifier,
            java.time.Clock.systemUTC(), Dispatchers.IO)
        val multi = pairing.gateways.multi as PageStore
        val paid = pairing.gateways.let {
            PhoneGateways(it.source, it.guide, it.personal, it.pin, it.language, it.update, it.moves, it.problems, it.diagnostics,
                it.backup, it.catalogue, it.vod, it.play, PageStore(multi.context, multi.pathResolver, multi.pageCache,
                    LockChecker(paidManager), multi.fileWriter, Evictor(graph.batchSource.get() as BatchSource),
                    graph.tvReadyFlag.get() as FlagHolder, Dispatchers.IO), it.tidy, it.extension)
        }
        val routes = object : Invokable {
            override fun invoke(routing: Any?): Any? {
                (routing as RoutingNode).intercept(ApplicationCallPipeline.Plugins) {
                    call.attributes.put(phoneGatewaysKey, paid)
                    call.attributes.put(pairingSessionKey, PairingSessionHandle(pairing.store, session))
                }
                return TaskDispatcher6(pairing, 27.toByte()).invoke(routing)
            }
        }
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val settings = PreferenceDataStoreFactory.create(scope = scope) { File(activity.cacheDir, "server.preferences_pb") }
        val loopback = InetAddress.getLoopbackAddress()
        val running = runBlocking {
            LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, pairing.store).startServer(loopback)!!
        }
        // The phone's calls run off the main thread, which the TV side answers on.
        fun send(method: String, path: String, body: String) = Executors.newSingleThreadExecutor().submit<Int> {
            val request = Request.Builder().url("http://127.0.0.1:${running.port}/api/$session$path")
                .method(method, body.toRequestBody("application/json".toMediaType())).build()
            OkHttpClient().newCall(request).execute().use { it.code }
        }
        fun call(method: String, path: String, body: String): Int {
            val answer = send(method, path, body)
            awaitUntil({ "$method $path answered" }) { answer.isDone }
            return answer.get()
        }
        try {
            val sourceId = runBlocking { (graph.channelRepository.get() as ChannelRepository).activeSourceId()!! }
            val keys = runBlocking { (graph.rangeSpec.get() as RangeSpec).readLayout(sourceId)!! }.screens.associate { it.label to it.key }
            val body = "{\"layout\":\"two\",\"keys\":[\"${keys["Channel 1"]}\",\"${keys["Channel 0"]}\"]}"
            assertEquals(204, call("PUT", "/multi", body))
            // At the unlock gate (Home not in the back stack) the TV isn't ready for it.
            assertEquals(409, call("POST", "/multi/show", "{}"))
            nav.navigate(HomeRoute.INSTANCE)
            shadowOf(Looper.getMainLooper()).idle()
            // A film the phone started before stops for the layout: the state shows the multi-view as playing now.
            multi.pageCache.remote.sessionState.set(StartedSession("film", "Rire", "", "x:7"))
            multi.pageCache.call = null
            val start = send("POST", "/multi/show", "{}")
            // While that start waits for the TV (its call in the gate, the main thread not yet run), a second one is
            // refused as too soon (TaskDispatcher3 kind 4) and logged; it needs no answer from the TV.
            val waiting = System.currentTimeMillis() + 20_000L
            while (multi.pageCache.call == null && System.currentTimeMillis() < waiting) Thread.sleep(10)
            assertEquals(429, send("POST", "/multi/show", "{}").get())
            assertTrue(ShadowLog.getLogsForTag("NorveRio/PhoneBackup").any { it.msg == "kind=multi outcome=too_soon" })
            awaitUntil({ "POST /multi/show answered" }) { start.isDone }
            assertEquals(200, start.get())
            assertEquals("multi", multi.pageCache.remote.sessionState.get()?.kind)
            awaitUntil({ "the phone's layout playing: ${engine.state.value.tiles}" }) {
                nav.currentDestination?.hasRoute(MultiScreenRouteSerializer::class) == true &&
                    engine.state.value.tiles.map { (it as ItemUiState).label } == listOf("Channel 1", "Channel 0") &&
                    engine.state.value.tiles.all { (it as ItemUiState).playback == PlayerState2.PLAYING }
            }
            assertTrue((graph.tvReadyFlag.get() as FlagHolder).value)
        } finally {
            running.server.stop()
            scope.cancel()
        }
    }

    @Test
    fun fullScreenShowsTheSoundTilesVideoOverTheOthers() {
        saveTwoChannels()
        val nav = host()
        nav.navigate(MultiScreenRouteSerializer.INSTANCE)
        awaitUntil({ "two playing tiles: ${engine.state.value.tiles}" }) {
            engine.state.value.tiles.count { (it as ItemUiState).playback == PlayerState2.PLAYING } == 2
        }
        // Each tile's video is measured once, also while the full screen's lies over the others.
        engine.setFullscreen(true)
        unnamed.awaitUntil({ "full screen: ${tags()}" }, tick = java.time.Duration.ofMillis(50), root = composeRoot(view!!)) {
            tags().contains("multiscreen.full.root")
        }
        assertTrue(engine.state.value.fullScreen)
    }
}
