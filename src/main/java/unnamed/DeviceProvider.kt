package unnamed

import android.os.Build

/** The device as Build names it, for the diagnostics report. */
object DeviceProvider {
    /**
     * The device with the fixed version and build of [DiagnosticsDevice]'s short constructor: the diagnostics report's
     * fallback when its collector fails (DispatchTask kind 1 is a reference to it).
     */
    @JvmStatic
    fun defaultFallbackDevice(): DiagnosticsDevice =
        DiagnosticsDevice(Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE)
}
