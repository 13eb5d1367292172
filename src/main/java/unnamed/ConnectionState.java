package unnamed;

/**
 * The line-up's connection to the playing channel's stream: live, changing channel, reconnecting
 * (ReconnectingState, with its retry count), failed or idle. The player, guide preview and watching
 * overlay tell the states apart by type.
 */
public interface ConnectionState {
}
