package unnamed;

/**
 * The line-up's connection to the playing channel's stream: live, changing channel (ChangingState),
 * reconnecting (ReconnectingState, with its retry count), failed (StreamFailed) or idle (IdlePhase);
 * it is the phase of {@link LineUpConfig}. The player, guide preview and watching overlay tell the
 * states apart by type.
 */
public interface ConnectionState {
}
