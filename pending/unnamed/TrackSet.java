package unnamed;

/**
 * Plain holder for two suspend functions and an action. No field is checked for null.
 */
public final class TrackSet {

    public final Invokable primary;
    public final Invokable secondary;
    public final Supplier2 tertiary;

    public TrackSet(Invokable primary, Invokable secondary, Supplier2 tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
