package unnamed

import io.ktor.server.application.Application
import io.ktor.server.routing.routing
import io.ktor.util.AttributeKey
import java.net.InetAddress

/**
 * The application module of one phone server on [address] and [port]: the run's [credentials] and
 * its host and version go into the application's attributes, and the controller's request handler installs the routes.
 */
class ServerModuleConfigurer(
    val address: InetAddress,
    val port: Int,
    val controller: LocalServerController,
    val credentials: ServerCredentials,
) : (Application) -> Unit {
    override fun invoke(application: Application) {
        application.attributes.put(CREDENTIALS, credentials)
        application.attributes.put(HOST, "${address.hostAddress}:$port")
        application.attributes.put(VERSION, controller.version)
        application.routing {
            controller.requestHandler.invoke(this)
        }
    }

    companion object {
        val CREDENTIALS: AttributeKey<ServerCredentials> = AttributeKey("ServerCredentials")

        /** The address and port the phone reaches this server on ("192.168.1.20:8123"). */
        val HOST: AttributeKey<String> = AttributeKey("ServerHost")

        /** The app version the phone's state reports. */
        val VERSION: AttributeKey<String> = AttributeKey("ServerVersion")
    }
}
