package unnamed;

/** The pairing state while the server starts and no code is on show yet. */
public final class LoadingPairing implements PairingState {
    public static final LoadingPairing instance = new LoadingPairing();

    private LoadingPairing() {
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
