package unnamed;

/** What the entitlement gate asks for: unlocking the app or starting the trial. */
public enum AccessAction {
    UNLOCK,
    TRIAL_START
}
