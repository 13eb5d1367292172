package unnamed;

import androidx.room.RoomDatabase;

/** The favourite DAO (NorverioDatabase's favouriteDao): its queries run on {@code database}. */
public final class CatalogSession {
    public final RoomDatabase database;

    public CatalogSession(RoomDatabase database) {
        this.database = database;
    }
}
