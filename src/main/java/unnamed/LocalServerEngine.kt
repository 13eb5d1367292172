package unnamed

import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationEnvironment
import io.ktor.server.application.ServerConfig
import io.ktor.server.application.serverConfig
import io.ktor.server.cio.CIO
import io.ktor.server.cio.CIOApplicationEngine
import io.ktor.server.engine.ApplicationEnvironmentBuilder
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.applicationEnvironment
import io.ktor.server.engine.embeddedServer
import kotlinx.coroutines.CoroutineExceptionHandler

// The names LocalServerController calls the served Ktor server builders by.

/** An unstarted server on the served Ktor CIO engine, its connectors set by [configure]. */
fun createServer(
    config: ServerConfig,
    configure: CIOApplicationEngine.Configuration.() -> Unit,
): EmbeddedServer<CIOApplicationEngine, CIOApplicationEngine.Configuration> =
    embeddedServer(CIO, config, configure)

/**
 * The server configuration of [environment] with [module] as its one application module. A port that can't be bound
 * fails the server's start, which LocalServerController.startServer catches to try the next port; the server's
 * coroutines log their failures to [environment] instead of the thread's uncaught handler, which ends the app.
 */
fun buildServerConfig(environment: ApplicationEnvironment, module: Application.() -> Unit): ServerConfig =
    serverConfig(environment) {
        parentCoroutineContext = CoroutineExceptionHandler { _, cause -> environment.log.warn("Phone server", cause) }
        module(module)
    }

fun buildEnvironment(configure: ApplicationEnvironmentBuilder.() -> Unit): ApplicationEnvironment =
    applicationEnvironment(configure)
