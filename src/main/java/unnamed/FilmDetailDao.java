package unnamed;

import androidx.room.RoomDatabase;

/** The film-detail DAO (NorverioDatabase's filmDetailDao): its queries run on {@code database}. */
public final class FilmDetailDao {
    public final RoomDatabase database;

    public FilmDetailDao(RoomDatabase database) {
        this.database = database;
    }
}
