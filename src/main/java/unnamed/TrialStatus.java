package unnamed;

/** Where a sideloaded install's trial stands, as the unlock screen's subtitle reads it. */
public abstract class TrialStatus {
}
