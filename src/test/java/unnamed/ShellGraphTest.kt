package unnamed

import android.os.Looper
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.SavedStateHandle
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import app.norverio.R
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.norverio.core.data.db.NorverioDatabase
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The shell's navigation host with the graph's onboarding (in the manifest's application, whose graph builds the
 * routes' view models): a fresh install starts at Welcome; while the first import runs the host starts at Importing,
 * which follows the import (the source's label and the count) and tells why it failed (from MainActivity, with Try
 * again focused, which OK and the arrows reach; a panel's 401 is a refused login); an import that ends well goes on to
 * Home for a paid user and to the unlock screen for one the licence gate holds.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellGraphTest {
    init { UiDispatcher.resume() }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val graph = (activity.application as NorveRioApplication).component.provide() as AppGraphImpl
    private lateinit var view: ComposeView
    private val server = MockWebServer()
    private lateinit var db: NorverioDatabase

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        db = graph.databaseProvider.get() as NorverioDatabase
        server.start()
    }

    @After
    fun tearDown() {
        runBlocking { (graph.pairingLifecycle.get() as RepositoryInput).server.stop() }
        server.shutdown()
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    private fun startsAt(start: Any = ViewModelComponent(graph, SavedStateHandle()).viewModel("unnamed.DataSyncViewModel")): NavHostController {
        val step = OnboardingStep.valueOf(runBlocking { (graph.firstLaunch.get() as FirstLaunchController).resolveStartup() }.name)
        var nav: NavHostController? = null
        val gate = ImportGateParams(null, true, null, true, false,
            ApiService(1, start, DataSyncViewModel::class.java, "shouldGateAfterImport",
                "shouldGateAfterImport(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 22),
            ApiService(1, start, DataSyncViewModel::class.java, "resolvePostImportDestination",
                "resolvePostImportDestination(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 23),
            emptyList<Any>(), false, false, false, null)
        val pairing = PairingParams(graph.pairingLifecycle.get() as RepositoryInput, null, "", false, null, null, null, null, 0)
        val shell = ShellActions(null, null, null, null, null, null, null, null, 0)
        val overlay = DisplayCallback(0, true, SuspendFunction2 { _, _ -> Unit })
        view = ComposeView(activity)
        view.setContent {
            nav = rememberNavController()
            AppNavHost.PopupDialogContent(step, { activity.finish() }, nav, null, gate, pairing, shell, null, overlay,
                currentComposer, 0)
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        return nav!!
    }

    private fun texts(): List<String> {
        // Recompositions wait for the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false, true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
    }

    @Test
    fun welcomeOnAFreshInstallImportingWhileTheImportRuns() {
        assertTrue(startsAt().currentDestination!!.hasRoute(WelcomeRoute::class))

        // The playlist host answers late, then refuses the list: the Importing screen checks it, then tells the failure.
        server.enqueue(MockResponse().setResponseCode(404).setHeadersDelay(2, TimeUnit.SECONDS))
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource(server.url("/list.m3u").toString(), null, null)
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        assertTrue(startsAt().currentDestination!!.hasRoute(ImportingRoute::class))
        assertTrue(texts().toString(), texts().contains(activity.getString(R.string.importing_checking_headline)))

        runBlocking { batch.lastJob!!.join() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts().contains(activity.getString(R.string.error_unreachable_headline)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val shown = texts()
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.error_unreachable_headline)))
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.error_retry)))
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.hint_cancel)))
    }

    @Test
    fun fromMainActivityTheKeysReachTheImportErrorsButtons() {
        // An Xtream panel that answers once MainActivity shows Importing, and refuses the login: Importing tells it with
        // Home's texts of a refused login, Try again focused.
        val answer = CountDownLatch(1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                answer.await(20, TimeUnit.SECONDS)
                return MockResponse().setBody("{\"user_info\":{\"auth\":0}}")
            }
        }
        val batch = graph.batchSource.get() as BatchSource
        val source = FailureValue(server.url("/").toString().removeSuffix("/"), "me", "pw", null, null)
        val run = BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = started.get()
        fun press(code: Int) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { main.dispatchKeyEvent(KeyEvent(it, code)) }
        val refused = listOf(main.getString(R.string.error_login_headline), main.getString(R.string.error_login_line_phone),
            main.getString(R.string.error_retry), main.getString(R.string.hint_cancel))
        try {
            // While the panel holds its answer, Importing shows the source's label and the count (none yet).
            awaitUntil({ "Importing shows: ${texts(main)}" }) {
                texts(main).containsAll(listOf(main.getString(R.string.importing_checking_headline), run.host, "0"))
            }
            answer.countDown()
            awaitUntil({ "the refusal shows: ${texts(main)}" }) { texts(main).containsAll(refused) }
            // OK on Try again asks the panel again, which refuses again.
            val asked = server.requestCount
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            awaitUntil({ "the retry is refused again: ${server.requestCount} ${texts(main)}" }) {
                server.requestCount > asked && texts(main).containsAll(refused)
            }
            // Right reaches Cancel, whose OK leaves for Welcome.
            press(KeyEvent.KEYCODE_DPAD_RIGHT)
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            awaitUntil({ "Welcome shows: ${texts(main)}" }) { main.getString(R.string.welcome_headline) in texts(main) }
        } finally {
            finish(started)
        }
    }

    @Test
    fun fromMainActivityAPanelAnswering401IsARefusedLogin() {
        // The panel answers 401 on player_api.php once MainActivity shows Importing: Importing tells a refused login, as
        // Home's account check reads a 401.
        val answer = CountDownLatch(1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                answer.await(20, TimeUnit.SECONDS)
                return MockResponse().setResponseCode(401)
            }
        }
        val batch = graph.batchSource.get() as BatchSource
        val source = FailureValue(server.url("/").toString().removeSuffix("/"), "me", "pw", null, null)
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = started.get()
        try {
            awaitUntil({ "Importing shows: ${texts(main)}" }) { main.getString(R.string.importing_checking_headline) in texts(main) }
            answer.countDown()
            awaitUntil({ "the refusal shows: ${texts(main)}" }) {
                texts(main).containsAll(listOf(main.getString(R.string.error_login_headline), main.getString(R.string.error_login_line_phone)))
            }
            assertTrue(server.takeRequest().path!!.contains("player_api.php"))
            assertTrue(texts(main).toString(), main.getString(R.string.error_unreachable_headline) !in texts(main))
        } finally {
            finish(started)
        }
    }

    @Test
    fun fromMainActivityTheCountFollowsTheEntriesReadWhileAListStreamsIn() {
        // The host sends a list of 40 entries slowly (about 5 s): Importing counts the entries read while the run goes on.
        val list = "#EXTM3U\n" + (1..40).joinToString("") { "#EXTINF:-1,Channel $it\nhttp://streams.invalid/$it.ts\n" }
        server.enqueue(MockResponse().setBody(list).throttleBody(400, 1, TimeUnit.SECONDS))
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource(server.url("/list.m3u").toString(), null, null)
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = started.get()
        try {
            // The looper's clock moves on, so the count's 250 ms throttle lets the newest count through.
            awaitUntil({ "Importing counts: ${texts(main)}" }, tick = Duration.ofMillis(50)) {
                main.getString(R.string.importing_checking_headline) in texts(main) && texts(main).any { it.toIntOrNull() in 1 until 40 }
            }
        } finally {
            finish(started)
        }
    }

    /** Runs a first import of a one-channel playlist on the Importing screen (gated by [start]) until it goes on. */
    private fun importEndsWell(start: Any): NavHostController {
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1,One\nhttp://streams.invalid/1.ts\n"))
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource(server.url("/list.m3u").toString(), null, null)
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        val nav = startsAt(start)
        val deadline = System.currentTimeMillis() + 10_000
        while (nav.currentDestination!!.hasRoute(ImportingRoute::class) && System.currentTimeMillis() < deadline) {
            texts()
            Thread.sleep(20)
        }
        return nav
    }

    @Test
    fun aPaidImportGoesHome() {
        // Only test code pays: the gate's view model over a subscription manager whose billing holds a lifetime purchase.
        val paid = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            override suspend fun fetchPurchaseState(): PurchaseQuery = PurchasesLoaded(setOf(SubscriptionPeriod.LIFETIME))
        }
        val manager = SubscriptionManager(paid, graph.subscriptionStore.get() as SubscriptionFetcher,
            graph.trialVerifier.get() as TrialVerifier, java.time.Clock.systemUTC(), Dispatchers.IO)
        runBlocking { manager.getCurrentStatus() }
        val paidStart = DataSyncViewModel(graph.firstLaunch, LazyService { manager }, graph.syncRepository, graph.batchSource,
            java.time.Clock.systemUTC(), Dispatchers.Main)
        assertTrue(importEndsWell(paidStart).currentDestination!!.hasRoute(HomeRoute::class))
    }

    @Test
    fun aGatedImportGoesToTheUnlockScreen() {
        // The graph's own gate (billing unpaid, the trial refused) holds the user at the unlock screen.
        val gated = importEndsWell(ViewModelComponent(graph, SavedStateHandle()).viewModel("unnamed.DataSyncViewModel"))
        assertTrue(gated.currentDestination.toString(), gated.currentDestination!!.hasRoute(UnlockRoute::class))
        val ended = activity.getString(R.string.su_title_ended)
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts().contains(ended) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(texts().toString(), texts().contains(ended))
    }
}
