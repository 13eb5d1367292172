package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * The default-network callback of a {@link NetworkStateMonitor}: it publishes the network's
 * validation status and VPN transport to the monitor's state flows, and hands each network's id to
 * the monitor so that it can count network changes. A lost network reads as NONE without VPN.
 *
 * Written from NetworkStateMonitor, its only caller; not compiled until the monitor is.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStateMonitor monitor;

    public NetworkStateCallback(NetworkStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        this.monitor.validationState.setValue(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ? ValidationState.VALIDATED : ValidationState.UNVALIDATED);
        this.monitor.vpnTransport.setValue(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
        this.monitor.onNetworkIdChanged(network.getNetworkHandle());
    }

    @Override
    public final void onLost(Network network) {
        this.monitor.validationState.setValue(ValidationState.NONE);
        this.monitor.vpnTransport.setValue(Boolean.FALSE);
    }
}
