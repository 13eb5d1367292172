package unnamed;

public final class TrackState {
    public final Database database;
    public final Guard guard;

    public TrackState(Database database) {
        this.database = database;
        this.guard = new Guard((byte) 8);
    }
}
