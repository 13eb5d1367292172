/*
 * Runs a server's accept loop as a suspend function on a caller's scope: it opens a channel from
 * the config through block, reports it to listener, then accepts connections one after another and
 * launches a handler coroutine for each in a request scope. That scope combines the caller's
 * context, the given CompletableJob and an exception handler. Accept failures are retried after
 * 100 ms while the server is open. Once the server is closed, the loop ends and the caller's
 * context is cancelled. On exit, the server is closed and the job is completed and joined before
 * awaitShutdown runs.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.channels.ClosedChannelException
import kotlin.time.Duration.Companion.milliseconds
import io.ktor.server.cio.backend.ServerIncomingConnection
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AcceptLoop(
    private val block: suspend (ServerConfig) -> Closeable,
    private val source: ServerConfig,
    private val listener: ScopeHolder,
    private val context: CompletableJob,
    private val timeoutMillis: Long,
    private val callback: ChannelSyncJob,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        block(source).use { opened ->
            val server = opened as NonBlockingServerChannel
            listener.onServerOpened(server)
            // Uses the caller's exception handler when its context has one, otherwise a handler
            // that logs through ServerSupport.logger.
            val handler = scope.coroutineContext[CoroutineExceptionHandler]
                ?: LoggingExceptionHandler(ServerSupport.logger)
            // Adding context makes the CompletableJob the parent of every launched handler, so the
            // join in the finally block waits for all of them.
            val requestScope = CoroutineScope(
                scope.coroutineContext + context + handler + CoroutineName("request")
            )
            try {
                while (true) {
                    val socket = try {
                        // Take a pending connection right away; suspend only when none is waiting.
                        val channel = server.serverChannel.accept()
                        if (channel != null) {
                            server.wrapAccepted(channel)
                        } else {
                            server.acceptConnection()
                        }
                    } catch (e: IOException) {
                        // An IOException while the server is closed ends the loop and cancels the
                        // caller's context. Any other IOException counts as transient and is
                        // retried.
                        if (server.state.isClosed()) {
                            ServerSupport.logger.debug("Server socket closed", e)
                            scope.coroutineContext.cancel()
                            break
                        }
                        val logger = ServerSupport.logger
                        if (logger.isDebugEnabled()) {
                            logger.debug("Failed to accept connection; retry in 100 ms", e)
                        }
                        delay(100.milliseconds)
                        continue
                    }

                    // Each connection gets two fresh ValueHolder flags starting at false, attached
                    // to its reader and writer before they go into ServerIncomingConnection.
                    val readObservable = ValueHolder(false)
                    socket.attachReader(readObservable)
                    val writeObservable = ValueHolder(false)
                    socket.attachWriter(writeObservable)

                    // A socket address that is not an InetSocketAddress becomes null rather than
                    // failing the cast.
                    val local = socket.localEndpoint().socketAddress() as? InetSocketAddress
                    val remote = socket.remoteEndpoint().socketAddress() as? InetSocketAddress

                    val log = ServerIncomingConnection(readObservable, writeObservable, local, remote)

                    // When a handler's job finishes, whether normally, by failure or by
                    // cancellation, ConnectionCloser is invoked with this socket.
                    requestScope.launch(
                        Dispatchers.Default,
                        block = ConnectionHandler(timeoutMillis, log, callback, null),
                    ).invokeOnCompletion(ConnectionCloser(socket, 8))
                }
            } catch (e: ClosedChannelException) {
                // The inner catch already handles IOException from accepting, so this is reached
                // only when a ClosedChannelException escapes from the code outside it, such as
                // socket setup.
                ServerSupport.logger.debug("Server socket closed", e)
                scope.coroutineContext.cancel()
            } finally {
                // Closing first stops new connections. Completing the job lets it finish once its
                // children do, and join suspends until then.
                server.close()
                context.complete()
                context.join()
                awaitShutdown(server)
            }
        }
    }
}
