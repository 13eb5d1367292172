package unnamed

import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph
import app.norverio.NorveRioApplication
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * ActionDispatcher8's reached kind through the program's path: kind 26 is the way Home that the manage route's session
 * handling (SuspendTask2 label 1) takes once paying lets the user through from the entry gate: Home is the only entry.
 */
@RunWith(RobolectricTestRunner::class)
class ActionDispatcher8Cases {
    init { UiDispatcher.resume() }
    class GraphActivity : ComponentActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = GraphViewModelFactory(super.defaultViewModelProviderFactory, (application as NorveRioApplication).component.provide() as AppGraphImpl)
    }

    private val controller = Robolectric.buildActivity(GraphActivity::class.java).setup()
    private val activity = controller.get()
    private val graph = (activity.application as NorveRioApplication).component.provide() as AppGraphImpl
    private val lifecycle = graph.pairingLifecycle.get() as RepositoryInput
    private var paid = false

    @After
    fun tearDown() {
        runBlocking { lifecycle.server.stop() }
        finish(controller)
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun kind26PayingOnTheManageRouteOverTheEntryGateLeavesHomeAsTheOnlyEntry() {
        // Test code alone pays: the graph's subscription manager over a billing that answers paid once told.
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
        // The phone server runs for pairing on loopback, held as bound to the network's private address.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val link = LinkProperties()
        link.addLinkAddress(LinkAddress(InetAddress.getByName("10.254.254.2"), 24))
        shadowOf(connectivity).setLinkProperties(connectivity.activeNetwork, link)
        val loopback = runBlocking { lifecycle.server.startServer(InetAddress.getLoopbackAddress())!! }
        lifecycle.server.runningServer = RunningServer(loopback.server, InetAddress.getByName("10.254.254.2"), loopback.port)
        runBlocking { lifecycle.server.start(ServerMode.PAIRING) }

        // The shell starts at the entry gate; the manage route opens over it.
        val (nav, view) = shellHost(activity, graph, lifecycle = lifecycle)
        nav.navigate(ManageRoute.INSTANCE)
        val shown = { texts(nodes(composeRoot(view))) }
        awaitUntil({ "the server runs in manage mode: ${lifecycle.server.state.value} ${shown()}" }) {
            (lifecycle.server.state.value as? ServerRunning)?.mode == ServerMode.MANAGE
        }

        paid = true
        manager.refresh(true)
        awaitUntil({ "Home after paying: ${nav.currentDestination} ${shown()}" }) {
            nav.currentDestination?.hasRoute(HomeRoute::class) == true
        }
        // The root graph and everything above it left the back stack before Home went on.
        assertEquals(listOf(true), nav.currentBackStack.value.filter { it.destination !is NavGraph }
            .map { it.destination.hasRoute(HomeRoute::class) })
    }
}
