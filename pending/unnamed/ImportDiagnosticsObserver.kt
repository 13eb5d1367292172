package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

/**
 * The import diagnostics (NetworkEventLogger's ImportDiagnostics): the last five import outcome
 * lines ([history]), written with the network's state ([connectivity]) and the source's host
 * ([resolver]). NorveRioApplication launches [collect] once ([started]) on a scope over [flow]; each
 * import event goes through NetworkEventLogger kind 5.
 */
class ImportDiagnosticsObserver(
    @JvmField val history: ImportHistory,
    @JvmField val connectivity: ConnectivityChecker,
    @JvmField val resolver: HostResolver,
    private val events: Flow<NetworkEvent>,
    @JvmField val flow: CoroutineContext,
) {
    @JvmField val started = AtomicBoolean(false)

    suspend fun collect() {
        val logger = NetworkEventLogger(this, 5.toByte())
        events.collect { event -> logger.invoke(event) }
    }
}
