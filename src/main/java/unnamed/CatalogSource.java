package unnamed;

import androidx.room.RoomDatabase;

/** The channel DAO (NorverioDatabase's channelDao): its queries run on {@code db}. */
public final class CatalogSource {
    public final RoomDatabase db;

    public CatalogSource(RoomDatabase db) {
        this.db = db;
    }
}
