package unnamed;

import androidx.room.RoomDatabase;

/**
 * The episode DAO (NorverioDatabase's episodeDao): its queries run on {@code database}, and
 * {@code queries} writes a series_detail row, replacing the one with the same key.
 */
public final class PageDao {
    public final RoomDatabase database;
    public final RoomEntityInserter queries;

    public PageDao(RoomDatabase database) {
        this.database = database;
        this.queries = new RoomEntityInserter((byte) 27);
    }
}
