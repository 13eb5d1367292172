/*
 * Starts the local server controller on the loopback address while its saved port is held by
 * another socket. It checks that the controller binds a different port in the same range, saves
 * that port, answers HTTP on it and lets no failure reach the default uncaught handler. The
 * preferences store lives in a temporary folder on a supervised IO scope. The finally block
 * cancels that scope along with the server and the held socket.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import java.security.SecureRandom
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/**
 * The phone server starts on localhost: a taken saved port is passed over (its failed bind reaches no uncaught handler,
 * which on a device ends the app) and the bound one is saved.
 */
class LocalServerStartTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun takenSavedPortIsSkippedAndTheServerAnswersOnTheSavedNewPort() = runBlocking {
        val uncaught = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects every uncaught failure, and the previous handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, failure -> uncaught += failure }
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "server.preferences_pb") }
        val portStore = PortStore(store)
        val loopback = InetAddress.getLoopbackAddress()
        // Binds the first port in PORT_RANGE that is free here and keeps that socket open, so the
        // port stays taken all test long. Ports that fail to bind are skipped through runCatching.
        val taken = LocalServerController.PORT_RANGE.asSequence()
            .mapNotNull { port -> runCatching { ServerSocket(port, 1, loopback) }.getOrNull() }
            .first()
        portStore.saveLastPort(taken.localPort)
        val routes = object : Invokable {
            // A single route that answers "up" on / lets the test tell this server from anything
            // else on the port.
            override fun invoke(routing: Any?): Any? = (routing as Routing).get("/") { call.respondText("up") }
        }
        val controller = LocalServerController(
            { loopback }, portStore, scope, routes, store, PairingStore(SecureRandom(), Clock.systemUTC()),
        )

        val running = controller.startServer(loopback)!!
        try {
            assertNotEquals(taken.localPort, running.port)
            assertTrue(running.port in LocalServerController.PORT_RANGE)
            // The store now holds the newly bound port, not the taken one.
            assertEquals(running.port, portStore.preferences.lastPort.first())
            val connection = URL("http://127.0.0.1:${running.port}/").openConnection() as HttpURLConnection
            assertEquals(200, connection.responseCode)
            assertEquals("up", connection.inputStream.bufferedReader().readText())
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler)
            running.server.stop()
            taken.close()
            scope.cancel()
        }
    }
}
