package unnamed

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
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
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.routing.RoutingNode
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.navigation.toRoute

/**
 * The phone's play of channels, films, episodes and stop through the TV side that answers the readiness gate: a stored channel's
 * link, started from the phone on a paid TV, is found on the TV side and plays on the zap over Home until the phone's
 * stop; a film the VOD import stored,
 * started from the phone on a paid TV (test code pays), opens its page and then its player on the TV's navigation; the
 * phone's stop takes the TV back to Home and clears what the state shows as playing. A stored episode opens its series
 * page and then the episode player; leaving that player on the TV clears what the state shows as playing.
 */
@RunWith(RobolectricTestRunner::class)
class PhonePlayTvTest {
    init { UiDispatcher.resume() }

    private val controller = Robolectric.buildActivity(ManageRouteTest.GraphActivity::class.java).setup()
    private val activity = controller.get()
    private val graph = (activity.application as NorveRioApplication).component.provide() as AppGraphImpl
    private val db = graph.databaseProvider.get() as NorverioDatabase
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var view: ComposeView? = null
    private val closing = mutableListOf<() -> Unit>()

    @After
    fun tearDown() {
        closing.forEach { it() }
        controller.pause().stop().destroy()
        // The position a cleared film player stores is written before the database closes.
        Thread.sleep(500L)
        shadowOf(Looper.getMainLooper()).idle()
        (graph.zapController.get() as ZapController).releaseAll()
        server.stop(0)
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    /** Imports the panel's film "Rire" (stream 7) and series "Le Bureau" for a new source, the active one; its id. */
    private fun importCatalogue(): Long {
        AndroidKeyStoreStandIn.install()
        val replies = mapOf(
            "get_vod_categories" to """[{"category_id":"3","category_name":"FR | Films"}]""",
            "get_vod_streams" to """[{"stream_id":7,"name":"Rire","category_id":"3","container_extension":"ts"}]""",
            "get_series_categories" to """[{"category_id":"9","category_name":"FR | Séries"}]""",
            "get_series" to """[{"series_id":21,"name":"Le Bureau","category_id":"9","last_modified":100}]""",
            "get_series_info" to """{"info":{},"episodes":{"1":[""" +
                """{"id":"101","episode_num":1,"title":"Pilote","container_extension":"ts","season":1},""" +
                """{"id":"102","episode_num":2,"title":"Suite","container_extension":"ts","season":1}]}}""",
        )
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val stream = exchange.requestURI.path.let { it.startsWith("/movie/") || it.startsWith("/series/") }
            val body = if (stream) TsSample.bytes() else replies[action].orEmpty().toByteArray()
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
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
        runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, false, true, { c: Database2 ->
                c.prepare("UPDATE source SET last_refresh_at = ? WHERE id = ?").use { s: SQLiteStatement ->
                    s.bindLong(1, System.currentTimeMillis()); s.bindLong(2, id!!); s.step() }
            })
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
        }
        return id!!
    }

    /** The shell's navigation host with the TV side of the phone's commands, on Home. */
    private fun host(readiness: TvReadinessGate): NavHostController {
        val nav = shellHost(activity, graph, readiness).let { (nav, shown) -> view = shown; nav }
        nav.navigate(HomeRoute.INSTANCE)
        shadowOf(Looper.getMainLooper()).idle()
        return nav
    }

    private fun awaitUntil(what: () -> String, done: () -> Boolean) = unnamed.awaitUntil(what, root = composeRoot(view!!), done = done)

    /** The phone's POST to the route table on a paired session, answered by a paid play gateway. */
    private fun phone(): (String, String) -> Pair<Int, String> {
        val pairing = graph.pairingRequestData.get() as PairingRequestData
        val session = pairing.store.newPairing().title
        synchronized(pairing.store.lock) { pairing.store.current()!!.position = pairing.store.clock.millis() }
        // The graph's gateways, but the play gateway reads a paid entitlement (billing answers paid here, in test code).
        val paidBilling = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            override suspend fun fetchPurchaseState(): PurchaseQuery = PurchasesLoaded(setOf(SubscriptionPeriod.LIFETIME))
        }
        val paidStore = SubscriptionFetcher(PreferenceDataStoreFactory.create { File(activity.cacheDir, "paid.preferences_pb") })
        val paidManager = SubscriptionManager(paidBilling, paidStore, graph.trialVerifier.get() as TrialVerifier,
            java.time.Clock.systemUTC(), Dispatchers.IO)
        val play = pairing.gateways.play as ContentAvailability
        val paid = pairing.gateways.let {
            PhoneGateways(it.source, it.guide, it.personal, it.pin, it.language, it.update, it.moves, it.problems, it.diagnostics,
                it.backup, it.catalogue, it.vod, ContentAvailability(play.dispatcher, play.logger, play.remote,
                    TvPlayStatus(paidManager, play.channels), play.channels, play.imports, play.zap, play.gate, play.database)
                    .also { paidPlay = it },
                it.multi, it.tidy, it.extension)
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
        fun post(path: String, body: String): Pair<Int, String> {
            val request = Request.Builder().url("http://127.0.0.1:${running.port}/api/$session$path")
                .post(body.toRequestBody("application/json".toMediaType())).build()
            val answer = Executors.newSingleThreadExecutor()
                .submit<Pair<Int, String>> { OkHttpClient().newCall(request).execute().use { it.code to it.body!!.string() } }
            awaitUntil({ "$path answered" }) { answer.isDone }
            return answer.get()
        }
        closing += { running.server.stop(); scope.cancel() }
        return ::post
    }

    /** The play gateway the phone's calls reach (phone()'s, over a paid entitlement). */
    private var paidPlay: ContentAvailability? = null

    private val play get() = (graph.pairingRequestData.get() as PairingRequestData).gateways.play as ContentAvailability

    /** The phone's stop, sent again after the Retry-After second when it came too soon after the start. */
    private fun stop(post: (String, String) -> Pair<Int, String>): Int =
        post("/play/stop", "").first.let { if (it == 429) { Thread.sleep(1_000); post("/play/stop", "").first } else it }

    @Test
    fun aFilmFromThePhoneOpensTheTvsFilmPlayerAndTheStopReturnsToHome() {
        importCatalogue()
        val nav = host(graph.tvReadiness.get() as TvReadinessGate)
        val post = phone()
        assertEquals(200 to "{\"now\":{\"kind\":\"film\",\"title\":\"Rire\"}}",
            post("/play", "{\"kind\":\"film\",\"key\":\"x:7\",\"fromStart\":true}"))
        awaitUntil({ "the film player: ${nav.currentDestination}" }) {
            nav.currentDestination?.hasRoute(ToggleRoute::class) == true
        }
        assertTrue(nav.previousBackStackEntry!!.destination.hasRoute(FilmPageRoute::class))
        assertEquals("film", play.remote.sessionState.get()?.kind)

        assertEquals(202, stop(post))
        awaitUntil({ "back on Home: ${nav.currentDestination}" }) { nav.currentDestination?.hasRoute(HomeRoute::class) == true }
        assertEquals(null, play.remote.sessionState.get())
    }

    @Test
    fun anEpisodeFromThePhoneOpensItsSeriesPageAndTheEpisodePlayer() {
        val id = importCatalogue()
        val nav = host(graph.tvReadiness.get() as TvReadinessGate)
        val post = phone()
        // The series' episodes are stored once its page has loaded them.
        val series = runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, true, false, { c: Database2 ->
                c.prepare("SELECT `key` FROM series").use { s: SQLiteStatement -> s.step(); s.getText(0) }
            }) as String
        }
        runBlocking { (graph.seriesPages.get() as LoaderRequest).loadSeries(id, series, false) }
        val episode = runBlocking(Dispatchers.IO) { db.seriesDao.episodes(id, series) }.first { it.number == 2 }

        assertEquals(200 to "{\"now\":{\"kind\":\"episode\",\"title\":\"Suite\"}}",
            post("/play", "{\"kind\":\"episode\",\"series\":\"$series\",\"key\":\"${episode.key}\"}"))
        awaitUntil({ "the episode player: ${nav.currentDestination}" }) {
            nav.currentDestination?.hasRoute(EpisodePlayerRoute::class) == true
        }
        assertEquals(EpisodePlayerRoute(id, series, episode.key, 1, 2, false), nav.currentBackStackEntry!!.toRoute<EpisodePlayerRoute>())
        assertTrue(nav.previousBackStackEntry!!.destination.hasRoute(ContentPageRoute::class))

        // The viewer leaving the player on the TV ends the session: the phone's state no longer shows it.
        assertEquals("episode", play.remote.sessionState.get()?.kind)
        nav.popBackStack()
        // The player's screen leaves once its exit transition has run.
        unnamed.awaitUntil({ "the session forgotten: ${play.remote.sessionState.get()?.kind}" }, tick = Duration.ofMillis(100),
            root = composeRoot(view!!)) { play.remote.sessionState.get() == null }
    }

    @Test
    fun aChannelFromThePhonePlaysOverHomeUntilThePhonesStop() {
        AndroidKeyStoreStandIn.install()
        // The channel's stream is served, so that it keeps playing (a failed open ends what the state shows as playing).
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/list.m3u")
                "#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://127.0.0.1:${server.address.port}/1.ts\n".toByteArray()
            else TsSample.bytes()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val key = runBlocking(Dispatchers.IO) {
            db.query("SELECT `key` FROM channel LIMIT 1", null).use { it.moveToFirst(); it.getString(0) }
        }
        val nav = host(graph.tvReadiness.get() as TvReadinessGate)
        val post = phone()
        val zap = graph.zapController.get() as ZapController

        assertEquals(200 to "{\"now\":{\"kind\":\"channel\",\"title\":\"One\"}}",
            post("/play", "{\"kind\":\"channel\",\"key\":\"$key\"}"))
        assertEquals(key, zap.current().channel.key)
        assertTrue(nav.currentDestination!!.hasRoute(HomeRoute::class))
        assertEquals("channel", play.nowPlaying()?.kind)
        // Within a second of a start the gateway answers too soon (the phone's 429 with Retry-After) and stops nothing.
        assertEquals(TooSoon(), runBlocking { paidPlay!!.stopPlayback() })
        assertEquals("channel", play.nowPlaying()?.kind)

        Thread.sleep(1_000)
        assertEquals(202, post("/play/stop", "").first)
        assertEquals(null, play.nowPlaying())
    }
}
