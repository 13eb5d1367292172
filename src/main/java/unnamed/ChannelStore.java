package unnamed;

import androidx.room.RoomDatabase;

/** The hidden-films DAO (NorverioDatabase's vodHiddenDao): its queries run on {@code database}. */
public final class ChannelStore {
    public final RoomDatabase database;
    public final VodStateInsertAdapter channelAdapter;

    public ChannelStore(RoomDatabase database) {
        this.database = database;
        this.channelAdapter = new VodStateInsertAdapter((byte) 0);
    }
}
