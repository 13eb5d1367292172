package unnamed;

import androidx.room.RoomDatabase;

/** The series DAO (NorverioDatabase's seriesDao): its queries run on {@code database}. */
public final class PageCache {
    public final RoomDatabase database;

    public PageCache(RoomDatabase database) {
        this.database = database;
    }
}
