package unnamed

import io.ktor.server.application.Application
import io.ktor.server.routing.routing
import io.ktor.util.AttributeKey
import java.net.InetAddress

/**
 * The application module of one phone server on [address] and [port]: the run's [credentials] go
 * into the application's attributes, and the controller's request handler installs the routes.
 */
class ServerModuleConfigurer(
    val address: InetAddress,
    val port: Int,
    val controller: LocalServerController,
    val credentials: ServerCredentials,
) : (Application) -> Unit {
    override fun invoke(application: Application) {
        application.attributes.put(CREDENTIALS, credentials)
        application.routing {
            controller.requestHandler.invoke(this)
        }
    }

    companion object {
        val CREDENTIALS: AttributeKey<ServerCredentials> = AttributeKey("ServerCredentials")
    }
}
