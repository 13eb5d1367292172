package app.norverio

import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import androidx.core.view.WindowCompat
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AndroidKeyStoreStandIn
import unnamed.AppGraphImpl
import unnamed.PhoneNetworkStandIn
import unnamed.RepositoryInput
import unnamed.ServerMode
import unnamed.ServerRunning
import unnamed.UiDispatcher
import unnamed.BatchSource
import unnamed.ConnectTask
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.PlaylistSource
import unnamed.payForTest
import unnamed.FailureValue
import unnamed.LiveState
import unnamed.TsSample
import unnamed.ZapController
import unnamed.LabeledText
import unnamed.NetworkStateMonitor
import unnamed.ValidationState

/**
 * The program's start as Android makes it: the manifest's NorveRioApplication, then MainActivity. On a fresh
 * install the activity's start view model picks Welcome, which shows the pairing code that the running phone server accepts;
 * with a stored source that holds channels, a paid user starts on Home, an Xtream account's (whose channels carry no
 * country) as a playlist's, and an Xtream channel chosen there plays its panel's live address.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    /**
     * A getter, so the pairing lifecycle is looked up in the app graph on every access.
     */
    private val lifecycle get() = (app.component.provide() as AppGraphImpl).pairingLifecycle.get() as RepositoryInput

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
    }

    /**
     * The latest controller a test built, so tearDown can pause, stop and destroy it even when an
     * assertion failed; null once a test has torn its activity down itself.
     */
    private var started: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The activity's media session goes with it, so the next start may make its own.
        started?.pause()?.stop()?.destroy()
        // Runs the main-looper work the teardown posted before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle()
        // The server's stop is a suspend call, so it is run blocking here.
        runBlocking { lifecycle.server.stop() }
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun aFreshInstallShowsWelcomeWithTheServersCode() {
        val port = PhoneNetworkStandIn.start(app, lifecycle.server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        var code: String? = null
        // Up to 100 passes with 50 ms sleeps (about five seconds) until the code is set and the
        // server runs. Running out does not fail here; the assertions after the loop do.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            code = lifecycle.pairingStore.state.value?.subtitle
            if (code != null && lifecycle.server.state.value is ServerRunning) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if the server never reached ServerRunning.
        assertEquals(ServerMode.PAIRING, (lifecycle.server.state.value as ServerRunning).mode)

        // The content view's first child is the ComposeView; its first child is the root whose
        // semantics tree is read.
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // Unmerged nodes, skipping deactivated ones; every Text value of every node is flattened
        // into one list.
        val texts = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false, true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        // The code is expected with a space after its third character: "abcdef" would be looked
        // for as "abc def".
        assertTrue(texts.toString(), texts.contains(code!!.substring(0, 3) + " " + code.substring(3)))
        // The running server accepts the code shown: a phone that posts it is paired.
        val paired = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url("http://127.0.0.1:$port/code")
            .header("Sec-Fetch-Site", "same-origin").post("code=$code".toRequestBody("application/x-www-form-urlencoded".toMediaType())).build())
            .execute().use { it.code to it.header("Location") }
        // Redirects are not followed, so the 303 and its Location header come back as they are.
        // The expected path is built from the pairing state's title after the post.
        assertEquals(303 to "/s/${lifecycle.pairingStore.state.value!!.title}", paired)
    }

    /** The system bars follow the night mode (MainActivity's night detector): dark icons by day, light ones at night. */
    @Test
    fun theSystemBarsFollowTheNightMode() {
        // Each qualifier gets its own activity, torn down inside the map, so only one activity
        // lives at a time.
        val lightBars = listOf("+notnight", "+night").map { mode ->
            RuntimeEnvironment.setQualifiers(mode)
            val controller = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup()
            val window = controller.get().window
            val insets = WindowCompat.getInsetsController(window, window.decorView)
            (insets.isAppearanceLightStatusBars to insets.isAppearanceLightNavigationBars).also {
                controller.pause().stop().destroy()
                // Cleared so tearDown does not destroy an activity that is already gone.
                started = null
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // "+notnight" must give light bar appearances (dark icons) on both bars, and "+night" must
        // give neither.
        assertEquals(listOf(true to true, false to false), lightBars)
    }

    /** The remote keys whose system default would leave the app (the guide key, unhandled on Welcome) are taken; others go on. */
    @Test
    fun theActivityTakesTheRemotesConsumedKeys() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The dispatch result for a down event and then an up event of the key; true means the
        // activity took it.
        fun taken(code: Int) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).map { activity.dispatchKeyEvent(KeyEvent(it, code)) }
        assertEquals(listOf(true, true), taken(KeyEvent.KEYCODE_GUIDE))
        assertEquals(listOf(false, false), taken(KeyEvent.KEYCODE_A))
    }

    /** Stores and imports the source as the app does it, from what the server (on this machine) serves. */
    private fun importFrom(graph: AppGraphImpl, server: HttpServer, source: (Int) -> LabeledText) {
        // The server runs only for the import and is stopped in finally, even when the import
        // throws.
        server.start()
        try {
            val batch = graph.batchSource.get() as BatchSource
            val typed = source(server.address.port)
            BatchSource.startImport(batch, typed, ConnectTask(batch, typed, null))
            // Assumes startImport set lastJob. Joining it makes the import finish before the
            // caller goes on.
            runBlocking { batch.lastJob!!.join() }
        } finally {
            server.stop(0)
        }
    }

    /** Starts MainActivity and waits for the given texts on its screen. */
    private fun startAndShow(vararg wanted: String) =
        shows(Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get(), *wanted)

    /**
     * Same polling as the pairing test, but over the given texts; the final assertion lists every
     * text found in its message.
     */
    private fun shows(activity: MainActivity, vararg wanted: String) {
        var texts = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
            texts = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false, true)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
            if (texts.containsAll(wanted.toList())) break
            Thread.sleep(50)
        }
        assertTrue(texts.toString(), texts.containsAll(wanted.toList()))
    }

    /**
     * The handler hands the raw query (null when there is none) to body. The length sent is the
     * byte count of the encoded body, not its character count.
     */
    private fun serve(server: HttpServer, path: String, body: (String?) -> String) = server.createContext(path) { exchange ->
        val bytes = body(exchange.requestURI.query).toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Test
    fun aStoredSourceWithChannelsStartsOnHomeForAPaidUser() {
        val graph = app.component.provide() as AppGraphImpl
        // The user must count as paid to start on Home.
        payForTest(graph)
        // Two entries whose stream addresses point at port 9. The test checks only their names on
        // Home, so nothing fetches those addresses.
        val list = "#EXTM3U\n#EXTINF:-1 tvg-id=\"ard\" tvg-country=\"DE\" group-title=\"News\",ARD\nhttp://127.0.0.1:9/ard.ts\n" +
            "#EXTINF:-1 tvg-id=\"zdf\" tvg-country=\"DE\" group-title=\"News\",ZDF\nhttp://127.0.0.1:9/zdf.ts\n"
        // Port 0 lets the system pick a free port, read back later through server.address.port.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        serve(server, "/list.m3u") { list }
        importFrom(graph, server) { PlaylistSource("http://127.0.0.1:$it/list.m3u", null, null) }
        startAndShow("ARD", "ZDF")
    }

    /** Live TV on an Xtream source: a channel chosen on Home (as OK on its card does) plays the panel's live address. */
    @Test
    fun anXtreamSourcesChannelsReachHomeAndOneChosenTherePlays() {
        val graph = app.component.provide() as AppGraphImpl
        payForTest(graph)
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Xtream's player_api answers by the action named in the query; any other action gets an
        // empty array.
        serve(server, "/player_api.php") { query ->
            when {
                query!!.contains("get_live_categories") -> """[{"category_id":"1","category_name":"News"}]"""
                query.contains("get_live_streams") -> """[{"stream_id":101,"name":"News One","category_id":"1"},{"stream_id":102,"name":"News Two","category_id":"1"}]"""
                else -> "[]"
            }
        }
        // Every path under /live/ serves the same sample TS bytes.
        val stream = TsSample.bytes()
        server.createContext("/live/") { exchange ->
            exchange.sendResponseHeaders(200, stream.size.toLong())
            exchange.responseBody.use { it.write(stream) }
        }
        server.start()
        // Taken before the try so the finally can release the player.
        val zap = graph.zapController.get() as ZapController
        try {
            val batch = graph.batchSource.get() as BatchSource
            val source = FailureValue("http://127.0.0.1:${server.address.port}", "demo", "secret", null, null)
            BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
            runBlocking { batch.lastJob!!.join() }
            startAndShow("News One", "News Two")
            val view = started!!.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
            // The first node whose joined text is exactly "News One". The walk up to the nearest
            // ancestor with an OnClick action reaches the card, and invoking that action acts like
            // OK on it.
            var card: SemanticsNode? = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false, true)
                .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { t -> t.text } == "News One" }
            while (card != null && card.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent
            card!!.config[SemanticsActions.OnClick].action!!.invoke()
            // The panel's live address is /live/<user>/<password>/<stream_id>.ts, here stream 101
            // from get_live_streams.
            val live = "http://127.0.0.1:${server.address.port}/live/demo/secret/101.ts"
            fun uri() = zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()
            val deadline = System.currentTimeMillis() + 60_000L
            // The loop waits for both the URI and the LiveState phase, up to a 60-second deadline,
            // idling the looper between checks.
            while ((uri() != live || zap.current().phase !is LiveState) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            // Compared as a pair, so a failure shows both the URI and the phase.
            assertEquals(live to LiveState, uri() to zap.current().phase)
        } finally {
            zap.releaseAll()
            server.stop(0)
        }
    }

    /**
     * An Xtream account that has run out since its import shows as ended on Home (the account check as Home opens),
     * and as offline once the network is lost.
     */
    @Test
    fun anExpiredXtreamAccountShowsOnHome() {
        val graph = app.component.provide() as AppGraphImpl
        payForTest(graph)
        // Flipped only after the import, so the import sees an active account and Home's later
        // check sees the expired one.
        var expired = false
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        serve(server, "/player_api.php") { query ->
            when {
                query!!.contains("get_live_categories") -> """[{"category_id":"1","category_name":"News"}]"""
                query.contains("get_live_streams") -> """[{"stream_id":101,"name":"News One","category_id":"1"}]"""
                // Comes after the get_live_* branches, since those queries also hold "action=".
                // Only a query without an action reaches the user_info answers.
                query.contains("action=") -> "[]"
                expired -> """{"user_info":{"auth":1,"status":"Expired","exp_date":"1600000000"}}"""
                else -> """{"user_info":{"auth":1,"status":"Active"}}"""
            }
        }
        server.start()
        try {
            val batch = graph.batchSource.get() as BatchSource
            val source = FailureValue("http://127.0.0.1:${server.address.port}", "demo", "secret", null, null)
            BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
            runBlocking { batch.lastJob!!.join() }
            expired = true
            startAndShow("News One", "Subscription ended")
            // The network lost while Home shows: offline comes before the ended subscription.
            (graph.networkStateMonitor.get() as NetworkStateMonitor).validationState.value = ValidationState.NONE
            shows(started!!.get(), "No internet connection")
        } finally {
            server.stop(0)
        }
    }

    /** An Xtream account that ends in three days gives Home the playlist's heads-up (the account check as Home opens). */
    @Test
    fun anXtreamAccountEndingSoonGetsItsHeadsUpOnHome() {
        val graph = app.component.provide() as AppGraphImpl
        payForTest(graph)
        // Now in epoch seconds plus three days (3 × 86,400 = 259,200 s), which Home should show as
        // "3 days".
        val ends = System.currentTimeMillis() / 1000L + 3 * 86_400L
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        serve(server, "/player_api.php") { query ->
            when {
                query!!.contains("get_live_categories") -> """[{"category_id":"1","category_name":"News"}]"""
                query.contains("get_live_streams") -> """[{"stream_id":101,"name":"News One","category_id":"1"}]"""
                query.contains("action=") -> "[]"
                else -> """{"user_info":{"auth":1,"status":"Active","exp_date":"$ends"}}"""
            }
        }
        server.start()
        try {
            val batch = graph.batchSource.get() as BatchSource
            val source = FailureValue("http://127.0.0.1:${server.address.port}", "demo", "secret", null, null)
            BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
            runBlocking { batch.lastJob!!.join() }
            startAndShow("News One", "Your playlist expires in 3 days")
        } finally {
            server.stop(0)
        }
    }
}
