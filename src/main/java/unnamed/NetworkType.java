package unnamed;

/** The transport of the active network as diagnostics report it. */
public enum NetworkType {
    WIFI,
    ETHERNET,
    OTHER
}
