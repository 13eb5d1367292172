package unnamed;

/** What {@link ContentGate#stateFlow} publishes: whether films and whether series are held by an import. */
public final class ChangeState {
    public final boolean filmBlocked;
    public final boolean seriesBlocked;

    public ChangeState(boolean filmBlocked, boolean seriesBlocked) {
        this.filmBlocked = filmBlocked;
        this.seriesBlocked = seriesBlocked;
    }
}
