package unnamed;

/** What the watching screen's label says about the stream instead of the channel's position. */
public enum ConnectionStatus {
    CONNECTING,
    RECONNECTING,
    STOPPED
}
