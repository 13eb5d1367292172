package unnamed

import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.plugins.mutableOriginConnectionPoint
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The manage route (ScreenContentLambda kind 1) as the navigation graph shows it: entering it moves the phone
 * server that runs for pairing on in manage mode, same port; its back key cancels and goes back to Home; an import that
 * the phone started and that stored its catalogue goes on to where the import gate sends the user. The Importing
 * route's going on adopts the paired phone that started its import as the TV's companion (TaskDispatcher4 kind 16).
 */
@RunWith(RobolectricTestRunner::class)
class ManageRouteTest {
    init { UiDispatcher.resume() }
    /** An activity whose view models come from the graph, as MainActivity's do (Home's view model among them). */
    class GraphActivity : ComponentActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = GraphViewModelFactory(super.defaultViewModelProviderFactory, (application as NorveRioApplication).component.provide() as AppGraphImpl)
    }

    private val controller = Robolectric.buildActivity(GraphActivity::class.java).setup()
    private val activity = controller.get()
    private val graph = (activity.application as NorveRioApplication).component.provide() as AppGraphImpl
    private val lifecycle = graph.pairingLifecycle.get() as RepositoryInput
    private var view: ComposeView? = null
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @After
    fun tearDown() {
        runBlocking { lifecycle.server.stop() }
        finish(controller)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /** The shell's navigation host, started at the unlock gate, with the graph's import gate. */
    private fun host(): NavHostController = shellHost(activity, graph, lifecycle = lifecycle).let { (nav, shown) -> view = shown; nav }

    /** The phone server runs for pairing on loopback, held as bound to the network's private address. */
    private fun pairingServer(): ServerRunning {
        val address = InetAddress.getByName("10.254.254.2")
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val link = LinkProperties()
        link.addLinkAddress(LinkAddress(address, 24))
        shadowOf(connectivity).setLinkProperties(connectivity.activeNetwork, link)
        val loopback = runBlocking { lifecycle.server.startServer(InetAddress.getLoopbackAddress())!! }
        lifecycle.server.runningServer = RunningServer(loopback.server, address, loopback.port)
        return runBlocking { lifecycle.server.start(ServerMode.PAIRING) } as ServerRunning
    }

    /** A phone pairs with the running [pairing] server by its code (its cookie is issued): its pairing session. */
    private fun pairPhone(pairing: ServerRunning): PairingSessionHandle {
        // The phone's private address stands in for the loopback peer (the server admits clients on a private network).
        lifecycle.server.runningServer!!.server.application.intercept(ApplicationCallPipeline.Setup) {
            call.mutableOriginConnectionPoint.remoteAddress = "192.168.1.20"
        }
        val code = lifecycle.pairingStore.newPairing()
        val paired = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url("http://${InetAddress.getLoopbackAddress().hostAddress}:${pairing.port}/code")
                .header("Sec-Fetch-Site", "same-origin")
                .post("code=${code.subtitle}".toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()
        ).execute().also { it.close() }
        assertEquals(303, paired.code)
        return PairingSessionHandle(lifecycle.pairingStore, code.title)
    }

    private fun awaitUntil(what: () -> String, done: () -> Boolean) =
        unnamed.awaitUntil({ what() + " " + texts(nodes(composeRoot(view!!))) }, done = done)

    @Test
    fun theManageRouteRunsTheServerInManageModeAndItsBackGoesHome() {
        val pairing = pairingServer()
        val nav = host()
        nav.navigate(HomeRoute.INSTANCE)
        shadowOf(Looper.getMainLooper()).idle()
        nav.navigate(ManageRoute.INSTANCE)
        awaitUntil({ "the server runs in manage mode: ${lifecycle.server.state.value}" }) {
            (lifecycle.server.state.value as? ServerRunning)?.mode == ServerMode.MANAGE
        }
        assertEquals(pairing.port, (lifecycle.server.state.value as ServerRunning).port)

        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil({ "Home after back: ${nav.currentDestination}" }) { nav.currentDestination?.hasRoute(HomeRoute::class) == true }
        assertTrue(nav.currentBackStack.value.none { it.destination.hasRoute(ManageRoute::class) })
    }

    /**
     * A playlist import started as the phone's source gateway starts it; the playlist host answers once [shown] is
     * counted down, so the import is under way when a route is entered.
     */
    private fun importUnderWay(shown: java.util.concurrent.CountDownLatch): FirstImportRun {
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\nhttp://127.0.0.1/ard.ts\n"
        server.createContext("/") { exchange ->
            shown.await(20, java.util.concurrent.TimeUnit.SECONDS)
            val body = list.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        AndroidKeyStoreStandIn.install()
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null)
        return BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
    }

    @Test
    fun anImportThePhoneStartedGoesOnWhereTheGateSends() {
        val shown = java.util.concurrent.CountDownLatch(1)
        importUnderWay(shown)

        val nav = host()
        nav.navigate(ManageRoute.INSTANCE)
        shadowOf(Looper.getMainLooper()).idle()
        shown.countDown()
        awaitUntil({ "gone on from the manage route: ${nav.currentDestination}" }) {
            nav.currentDestination?.hasRoute(ManageRoute::class) == false
        }
        // Billing unpaid and no trial: the gate's unlock screen takes the manage route's place.
        assertTrue(nav.currentDestination.toString(), nav.currentDestination!!.hasRoute(UnlockRoute::class))
        assertTrue(nav.currentBackStack.value.none { it.destination.hasRoute(ManageRoute::class) })
    }

    @Test
    fun theImportingRouteAdoptsThePairedPhoneThatStartedItsImportBeforeGoingOn() {
        val session = pairPhone(pairingServer())

        val shown = java.util.concurrent.CountDownLatch(1)
        // The phone's source gateway follows the import's run on the pairing session, as its add does.
        val run = importUnderWay(shown)
        PhoneJobs(session).track(run.id.toString())
        assertFalse(session.isAuthorized)

        val nav = host()
        nav.navigate(ImportingRoute.INSTANCE)
        shadowOf(Looper.getMainLooper()).idle()
        shown.countDown()
        awaitUntil({ "gone on from the Importing route: ${nav.currentDestination}" }) {
            nav.currentDestination?.hasRoute(ImportingRoute::class) == false
        }
        assertTrue(nav.currentDestination.toString(), nav.currentDestination!!.hasRoute(UnlockRoute::class))
        assertTrue(session.isAuthorized)
        assertTrue(lifecycle.adopted)
        assertEquals(null, lifecycle.phase)
    }

    private var paid = false

    // Test code alone pays: the graph's subscription manager over a billing that answers paid once told.
    private fun billingPaidOnceTold(): SubscriptionManager {
        val billing = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            override suspend fun fetchPurchaseState(): PurchaseQuery =
                PurchasesLoaded(if (paid) setOf(SubscriptionPeriod.LIFETIME) else emptySet())
        }
        val manager = SubscriptionManager(billing, graph.subscriptionStore.get() as SubscriptionFetcher,
            graph.trialVerifier.get() as TrialVerifier, java.time.Clock.systemUTC(), kotlinx.coroutines.Dispatchers.IO)
        val kept = Source::class.java.getDeclaredField("value").apply { isAccessible = true }.get(graph.subscriptionManager)
        kept.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(kept, manager)
        runBlocking { manager.getCurrentStatus() }
        return manager
    }

    @Test
    fun payingWhileTheManageRouteShowsReleasesThePairingAndGoesHomeWithTheUnlockedChip() {
        val manager = billingPaidOnceTold()
        val session = pairPhone(pairingServer())
        // Home as the gate's landing puts it; from there Home's navigate action opened the unlock screen (not the entry
        // gate), and from that the manage route.
        val nav = host()
        nav.navigate(HomeRoute.INSTANCE, NavOptionsBlock(22))
        ChannelStepTask(nav, 5).invoke()
        assertEquals(UnlockRoute(false), nav.currentBackStackEntry!!.toRoute<UnlockRoute>())
        nav.navigate(ManageRoute.INSTANCE)
        awaitUntil({ "the server runs in manage mode: ${lifecycle.server.state.value}" }) {
            (lifecycle.server.state.value as? ServerRunning)?.mode == ServerMode.MANAGE
        }

        paid = true
        manager.refresh(true)
        awaitUntil({ "Home after paying: ${nav.currentDestination}" }) { nav.currentDestination?.hasRoute(HomeRoute::class) == true }
        assertEquals("UNLOCKED", nav.currentBackStackEntry!!.savedStateHandle.get<String>("homeDoneChip"))
        assertTrue(nav.currentBackStack.value.none { it.destination.hasRoute(ManageRoute::class) || it.destination.hasRoute(UnlockRoute::class) })
        assertFalse(session.isActive)
        assertEquals(null, lifecycle.phase)
    }

    @Test
    fun payingOnTheUnlockScreenHomeOpenedGoesBackHomeWithTheUnlockedChip() {
        val manager = billingPaidOnceTold()
        val nav = host()
        nav.navigate(HomeRoute.INSTANCE, NavOptionsBlock(22))
        ChannelStepTask(nav, 5).invoke()
        awaitUntil({ "the unlock screen: ${nav.currentDestination}" }) { nav.currentDestination?.hasRoute(UnlockRoute::class) == true }

        paid = true
        manager.refresh(true)
        awaitUntil({ "Home after paying: ${nav.currentDestination}" }) { nav.currentDestination?.hasRoute(HomeRoute::class) == true }
        assertEquals("UNLOCKED", nav.currentBackStackEntry!!.savedStateHandle.get<String>("homeDoneChip"))
        assertTrue(nav.currentBackStack.value.none { it.destination.hasRoute(UnlockRoute::class) })
    }
}
