package unnamed

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The purchase/trial gate through the graph's SubscriptionManager: with billing unpaid (the stand-in) and no
 * trial the server signed, the app stays locked; a trial whose 7 days have passed has expired, also with the clock set
 * back; with billing unreachable the stored state decides. Only test code pays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionGateTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val graph = AppGraphImpl(NavInflater(context, 0))

    @Before
    fun setUp() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @Test
    fun unpaidWithoutARegisteredTrialIsLocked() = runBlocking(Dispatchers.IO) {
        val manager = graph.subscriptionManager.get() as SubscriptionManager
        assertFalse(manager.getCurrentStatus().isUnlocked)
        // The trial server is asked (the verifier refuses: this build trusts no trial key): still locked.
        assertEquals(RegistrationDenied, manager.registerTrial(graph.trialVerifier.get() as TrialVerifier))
        assertTrue(manager.state.value is EntitlementLocked)
    }

    @Test
    fun aTrialAnchoredEightDaysAgoHasExpired() = runBlocking(Dispatchers.IO) {
        val eightDaysAgo = System.currentTimeMillis() - 8 * 86400000L
        (graph.subscriptionStore.get() as SubscriptionFetcher).writeTrialAnchor(eightDaysAgo, eightDaysAgo)
        val status = (graph.subscriptionManager.get() as SubscriptionManager).getCurrentStatus()
        assertEquals(ExpiredEntitlement, status)
        assertFalse(status.isUnlocked)
    }

    /** A clock set back before the last time the app was seen gives no trial days back. */
    @Test
    fun settingTheClockBackKeepsAnExpiredTrialExpired() = runBlocking(Dispatchers.IO) {
        val day = 86400000L
        val now = 1780000000000L
        val store = graph.subscriptionStore.get() as SubscriptionFetcher
        store.writeTrialAnchor(now - 8 * day, now - day)
        val setBack = java.time.Clock.fixed(java.time.Instant.ofEpochMilli(now - 10 * day), java.time.ZoneOffset.UTC)
        val manager = SubscriptionManager(graph.billingGateway.get() as BillingGateway, store,
            graph.trialVerifier.get() as TrialVerifier, setBack, Dispatchers.IO)
        assertEquals(ExpiredEntitlement, manager.getCurrentStatus())
    }

    /** Billing unreachable while the state is first resolved: the stored state decides (EntitlementAwaiter). */
    @Test
    fun unreachableBillingFallsBackToTheStoredState() = runBlocking(Dispatchers.IO) {
        val eightDaysAgo = System.currentTimeMillis() - 8 * 86400000L
        val store = graph.subscriptionStore.get() as SubscriptionFetcher
        store.writeTrialAnchor(eightDaysAgo, eightDaysAgo)
        val unreachable = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            override suspend fun fetchPurchaseState(): PurchaseQuery = throw java.io.IOException("billing unreachable")
        }
        val manager = SubscriptionManager(unreachable, store, graph.trialVerifier.get() as TrialVerifier,
            java.time.Clock.systemUTC(), Dispatchers.IO)
        assertEquals(ExpiredEntitlement, manager.getCurrentStatus())
    }

    /** A lifetime purchase that billing reports later unlocks once billing tells its listeners (TaggedSupplier tag 6). */
    @Test
    fun aLifetimePurchaseUnlocks() = runBlocking(Dispatchers.IO) {
        var periods = emptySet<SubscriptionPeriod>()
        val paid = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            override suspend fun fetchPurchaseState(): PurchaseQuery = PurchasesLoaded(periods)
        }
        val manager = SubscriptionManager(paid, graph.subscriptionStore.get() as SubscriptionFetcher,
            graph.trialVerifier.get() as TrialVerifier, java.time.Clock.systemUTC(), Dispatchers.IO)
        assertNotEquals(LifetimeEntitlement, manager.getCurrentStatus())
        periods = setOf(SubscriptionPeriod.LIFETIME)
        paid.listeners.forEach { it() }
        val deadline = System.currentTimeMillis() + 5_000
        while (manager.currentStatus() != LifetimeEntitlement && System.currentTimeMillis() < deadline) delay(20)
        assertEquals(LifetimeEntitlement, manager.currentStatus())
    }
}
