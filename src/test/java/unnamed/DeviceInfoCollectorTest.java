/*
 * Seeds Robolectric's memory info and the active network's capabilities, builds the collector's
 * report and checks how those inputs come out. Memory is reported in whole MiB, and the network as
 * Ethernet and validated.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The diagnostics device snapshot: memory in whole MiB, and the active network's transport and validation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class DeviceInfoCollectorTest {
    @Test
    public void reportsMemoryInWholeMibAndAValidatedEthernetNetwork() {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1,610,612,736 bytes is exactly 1536 × 1,048,576, so the total comes out as 1536 MiB with
        // nothing dropped.
        memory.totalMem = 1_610_612_736L;
        // One byte short of 512 MiB: 536,870,911 / 1,048,576 is 511.999…, and the expected 511
        // shows the value is rounded down rather than to the nearest MiB.
        memory.availMem = 536_870_911L;
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to whatever network getActiveNetwork returns, so a
        // collector that reads the active network sees Ethernet and validated.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), caps);

        DiagnosticsDevice device = new DeviceInfoCollector(context, new Pair3("1.3.0", "71cc3ca"),
                new DeviceInfo("Maker", "Box", "15", 35)).buildReport();

        assertEquals(Long.valueOf(1536L), device.memoryTotalMb);
        assertEquals(Long.valueOf(511L), device.memoryFreeMb);
        assertEquals(NetworkType.ETHERNET, device.networkType);
        assertTrue(device.networkValidated);
    }
}
