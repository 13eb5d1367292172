package unnamed;

import androidx.room.RoomDatabase;

/** The channel-override DAO (NorverioDatabase's channelOverrideDao): its queries run on {@code database}. */
public final class CacheLookup {
    public final RoomDatabase database;

    public CacheLookup(RoomDatabase database) {
        this.database = database;
    }
}
