package unnamed

import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The graph's trial request (TrialRegistrar state 2 under the trial verifier's TrialApi) against a trial server on
 * this machine: a refusal comes back as its status, and a redirect is followed only within the address rule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrialRequestTest {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val api = (AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0)).trialVerifier.get() as TrialVerifier).api
    private val bodies = ArrayList<String>()

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty(OutsideHosts.PORT_PROPERTY)
    }

    private fun serve(answer: (String) -> Pair<Int, String?>) {
        server.createContext("/") { exchange ->
            bodies += exchange.requestBody.readBytes().decodeToString()
            val (status, location) = answer(exchange.requestURI.path)
            if (location != null) exchange.responseHeaders.add("Location", location)
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        System.setProperty(OutsideHosts.PORT_PROPERTY, server.address.port.toString())
    }

    @Test
    fun refusalComesBackAsItsStatus() {
        serve { 400 to null }
        assertEquals(HttpError(400), runBlocking { api.post("{\"v\":1}") })
        assertEquals(listOf("{\"v\":1}"), bodies)
    }

    @Test
    fun redirectsStayWithinTheRule() {
        // Two redirects on the same origin are followed with the same POST; a third is refused.
        serve { path -> 307 to "$path/again" }
        assertEquals(Failure("redirects"), runBlocking { api.post("{}") })
        assertEquals(listOf("{}", "{}", "{}"), bodies)
        server.removeContext("/")
        bodies.clear()
        // A redirect to a host outside the rule is not followed.
        server.createContext("/") { exchange ->
            bodies += exchange.requestBody.readBytes().decodeToString()
            exchange.responseHeaders.add("Location", "http://elsewhere.example/api/trial")
            exchange.sendResponseHeaders(308, -1)
            exchange.close()
        }
        assertEquals(Failure("redirect"), runBlocking { api.post("{}") })
        assertEquals(1, bodies.size)
    }
}
