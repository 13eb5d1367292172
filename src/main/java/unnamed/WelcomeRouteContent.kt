package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import java.time.Clock
import kotlinx.coroutines.launch

/**
 * The Welcome route's content (CollectorPipeline registers it): on entering, a new pairing and the phone server in
 * pairing mode; the Welcome screen shows the server's address and the pairing's code, "new code" starts another
 * pairing, retry starts the server again and "set up on the TV" opens the add-source form (the route's
 * [PlaylistViewModel].openForm, DispatchAction3 kind 9): while the view model's form is open, the route shows the form
 * ([SourceFormContent]) in the Welcome screen's place.
 */
class WelcomeRouteContent(
    @JvmField val navController: NavController,
    @JvmField val input: RepositoryInput,
    @JvmField val selection: MutableState<Any?>,
    @JvmField val owner: LifecycleOwner,
    @JvmField val onBack: Supplier2<*>,
    @JvmField val showTrialDisclosure: Boolean,
) : ChannelSource {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) { Content(scope, entry as NavBackStackEntry) }
        return kotlin.Unit
    }

    @Composable
    private fun Content(receiver: Any?, entry: NavBackStackEntry) {
        val server by input.server.state.collectAsState()
        val pairing by input.pairingStore.state.collectAsState()
        val scope = rememberCoroutineScope()
        LaunchedEffect(Unit) {
            input.pairingStore.newPairing()
            input.server.start(ServerMode.PAIRING)
        }
        val retry = remember { Supplier2 { scope.launch { input.server.start(ServerMode.PAIRING) } } }
        val pl = CoroutineLauncher.rememberPlaylistViewModel(navController, entry, Composer.of(currentComposer))
        if (pl.uiState.collectAsState().value.isFormOpen) {
            key(true) { SourceFormContent(navController).invoke(receiver, entry, Composer.of(currentComposer), 0) }
        } else {
            val setupOnTv = remember(pl) { DispatchAction3(pl, 9.toByte()) }
            val newCode = remember { Supplier2 { input.pairingStore.newPairing() } }
            PairingScreen.welcomeScreen(
                pairingState(server, pairing, input.vpnDetected()), Clock.systemDefaultZone(), onBack, IdentityModifier.INSTANCE,
                retry, setupOnTv, newCode, true, 0, showTrialDisclosure, Composer.of(currentComposer), 0,
            )
        }
    }

    companion object {
        /**
         * What the Welcome screen shows: no network while the server has no usable address, the pairing (the
         * server's address, the code, and the address as the QR code a phone opens) while it runs, else loading.
         */
        @JvmStatic
        fun pairingState(server: ServerState, pairing: LiveChannelInfo?, vpnDetected: Boolean): PairingState = when {
            server is NoUsableAddress -> NoNetworkPairing.instance
            server is ServerRunning && pairing != null -> {
                val address = "http://${server.address.hostAddress}:${server.port}"
                ActivePairing(address, pairing.subtitle, PairingStatus.WAITING, vpnDetected, "$address/")
            }
            else -> LoadingPairing.instance
        }
    }
}
