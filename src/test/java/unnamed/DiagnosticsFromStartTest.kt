package unnamed

import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The crash log from the program's start: a crash that the application's crash log (attached at its start) records is counted on
 * About (opened from Home's settings action; a paid user, paid by test code) and listed and read by the phone's
 * problems gateway (CrashIdFilter in the graph's gateways), whose diagnostics report names this build and the import.
 */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsFromStartTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val graph get() = app.component.provide() as AppGraphImpl
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var started: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        finish(started)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun aRecordedCrashIsCountedOnAboutAndReadByThePhone() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\nhttp://127.0.0.1/ard.ts\n"
        server.createContext("/") { exchange ->
            val body = list.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        app.crashHandler.recordCrash(Thread.currentThread(), IllegalStateException("tuner stalled"))

        val phone = graph.phoneGateways.get() as PhoneGateways
        val problems = runBlocking { phone.problems.scanCrashes() } as List<*>
        assertEquals(1, problems.size)
        val problem = problems[0] as CrashEntry
        val text = runBlocking { phone.problems.readProblem(problem.id) } as String
        assertTrue(text, text.contains("tuner stalled"))
        val report = runBlocking { phone.diagnostics.buildReport() }
        assertTrue(report, report.contains("App: 1.3.0 (1030000)"))
        // The import's line, which the import diagnostics started with the application wrote, is among its events.
        assertTrue(report, report.contains("Recent events") && report.contains(" outcome=ok host=127.0.0.1"))

        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows ARD: ${texts(activity)}" }) { "ARD" in texts(activity) }
        upToHomeTabs(activity)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        awaitUntil({ "About shows: ${texts(activity)}" }) { "1 problem recorded" in texts(activity) }
    }
}
