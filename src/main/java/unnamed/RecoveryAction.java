package unnamed;

/** What the player does after a failure it reports. */
public enum RecoveryAction {
    NONE
}
