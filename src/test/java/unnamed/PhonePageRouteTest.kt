/*
 * Starts a local server whose only route, /s/{token}, is served by contentEncodingCoroutine from a
 * pairing whose English bundle holds one small HTML page and that page's gzip bytes. The page is
 * fetched twice over HttpURLConnection with different Accept-Encoding headers. Both answers must
 * be 200 and text/html, and both must yield the page's exact bytes, after decompressing the gzip
 * one. The server and its coroutine scope are stopped in a finally block.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.security.SecureRandom
import java.time.Clock
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** The phone's session page: sent gzipped only to a phone that accepts gzip, as HTML either way. */
class PhonePageRouteTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun sessionPageIsGzippedOnlyWhenAccepted() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val settings = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "server.preferences_pb") }
        val store = PairingStore(SecureRandom(), Clock.systemUTC())
        val page = PairingTemplate("<!doctype html><html><body><main id=\"app\"></main></body></html>")
        // The gzip form is built ahead of time and given to LocaleBundle next to three references
        // to the plain page.
        val packed = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(page.bytes) } }.toByteArray()
        val pages = PairingPages(mapOf("en" to LocaleBundle(page, page, page, packed)))
        // The pairing gets empty gateways; only its page bundle takes part here.
        val pairing = PairingRequestData(store, { null }, PhoneGateways.EMPTY, pages)
        val routes = object : Invokable {
            override fun invoke(routing: Any?): Any? =
                (routing as Routing).get("/s/{token}") { contentEncodingCoroutine(1, pairing, this) }
        }
        val loopback = InetAddress.getLoopbackAddress()
        val controller = LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, store)
        val running = controller.startServer(loopback)!!
        try {
            // "gzip, deflate" lists gzip, so the answer must carry Content-Encoding: gzip and
            // inflate back to the page's bytes.
            val zipped = get(running.port, "gzip, deflate")
            assertEquals("gzip", zipped.getHeaderField("Content-Encoding"))
            assertTrue(zipped.contentType.startsWith("text/html"))
            assertArrayEquals(page.bytes, GZIPInputStream(zipped.inputStream).readBytes())

            // "identity" asks for no encoding, so the header must be absent and the body must be
            // the raw page.
            val plain = get(running.port, "identity")
            assertNull(plain.getHeaderField("Content-Encoding"))
            assertTrue(plain.contentType.startsWith("text/html"))
            assertArrayEquals(page.bytes, plain.inputStream.readBytes())
        } finally {
            running.server.stop()
            scope.cancel()
        }
    }

    /**
     * Asserts 200 before returning, and reading the response code makes the connection send the
     * request. Callers then read the headers and body from the same connection.
     */
    private fun get(port: Int, acceptEncoding: String): HttpURLConnection {
        val connection = URL("http://localhost:$port/s/session1").openConnection() as HttpURLConnection
        connection.setRequestProperty("Accept-Encoding", acceptEncoding)
        assertEquals(200, connection.responseCode)
        return connection
    }
}
