package unnamed;

import androidx.room.RoomDatabase;

/** The country DAO (NorverioDatabase's countryDao): its queries run on {@code database}. */
public final class CountryDao {
    public final RoomDatabase database;

    public CountryDao(RoomDatabase database) {
        this.database = database;
    }
}
