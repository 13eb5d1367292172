package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.norverio.NorveRioApplication
import app.norverio.R
import app.norverio.core.data.db.NorverioDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The add-source form in the shell's navigation host, opened by Welcome's "set up on the TV" as the program
 * does (the Welcome route shows it once its view model's form is open): the form's submit checks every field the
 * selected mode shows; an empty one is refused with its error, focus goes to it and no import starts. Back from the
 * form returns to Welcome's screen with focus on one of its buttons. An import the form started and the Importing
 * screen cancelled leaves the form ready again (SuspendTask kind 9).
 */
@RunWith(RobolectricTestRunner::class)
class SourceFormTest {
    init { UiDispatcher.resume() }
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()
    private val graph = (activity.application as NorveRioApplication).component.provide() as AppGraphImpl
    private lateinit var view: ComposeView
    private lateinit var db: NorverioDatabase
    private lateinit var nav: NavHostController

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        db = graph.databaseProvider.get() as NorverioDatabase
        val start = ViewModelComponent(graph, SavedStateHandle()).viewModel("unnamed.DataSyncViewModel")
        val gate = ImportGateParams(null, true, null, true, false,
            ApiService(1, start, DataSyncViewModel::class.java, "shouldGateAfterImport",
                "shouldGateAfterImport(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 22),
            ApiService(1, start, DataSyncViewModel::class.java, "resolvePostImportDestination",
                "resolvePostImportDestination(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 23),
            emptyList<Any>(), false, false, false, null)
        val pairing = PairingParams(graph.pairingLifecycle.get() as RepositoryInput, null, "", false, null, null, null, null, 0)
        val shell = ShellActions(null, null, null, null, null, null, null, null, 0)
        val overlay = DisplayCallback(0, true, SuspendFunction2 { _, _ -> Unit })
        var host: NavHostController? = null
        view = ComposeView(activity)
        view.setContent {
            host = rememberNavController()
            AppNavHost.PopupDialogContent(OnboardingStep.WELCOME, { activity.finish() }, host, null, gate, pairing, shell,
                null, overlay, currentComposer, 0)
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        nav = host!!
        // Welcome's "set up on the TV".
        click(node { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.welcome_setup_on_tv) } == true })
        assertTrue(nav.currentDestination.toString(), nav.currentDestination!!.hasRoute(WelcomeRoute::class))
        // The form's first frame comes with the next frames.
        val deadline = System.currentTimeMillis() + 10_000
        while (nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == "add" } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
    }

    @After
    fun tearDown() {
        runBlocking { (graph.pairingLifecycle.get() as RepositoryInput).server.stop() }
        controller.pause().stop().destroy()
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    private fun nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true, true)
    }

    private fun node(match: (SemanticsNode) -> Boolean): SemanticsNode = nodes().let { all -> all.firstOrNull(match) ?: throw AssertionError(all.map { it.config.getOrNull(SemanticsProperties.TestTag) }.toString()) }

    private fun tagged(tag: String) = node { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun batch() = graph.batchSource.get() as BatchSource

    private fun awaitText(text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts().contains(text) && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun anEmptyLinkIsRefusedAndNoImportStarts() {
        click(tagged("add"))
        assertTrue(texts().toString(), texts().contains(activity.getString(R.string.form_error_playlist_empty)))
        assertNull(batch().currentImport)
        assertTrue(nav.currentDestination!!.hasRoute(WelcomeRoute::class))
        tagged("add")
    }

    @Test
    fun theProviderTabAsksForServerAndLogin() {
        click(tagged("tab.provider"))
        // A typed username leaves only the server and the password refused.
        tagged("field.username").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("me"))
        click(tagged("add"))
        val shown = texts()
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.form_error_server_empty)))
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.form_error_password_empty)))
        assertTrue(shown.toString(), !shown.contains(activity.getString(R.string.form_error_username_empty)))
        assertNull(batch().currentImport)
    }

    @Test
    fun backReturnsToWelcomeWithItsButtonFocused() {
        val now = android.os.SystemClock.uptimeMillis()
        activity.dispatchKeyEvent(android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK, 0))
        activity.dispatchKeyEvent(android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0))
        assertTrue(nav.currentDestination.toString(), nav.currentDestination!!.hasRoute(WelcomeRoute::class))
        // The Welcome screen comes back on frames; Robolectric draws none, so the test lays the view out.
        val deadline = System.currentTimeMillis() + 10_000
        var focused = emptyList<String?>()
        while (System.currentTimeMillis() < deadline) {
            (view.getChildAt(0) as ViewRootForTest).measureAndLayoutForTest()
            focused = nodes().filter { it.config.getOrNull(SemanticsProperties.Focused) == true }.map { it.config.getOrNull(SemanticsProperties.TestTag) }
            if (focused.any { it?.startsWith("welcome.") == true }) return
            Thread.sleep(20)
        }
        throw AssertionError("focused: $focused")
    }

    @Test
    fun aCancelledImportLeavesTheFormReadyAgain() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(404))
        server.start()
        try {
            // The form's submit, as LoadJob kind 3 ends it (the link's own check waits on the hidden scheme pattern, so
            // the link goes in as typed): the form busy, the import started and followed, the Importing route opened.
            val pl = ViewModelProvider(nav.getBackStackEntry(OnboardingGraph::class))[PlaylistViewModel::class.java]
            val screen = pl.state.value
            pl.state.value = PlaylistScreenState.copy(screen, false, FormState.copy(screen.form, null, null, null, false, null, true, 31), null, 5)
            val source = PlaylistSource(server.url("/list.m3u").toString(), null, null)
            pl.applyPlaylist(BatchSource.startImport(batch(), source, ConnectTask(batch(), source, null)))
            nav.navigate(ImportingRoute.INSTANCE, NavOptionsBlock(29))
            awaitText(activity.getString(R.string.hint_cancel))
            click(node { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.hint_cancel) } == true })

            // Back on Welcome's form, whose add button checks the fields again.
            val deadline = System.currentTimeMillis() + 10_000
            while (!(nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "add" } && nav.currentDestination!!.hasRoute(WelcomeRoute::class))
                && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertTrue(nav.currentDestination.toString(), nav.currentDestination!!.hasRoute(WelcomeRoute::class))
            click(tagged("add"))
            awaitText(activity.getString(R.string.form_error_playlist_empty))
            assertTrue(texts().toString(), texts().contains(activity.getString(R.string.form_error_playlist_empty)))
        } finally {
            server.shutdown()
        }
    }
}
