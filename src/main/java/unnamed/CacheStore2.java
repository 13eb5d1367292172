package unnamed;

import androidx.room.RoomDatabase;

/** The stream DAO (NorverioDatabase's streamDao): its queries run on {@code database}. */
public final class CacheStore2 {
    public final RoomDatabase database;

    public CacheStore2(RoomDatabase database) {
        this.database = database;
    }
}
