package unnamed

import android.app.Application
import android.os.Build
import android.os.Process
import android.os.SystemClock
import java.io.File

@Volatile
private var attached: Pair<Application, CrashReportManager>? = null

/**
 * The process's crash log: reports kept under the app's files directory, describing this build
 * (version 1.3.0, build 71cc3ca) and this device. Every call for the same application gives the
 * same one.
 */
fun attach(application: Application): CrashReportManager {
    attached?.let { if (it.first === application) return it.second }
    synchronized(CrashReportManager::class.java) {
        attached?.let { if (it.first === application) return it.second }
        val startTime = lazy(LazyThreadSafetyMode.PUBLICATION) { processStartTime() }
        val state = ReportState("1.3.0", "71cc3ca", startTime)
        val device = DeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT)
        val manager = CrashReportManager(File(application.filesDir, "problems"), state, device)
        attached = Pair(application, manager)
        return manager
    }
}

/** Wall-clock time this process started, or null when it cannot be read. */
private fun processStartTime(): Long? = try {
    System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())
} catch (e: Throwable) {
    null
}
