package unnamed;

/**
 * The state of the connection to the provider shown while a playlist loads or plays, one class per state
 * (ReconnectingState carries its retry count); screens test it by type.
 */
public interface ConnectionState {
}
