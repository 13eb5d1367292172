package unnamed;

import androidx.room.RoomDatabase;

/** The vod-track-pick DAO (NorverioDatabase's vodTrackPickDao): its queries run on {@code db}. */
public final class GenreDao {
    public final RoomDatabase db;
    public final VodStateInsertAdapter trackPickAdapter;

    public GenreDao(RoomDatabase db) {
        this.db = db;
        this.trackPickAdapter = new VodStateInsertAdapter((byte) 1);
    }
}
