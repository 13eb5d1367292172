/*
 * Checks the licence status that the graph's PhoneGateways extension reports for a TV whose trial
 * anchor lies eight days in the past and which holds no licence. The test gives the device a fixed
 * ANDROID_ID, writes both trial anchor values through SubscriptionFetcher, and then reads the
 * status before and after submitting a licence that is rejected as invalid. Both reads must return
 * expired.
 */
package unnamed

import androidx.work.testing.WorkManagerTestInitHelper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The phone's /state "licence" field (through the graph's PhoneGateways extension): an unpaid TV whose trial
 * has ended and which holds no licence reports "expired", and a licence signed by no trusted key changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneLicenceStatusTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * The test WorkManager is initialised in also, right after the graph is constructed and before
     * any test body runs.
     */
    private val graph = AppGraphImpl(NavInflater(context, 0)).also { WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext()) }

    @Test
    fun anUnlicensedTvWhoseTrialEndedReportsExpired() = runBlocking(Dispatchers.IO) {
        // Gives the device a fixed ANDROID_ID before any subscription state is written or read.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // 8 × 86,400,000 ms is eight days before the current time; both anchor arguments get this
        // same instant.
        val eightDaysAgo = System.currentTimeMillis() - 8 * 86400000L
        (graph.subscriptionStore.get() as SubscriptionFetcher).writeTrialAnchor(eightDaysAgo, eightDaysAgo)
        val licence = (graph.phoneGateways.get() as PhoneGateways).extension as LicenceChecker2

        assertEquals("expired", licence.getSubscriptionStatus()!!["status"]!!.jsonPrimitive.content)
        // The submission is refused with reason invalid, and the repeat read below checks that the
        // status is unchanged.
        assertEquals(LicenceRejected("invalid"), licence.submitLicence(buildJsonObject { put("licence", "v1.e30.AAAA") }))
        assertEquals("expired", licence.getSubscriptionStatus()!!["status"]!!.jsonPrimitive.content)
    }
}
