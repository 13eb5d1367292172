package unnamed

import java.net.InetAddress

/** What LocalServerController publishes about the phone server. */
sealed interface ServerState

/** No server runs (never started, or stopped). */
object ServerStopped : ServerState

/** A mode is set but the device has no address a phone could reach. */
object NoUsableAddress : ServerState

/** A mode is set but no port of the range could be bound, or the credentials could not be loaded. */
object ServerStartFailed : ServerState

/** The server answers on [address]:[port] in [mode]. */
data class ServerRunning(
    val mode: ServerMode,
    val address: InetAddress,
    val port: Int,
) : ServerState
