package unnamed

import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The graph's network watch, as the zap holds it: the first network id is only recorded and a repeated id does
 * nothing; a new id counts one change and evicts the shared HTTP client's idle connections.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkChangeEvictTest {
    @Test
    fun aNewNetworkEvictsTheIdleConnections() {
        val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
        val monitor = graph.networkStateMonitor.get() as NetworkStateMonitor
        assertSame(monitor, (graph.zapController.get() as ZapController).networkMonitor)
        val client = graph.okHttpClient.get() as OkHttpClient
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("ok"))
        server.start()
        client.newCall(Request.Builder().url(server.url("/")).build()).execute().use { it.body!!.string() }
        assertEquals(1, client.connectionPool.idleConnectionCount())

        monitor.onNetworkIdChanged(7L)
        monitor.onNetworkIdChanged(7L)
        assertEquals(0L, monitor.pendingCount.value)
        assertEquals(1, client.connectionPool.idleConnectionCount())

        monitor.onNetworkIdChanged(9L)
        assertEquals(1L, monitor.pendingCount.value)
        val deadline = System.currentTimeMillis() + 5_000
        while (client.connectionPool.idleConnectionCount() > 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(0, client.connectionPool.idleConnectionCount())
        server.shutdown()
    }
}
