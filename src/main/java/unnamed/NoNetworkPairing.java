package unnamed;

/** The pairing state when the device has no address a phone could reach. */
public final class NoNetworkPairing implements PairingState {
    public static final NoNetworkPairing instance = new NoNetworkPairing();

    private NoNetworkPairing() {
    }

    @Override
    public String toString() {
        return "NoNetwork";
    }
}
