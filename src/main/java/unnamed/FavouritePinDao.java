package unnamed;

import androidx.room.RoomDatabase;

/** The favourite-pin DAO (NorverioDatabase's favouritePinDao): its queries run on {@code database}. */
public final class FavouritePinDao {
    public final RoomDatabase database;

    public FavouritePinDao(RoomDatabase database) {
        this.database = database;
    }
}
