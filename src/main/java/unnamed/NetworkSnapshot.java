package unnamed;

import java.net.InetAddress;
import java.util.List;

/** One network the device has, as DeviceInfoProvider lists them: its transports and its addresses. */
public final class NetworkSnapshot {
    /** The system's active (default) network. */
    public final boolean isActive;
    public final boolean isWifi;
    public final boolean isEthernet;
    public final boolean isVpn;
    /** The link's addresses. */
    public final List<InetAddress> addresses;

    public NetworkSnapshot(boolean isActive, boolean isWifi, boolean isEthernet, boolean isVpn, List<InetAddress> addresses) {
        this.isActive = isActive;
        this.isWifi = isWifi;
        this.isEthernet = isEthernet;
        this.isVpn = isVpn;
        this.addresses = addresses;
    }
}
