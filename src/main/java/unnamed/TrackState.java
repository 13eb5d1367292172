/*
 * Pairs a Room database with a Guard built with kind 8.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class TrackState {
    public final RoomDatabase database;
    public final Guard guard;

    public TrackState(RoomDatabase database) {
        this.database = database;
        this.guard = new Guard((byte) 8);
    }
}
