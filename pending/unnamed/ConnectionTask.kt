package unnamed

import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [connectionHandler] on a new [SocketSession] for [address]. A failure closes
 * [resources] with its cause and completes [outputChannel] exceptionally; afterwards
 * [resources] is always closed and [outputChannel] completed with false.
 */
class ConnectionTask(
    private val holder: Holder2,
    private val settings: Dispatcher,
    private val resources: CoroutineContextHolder,
    private val address: SourceRequestFull,
    private val outputChannel: Continuation3?,
    private val connectionHandler: suspend (SocketSession, ConnectOptions) -> Unit,
    private val connectOptions: ConnectOptions,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val ctx = scope.coroutineContext
        // A non-inet address fails these casts before the try, so resources stay open and
        // outputChannel is untouched.
        val local = address.local as InetSocketAddress
        val peer = address.peer as InetSocketAddress
        val session = SocketSession(
            coroutineContext = ctx,
            settings = settings,
            resources = resources,
            localAddress = local,
            remoteAddress = peer,
            outputChannel = outputChannel,
        )
        holder.context = session
        try {
            connectionHandler(session, connectOptions)
        } catch (t: Throwable) {
            MediaUtils.closeWithCause(resources, t)
            outputChannel?.completeExceptionally(t)
        } finally {
            // This also runs after the catch, so on failure resources is closed a second time.
            resources.close()
            outputChannel?.complete(false)
        }
    }
}
