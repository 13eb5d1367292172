package unnamed

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The first screen as the graph's DataSyncViewModel decides it: Welcome on a fresh install; with a stored source
 * holding channels, Home once the app is paid for (test code pays), and the licence gate while it is not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartDestinationTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private lateinit var db: NorverioDatabase

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        db = graph.databaseProvider.get() as NorverioDatabase
    }

    @After
    fun tearDown() {
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    private fun startOf(vm: DataSyncViewModel): NavigationStart {
        val deadline = System.currentTimeMillis() + 10_000L
        while (vm.navigationStart.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return vm.navigationStart.value!!
    }

    @Test
    fun aFreshInstallStartsOnWelcome() {
        assertEquals(NavigationStart(OnboardingStep.WELCOME, null), startOf(graph.dataSyncViewModel.get() as DataSyncViewModel))
    }

    @Test
    fun aStoredSourceWithChannelsStartsOnHomeOnlyWhenPaid() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1,One\nhttp://streams.invalid/1.ts\n"))
        server.start()
        try {
            val batch = graph.batchSource.get() as BatchSource
            val source = PlaylistSource(server.url("/list.m3u").toString(), null, null)
            BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
            runBlocking { batch.lastJob!!.join() }

            // Billing is the unpaid stand-in and no trial is signed: the gate holds.
            val unpaid = startOf(graph.dataSyncViewModel.get() as DataSyncViewModel)
            assertNotEquals(OnboardingStep.HOME, unpaid.destination)
            assertEquals(true, unpaid.destination == OnboardingStep.UNLOCK || unpaid.destination == OnboardingStep.TRIAL_START)

            val paidBilling = object : BillingGateway {
                override val listeners: MutableList<() -> Unit> = mutableListOf()
                override suspend fun fetchPurchaseState(): PurchaseQuery = PurchasesLoaded(setOf(SubscriptionPeriod.LIFETIME))
            }
            val paid = SubscriptionManager(paidBilling, graph.subscriptionStore.get() as SubscriptionFetcher,
                graph.trialVerifier.get() as TrialVerifier, java.time.Clock.systemUTC(), Dispatchers.IO)
            val vm = DataSyncViewModel(graph.firstLaunch, LazyService { paid }, graph.syncRepository, graph.batchSource,
                graph.clock.get() as java.time.Clock, Dispatchers.Main)
            assertEquals(NavigationStart(OnboardingStep.HOME, null), startOf(vm))
        } finally {
            server.shutdown()
        }
    }
}
