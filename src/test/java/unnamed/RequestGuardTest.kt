/*
 * Starts a real ktor server on the loopback address through LocalServerController. Its routing
 * installs RequestGuard as an interceptor in the Plugins phase and otherwise serves "/" through
 * the pairing responder. A plain HTTP GET to that server must be answered with 403 and carry the
 * pairing pages' content security policy plus three fixed security headers. The port is known only
 * once startServer returns, so the guard's host string is built from a var that the test sets
 * afterwards.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.plugins.origin
import io.ktor.server.routing.RoutingNode
import io.ktor.server.routing.get
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.security.SecureRandom
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The phone server's admission: a client outside the local network is refused, with the security headers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestGuardTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun clientOutsideTheLocalNetworkIsRefusedWithTheSecurityHeaders() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val settings = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "server.preferences_pb") }
        val store = PairingStore(SecureRandom(), Clock.systemUTC())
        val form = PairingTemplate("<form method=\"post\" action=\"/code\"></form>")
        val pages = PairingPages(mapOf("en" to LocaleBundle(form, form, form, ByteArray(0))))
        val pairing = PairingRequestData(store, { null }, PhoneGateways.EMPTY, pages)
        val loopback = InetAddress.getLoopbackAddress()
        // The guard's host string reads this var when invoke builds the routes, and it is assigned
        // from the running server once startServer returns.
        var port = 0
        val routes = object : Invokable {
            override fun invoke(routing: Any?): Any? {
                val guard = RequestGuard("localhost:$port", store, RateLimiter(), pages.contentSecurityPolicy,
                    object : Invokable {
                        // Gives the guard the client address as ktor's origin reports it for the
                        // call.
                        override fun invoke(call: Any?): Any? = (call as ApplicationCall).request.origin.remoteAddress
                    }, Responder(pairing))
                (routing as RoutingNode).intercept(ApplicationCallPipeline.Plugins) {
                    // When handleRequest returns false, finish() stops the pipeline, so the "/"
                    // handler never runs for a refused call.
                    if (!guard.handleRequest(call)) finish()
                }
                return routing.get("/") { contentEncodingCoroutine(0, pairing, this) }
            }
        }
        val controller = LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, store)
        // A null return from startServer fails the test here with a NullPointerException.
        val running = controller.startServer(loopback)!!
        port = running.port
        try {
            val connection = URL("http://localhost:$port/").openConnection() as HttpURLConnection
            // Reading responseCode sends the request; the headers below come from that same
            // refused response.
            assertEquals(403, connection.responseCode)
            assertEquals(pages.contentSecurityPolicy, connection.getHeaderField("Content-Security-Policy"))
            assertEquals("nosniff", connection.getHeaderField("X-Content-Type-Options"))
            assertEquals("no-store", connection.getHeaderField("Cache-Control"))
            assertEquals("no-referrer", connection.getHeaderField("Referrer-Policy"))
        } finally {
            running.server.stop()
            scope.cancel()
        }
    }
}
