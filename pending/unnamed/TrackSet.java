package unnamed;

/**
 * Plain holder for two suspend functions and an action. No field is checked for null.
 */
public final class TrackSet {

    public final SuspendFunction1 primary;
    public final SuspendFunction1 secondary;
    public final Action tertiary;

    public TrackSet(SuspendFunction1 primary, SuspendFunction1 secondary, Action tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
