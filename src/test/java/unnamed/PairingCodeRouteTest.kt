/*
 * Starts LocalServerController on the loopback address with a single POST /code route that runs
 * handlePairingRedirect over a PairingStore holding session1 with code ABC234, then posts codes to
 * it over plain HTTP. One form template fills all three template slots of the single en bundle.
 * The test reads the store back after each post, so it checks both the HTTP answer and the
 * record's fields. The finally block stops the server and cancels the scope that also backs the
 * preference file.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import io.ktor.server.routing.Routing
import io.ktor.server.routing.post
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The phone's pairing form on the local server: a wrong code is refused, the TV's code pairs the phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PairingCodeRouteTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun wrongCodeIsRefusedAndTheRightCodeGetsTheCookie() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val settings = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "server.preferences_pb") }
        val store = PairingStore(SecureRandom(), Clock.systemUTC())
        synchronized(store.lock) { store.save(LiveChannel(0L, "session1", "ABC234")) }
        val form = PairingTemplate("<form method=\"post\" action=\"/code\"></form>")
        val pages = PairingPages(mapOf("en" to LocaleBundle(form, form, form, ByteArray(0))))
        val pairing = PairingRequestData(store, { null }, PhoneGateways.EMPTY, pages)
        val routes = object : Invokable {
            override fun invoke(routing: Any?): Any? =
                (routing as Routing).post("/code") { call.handlePairingRedirect(pairing) }
        }
        val loopback = InetAddress.getLoopbackAddress()
        val controller = LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, store)
        val running = controller.startServer(loopback)!!
        try {
            val wrong = postCode(running.port, "XYZ789")
            assertEquals(200, wrong.responseCode)
            assertNull(wrong.getHeaderField("Set-Cookie"))
            // A wrong code answers 200 without a cookie and raises the record's retryCount from 0
            // to 1.
            assertEquals(1, store.current()!!.retryCount)

            // abc-234 pairs although the stored code is ABC234, so the comparison ignores letter
            // case and the hyphen.
            val right = postCode(running.port, "abc-234")
            assertEquals(303, right.responseCode)
            assertEquals("/s/session1", right.getHeaderField("Location"))
            // The token is cut from the Set-Cookie header between norverio_phone= and the first
            // semicolon, where the cookie attributes begin; the store keeps the same token in the
            // record's errorMessage.
            val token = right.getHeaderField("Set-Cookie").substringAfter("norverio_phone=").substringBefore(';')
            assertTrue(PHONE_COOKIE_PATTERN.matches(token))
            assertEquals(token, store.current()!!.errorMessage)
        } finally {
            running.server.stop()
            scope.cancel()
        }
    }

    private fun postCode(port: Int, code: String): HttpURLConnection {
        val connection = URL("http://localhost:$port/code").openConnection() as HttpURLConnection
        // Redirects are not followed, so the 303 and its Location header stay readable; reading
        // responseCode sends the request before the connection is returned.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("code=$code".toByteArray()) }
        connection.responseCode
        return connection
    }
}
