package unnamed;

import androidx.room.RoomDatabase;

/** The programme DAO (NorverioDatabase's programmeDao): its queries run on {@code database}. */
public final class ProgrammeDao {
    public final RoomDatabase database;

    public ProgrammeDao(RoomDatabase database) {
        this.database = database;
    }
}
