/*
 * Builds a DiagnosticsDevice report from the app and build info given at construction, plus live
 * memory, display and network readings taken from the Context's system services. buildReport calls
 * the three query helpers in turn. Each helper catches any Throwable and falls back to null
 * values, so an absent service or a failing call leaves those report fields empty instead of
 * aborting the report. The network helper returns a null pair rather than a pair of nulls, and
 * buildReport turns that into a null type and false.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.Display;

public final class DeviceInfoCollector {

    public final Context context;
    public final Pair3 appInfo;
    public final DeviceInfo buildInfo;

    public DeviceInfoCollector(Context context, Pair3 diagnosticsAppInfo, DeviceInfo diagnosticsBuildInfo) {
        this.context = context;
        this.appInfo = diagnosticsAppInfo;
        this.buildInfo = diagnosticsBuildInfo;
    }

    public final DiagnosticsDevice buildReport() {
        // Either entry may be null, and the casts pass nulls through unchanged.
        Pair3 memory = queryMemory(this.context);
        Long availableMb = (Long) memory.first;
        Long totalMb = (Long) memory.second;
        Triple2 display = this.queryDisplay(this.context);
        Integer width = (Integer) display.first;
        Integer height = (Integer) display.second;
        Float refreshRate = (Float) display.third;
        Pair3 network = this.queryNetwork(context);
        return new DiagnosticsDevice(
                (String) appInfo.first,
                (String) appInfo.second,
                this.buildInfo.manufacturer,
                this.buildInfo.model,
                this.buildInfo.osRelease,
                this.buildInfo.sdkInt,
                availableMb,
                totalMb,
                width,
                height,
                refreshRate,
                network != null ? (NetworkType) network.first : null,
                network != null && (Boolean) network.second
        );
    }

    /** Available and total memory in MiB, or nulls when unknown. */
    private final Pair3 queryMemory(Context context) {
        Long totalMem;

        try {
            ActivityManager am = context.getSystemService(ActivityManager.class);
            // A missing ActivityManager gives unknown memory rather than an error.
            if (am == null) return new Pair3(null, null);
            else {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);
                // A non-positive total is treated as unknown, so both values become null even if
                // availMem is set.
                if (mi.totalMem <= 0L) return new Pair3(null, null);
                else {
                    // Dividing by 1048576 (1024 * 1024) truncates to whole MiB: 3,221,225,472
                    // bytes gives 3072.
                    Long freeMem = mi.availMem / 1048576L;
                    totalMem = mi.totalMem / 1048576L;
                    return new Pair3(freeMem, totalMem);
                }
            }
        } catch (Throwable ignored) {
            return new Pair3(null, null);
        }
    }

    /** Physical width, height and refresh rate of the default display, or nulls when unknown. */
    private final Triple2 queryDisplay(Context context) {
        try {
            DisplayManager dm = context.getSystemService(DisplayManager.class);
            Display display = dm != null ? dm.getDisplay(Display.DEFAULT_DISPLAY) : null;
            Display.Mode mode = display != null ? display.getMode() : null;
            // Width and height must both be positive, or all three values are null. A non-positive
            // refresh rate alone only nulls the rate, so a 1080 x 2400 mode at 0 Hz yields (1080,
            // 2400, null).
            return mode != null && mode.getPhysicalWidth() > 0 && mode.getPhysicalHeight() > 0 ? new Triple2(mode.getPhysicalWidth(), mode.getPhysicalHeight(), mode.getRefreshRate() > 0.0F ? Float.valueOf(mode.getRefreshRate()) : null) : new Triple2(null, null, null);
        } catch (Throwable ignored) {
            return new Triple2(null, null, null);
        }
    }

    /**
     * Returns null when the ConnectivityManager, the active network or its capabilities are
     * missing, or when any call throws. Otherwise NetworkTypeResolver.networkState turns the Wi-Fi
     * transport, Ethernet transport and validated capability flags into the pair. buildReport
     * reads its first entry as the NetworkType and its second as a boolean.
     */
    private final Pair3 queryNetwork(Context context) {
        Pair3 networkTransport;

        try {
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            if (cm == null) {
                return null;
            } else {
                Network active = cm.getActiveNetwork();
                if (active == null) {
                    return null;
                } else {
                    NetworkCapabilities caps = cm.getNetworkCapabilities(active);
                    if (caps == null) return null;
                    else
                        networkTransport = NetworkTypeResolver.networkState(caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
                                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET), caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
                    return networkTransport;
                }
            }
        } catch (Throwable ignored) {
            return null;
        }
    }
}
