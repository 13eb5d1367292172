package unnamed

import io.ktor.server.engine.ApplicationEnvironmentBuilder

/**
 * The environment LocalServerController builds for each phone server: the served Ktor defaults
 * (its class loader, configuration and log) are kept as they are.
 */
class EnvironmentConfigurer(val kind: Byte) : (ApplicationEnvironmentBuilder) -> Unit {
    override fun invoke(builder: ApplicationEnvironmentBuilder) {
    }
}
