/*
 * Builds the diagnostics report from the graph after seeding memory info, a validated Wi-Fi
 * network and a fixed ANDROID_ID. It then pushes an event line containing the derived TV code and
 * a key-shaped token straight into the report's event cache. The test checks the build, device,
 * memory and network lines, and that both secrets come out as "[removed]".
 */
package unnamed

import android.app.ActivityManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The diagnostics report as the graph builds it for the phone: it names this build, this device, its memory and
 * its validated network, and the recent events it lists keep no licence key and no TV code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiagnosticsReportTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * The test WorkManager is set up as soon as the graph exists, before the test body asks the
     * graph for anything.
     */
    private val graph = AppGraphImpl(NavInflater(context, 0)).also { WorkManagerTestInitHelper.initializeTestWorkManager(context) }

    @Test
    fun theReportNamesTheDeviceAndNetworkAndHidesTheTvCode() = runBlocking(Dispatchers.IO) {
        // 2,147,483,648 / 1,048,576 = 2048 and 1,073,741,824 / 1,048,576 = 1024, which the report
        // prints with grouping as "1,024 MB free of 2,048".
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 2_147_483_648L; availMem = 1_073_741_824L }
        shadowOf(context.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
        // Set before the code generator runs, so the TV code is derived from this fixed id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tvCode = DeviceCodeGenerator(ResolverHolder(context.contentResolver)).currentCanonical()
        val report = graph.diagnosticsReport.get() as DiagnosticsReport
        @Suppress("UNCHECKED_CAST")
        (report.cache.entries as ArrayDeque<Any>).add("paired tv=x ${DeviceCodeGenerator.formatTvCode(tvCode).lowercase()} key IPT1.abc")

        val text = report.buildReport()

        assertTrue(text, text.contains("App: 1.3.0 (1030000) · build 71cc3ca"))
        assertTrue(text, text.contains("Device: ${Build.MANUFACTURER} ${Build.MODEL}"))
        assertTrue(text, text.contains("Memory: 1,024 MB free of 2,048"))
        assertTrue(text, text.contains("Network: WIFI · validated"))
        // Both the lower-cased TV code and the key token are replaced by "[removed]", while the
        // rest of the line is kept.
        assertTrue(text, text.contains("paired tv=x [removed] key [removed]"))
    }
}
