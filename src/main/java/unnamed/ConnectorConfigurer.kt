package unnamed

import io.ktor.server.cio.CIOApplicationEngine
import io.ktor.server.engine.connector
import java.net.InetAddress

/** Gives the server one HTTP connector on [address] and [port]. */
class ConnectorConfigurer(
    val address: InetAddress,
    val port: Int,
) : (CIOApplicationEngine.Configuration) -> Unit {
    override fun invoke(configuration: CIOApplicationEngine.Configuration) {
        configuration.connector {
            host = address.hostAddress
            port = this@ConnectorConfigurer.port
        }
    }
}
