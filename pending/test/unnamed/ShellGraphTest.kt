package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.norverio.core.data.db.NorverioDatabase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shell's navigation host with the graph's onboarding: a fresh install starts at Welcome, and while the first
 * import runs the host starts at Importing. (A draft: it moves to src/test with AppNavHost, ServiceModuleBinder,
 * CollectorPipeline and ScreenContentLambda; it passed with the Importing content stubbed out.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShellGraphTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val graph = AppGraphImpl(NavInflater(activity.application, 0))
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

    private fun startsAt(): NavHostController {
        val step = OnboardingStep.valueOf(runBlocking { (graph.firstLaunch.get() as FirstLaunchController).resolveStartup() }.name)
        var nav: NavHostController? = null
        val gate = ImportGateParams(null, true, null, true, false, null, null, emptyList<Any>(), false, false, false, null)
        val pairing = PairingParams(graph.pairingLifecycle.get() as RepositoryInput, null, "", false, null, null, null, null, 0)
        val shell = ShellActions(null, null, null, null, null, null, null, null, 0)
        val overlay = DisplayCallback(0, true, SuspendFunction2 { _, _ -> Unit })
        val view = ComposeView(activity)
        view.setContent {
            nav = rememberNavController()
            AppNavHost.PopupDialogContent(step, { activity.finish() }, nav, null, gate, pairing, shell, null, overlay,
                currentComposer, 0)
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        return nav!!
    }

    @Test
    fun welcomeOnAFreshInstallImportingWhileTheImportRuns() {
        assertTrue(startsAt().currentDestination!!.hasRoute(WelcomeRoute::class))

        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1,One\nhttp://streams.invalid/1.ts\n")
            .setHeadersDelay(2, TimeUnit.SECONDS))
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource(server.url("/list.m3u").toString(), null, null)
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        assertTrue(startsAt().currentDestination!!.hasRoute(ImportingRoute::class))
        runBlocking { batch.lastJob!!.join() }
    }
}
