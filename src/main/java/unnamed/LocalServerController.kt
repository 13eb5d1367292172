/*
 * Runs one local server at a time: it binds a port on the current host address, advertises the
 * server and publishes its status as a state flow. Every public entry point takes the mutex first.
 * It then checks the address from addressProvider against addressFilter, and stops, restarts or
 * republishes the server based on the result. Together, mode and runningServer decide what each
 * path does. When mode is null, no path restarts the server, and a running server with a mode set
 * keeps being advertised.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import io.ktor.server.routing.Routing
import java.net.InetAddress as HostAddress
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class LocalServerController(
    val addressProvider: AddressProvider,
    val portStore: PortStore,
    val scope: CoroutineScope,
    requestHandler: Invokable,
    settingsRepository: DataStore<Preferences>,
    clientRegistry: PairingStore
) {

    /**
     * Only read or changed while mutex is held. It is null whenever no server is bound.
     */
    var runningServer: RunningServer? = null
    /**
     * Setting this to null marks the controller as switched off, so refresh, syncWithNetwork and
     * ensureAdvertising do nothing.
     */
    var mode: ServerMode? = null
    var monitorJob: Job? = null

    /**
     * When true, ensureAdvertising skips republishing.
     */
    @Volatile
    var advertisingPaused: Boolean = false

    val advertiser: ServiceAdvertiser = ServiceAdvertiser()
    val connectionTracker: ConnectionTracker = ConnectionTracker(1.toByte())
    val settings: DataStore<Preferences> = settingsRepository
    val requestHandler: Invokable = requestHandler
    val random: SecureRandom = SecureRandom()
    val addressFilter: AddressFilter = AddressFilter(26.toByte())
    val portRange: IntRange = PORT_RANGE
    val maxPortAttempts: Byte = 32
    val clientRegistry: PairingStore = clientRegistry
    val version: String = "1.3.0"
    val serverInfo: DefaultServerInfo = DefaultServerInfo(1, null, 1.toByte())
    /**
     * If the loader throws, Kotlin's lazy caches nothing, so the next startServer call retries
     * loading the credentials.
     */
    val serverCredentials: Lazy<ServerCredentials> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, CredentialsLoader(this, 3.toByte()))
    /**
     * Mutex is not reentrant, so code holding it must not call start, refresh or any other method
     * that locks it.
     */
    val mutex: Mutex = Mutex()
    val _state: MutableStateFlow<ServerState> = MutableStateFlow(ServerStopped)
    val state: StateFlow<ServerState> = _state.asStateFlow()

    init {
        advertiser.listener = AdvertiserListener(this, 29.toByte())
    }

    /**
     * Tries the last used port first, then up to [maxPortAttempts] shuffled ports of [portRange].
     * Returns null when the credentials cannot be loaded or no port could be bound.
     */
    suspend fun startServer(address: HostAddress): RunningServer? {
        // Cancellation is rethrown so that the caller is cancelled instead of seeing a null
        // result.
        val credentials = try {
            serverCredentials.value
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }

        val savedPort = portStore.preferences.lastPort.first()
        // A saved port outside portRange is ignored. For example, 8050 gives null, so all 32
        // attempts are random ports.
        val preferredPort = if (savedPort != null && savedPort in portRange) savedPort else null

        val otherPorts = portRange.filter { it != preferredPort }.toMutableList()
        Collections.shuffle(otherPorts, random)
        // The take counts the preferred port. A saved port of 8200 gives 8200 followed by 31
        // shuffled other ports, 32 in all.
        val candidates = (listOfNotNull(preferredPort) + otherPorts).take(maxPortAttempts.toInt())

        for (port in candidates) {
            val server = createServer(
                buildServerConfig(
                    buildEnvironment(EnvironmentConfigurer(9.toByte())),
                    ServerModuleConfigurer(address, port, this, credentials)
                ),
                ConnectorConfigurer(address, port)
            )
            try {
                server.start()
            } catch (e: Exception) {
                // A port that fails to start is released before the next one is tried
                withContext(NonCancellable) { server.stop() }
                // If the failure came from cancellation, this throws instead of trying the next
                // port.
                coroutineContext.ensureActive()
                continue
            }
            try {
                // The port is only written when it differs from the stored one.
                if (preferredPort == null || port != preferredPort) {
                    portStore.saveLastPort(port)
                }
            } catch (e: Throwable) {
                // If saving fails, the bound server is stopped and the error propagates, so no
                // server is left running untracked.
                withContext(NonCancellable) { server.stop() }
                throw e
            }
            return RunningServer(server, address, port)
        }
        return null
    }

    suspend fun refresh(): ServerState {
        val currentMode = mutex.withLock {
            // The lock is released before calling start, because start takes the same mutex.
            val currentMode = this.mode ?: return _state.value
            var address = addressProvider.currentAddress()
            if (address == null || !addressFilter.accepts(address)) {
                address = null
            }
            // If the address is unchanged, advertising and state are refreshed without rebinding.
            // A changed or missing address goes through start, which handles both cases.
            if (address != null && address == runningServer?.address) {
                return publish()
            }
            currentMode
        }
        return start(currentMode)
    }

    suspend fun syncWithNetwork(): ServerState = mutex.withLock {
        if (mode == null) {
            return _state.value
        }
        var address = addressProvider.currentAddress()
        if (address == null || !addressFilter.accepts(address)) {
            address = null
        }
        // Unlike refresh, an unchanged address returns the current state without republishing.
        if (address != null && address == runningServer?.address) {
            return _state.value
        }
        advertiser.stop()
        stopServer()
        if (address == null) {
            updateState(NoUsableAddress)
            return NoUsableAddress
        }
        val started = startServer(address)
        if (started == null) {
            updateState(ServerStartFailed)
            return ServerStartFailed
        }
        runningServer = started
        publish()
    }

    /**
     * Callers must hold mutex. The checks throw IllegalStateException if no server is bound or
     * mode is null.
     */
    fun publish(): ServerRunning {
        val server = checkNotNull(runningServer)
        val currentMode = checkNotNull(mode)
        advertiser.start()
        val job = monitorJob
        // The launched coroutine cannot run its check until the caller releases mutex. It performs
        // one check and then completes, so a finished job is replaced by a new one.
        if (job == null || !job.isActive) {
            monitorJob = scope.launch { ensureAdvertising() }
        }
        val running = ServerRunning(currentMode, server.address, server.port)
        updateState(running)
        return running
    }

    fun updateState(newState: ServerState) {
        _state.value = newState
    }

    suspend fun ensureAdvertising() {
        mutex.withLock {
            // The advertiser is only restarted from idle, and only while a server and mode are
            // still set.
            if (!advertisingPaused && mode != null && runningServer != null &&
                advertiser.status.flow.value == AdvertiserIdle
            ) {
                publish()
            }
        }
    }

    /**
     * Only the mode and published state change. The server keeps its address and port and is not
     * restarted.
     */
    suspend fun switchToManageMode(): ServerState = mutex.withLock {
        val server = runningServer ?: return _state.value
        if (mode == null) {
            return _state.value
        }
        mode = ServerMode.MANAGE
        val running = ServerRunning(ServerMode.MANAGE, server.address, server.port)
        updateState(running)
        running
    }

    suspend fun start(newMode: ServerMode): ServerState = mutex.withLock {
        // Mode is stored before the address check, so even after NoUsableAddress a later refresh
        // or syncWithNetwork can start the server.
        mode = newMode
        // Advertising stops here on every path. publish starts it again only when a server is
        // running.
        advertiser.stop()
        var address = addressProvider.currentAddress()
        if (address == null || !addressFilter.accepts(address)) {
            address = null
        }
        if (address == null) {
            stopServer()
            updateState(NoUsableAddress)
            return NoUsableAddress
        }
        val current = runningServer
        if (current != null && current.address == address) {
            return publish()
        }
        stopServer()
        val started = startServer(address)
        if (started == null) {
            updateState(ServerStartFailed)
            return ServerStartFailed
        }
        runningServer = started
        publish()
    }

    suspend fun stop(): ServerState = mutex.withLock {
        mode = null
        advertiser.stop()
        stopServer()
        updateState(ServerStopped)
        ServerStopped
    }

    /**
     * Unlike syncWithNetwork, a changed address clears mode, so the server stays off until start
     * is called again.
     */
    suspend fun stopIfAddressChanged(): ServerState = mutex.withLock {
        val server = runningServer ?: return _state.value
        var address = addressProvider.currentAddress()
        if (address == null || !addressFilter.accepts(address)) {
            address = null
        }
        if (address != null && address == server.address) {
            return _state.value
        }
        mode = null
        advertiser.stop()
        stopServer()
        updateState(ServerStopped)
        ServerStopped
    }

    suspend fun stopServer() {
        // The monitor is cancelled first so that it cannot republish a server that is being
        // stopped.
        monitorJob?.cancel(null)
        monitorJob = null
        val current = runningServer ?: return
        // NonCancellable lets the server stop fully even when the calling coroutine is cancelled.
        withContext(NonCancellable) { current.server.stop() }
        runningServer = null
    }

    companion object {
        /**
         * Both ends are included, giving 900 candidate ports.
         */
        val PORT_RANGE: IntRange = IntRange(8100, 8999)

        val DEFAULT_OPTION: OptionHolder = OptionHolder(OptionKind.T, 1.toByte())
    }
}
