package unnamed;

/** The diagnostics network type from the active network's transports. */
public final class NetworkTypeResolver {

    private NetworkTypeResolver() {
    }

    /**
     * The type (wifi before ethernet, else other) paired with whether the network is validated.
     */
    public static Pair3 networkState(boolean wifi, boolean ethernet, boolean validated) {
        NetworkType type = wifi ? NetworkType.WIFI : ethernet ? NetworkType.ETHERNET : NetworkType.OTHER;
        return new Pair3(type, validated);
    }
}
