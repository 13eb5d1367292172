package unnamed

import io.ktor.server.engine.EmbeddedServer
import java.net.InetAddress

/** A started Ktor server and the address and port it is bound to. */
class RunningServer(
    val server: EmbeddedServer<*, *>,
    val address: InetAddress,
    val port: Int,
)
