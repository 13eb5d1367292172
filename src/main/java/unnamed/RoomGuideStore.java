package unnamed;

import app.norverio.core.data.db.NorverioDatabase;
import java.io.IOException;

/**
 * The guide load's programme store (the batch sink): each {@link GuideBatch} goes to the database through
 * TaskCallable's guide case, which applies it only to the active source ({@link #sync}; without one, the first
 * source). Its body was lost; it is written from TaskCallable's reads.
 */
public final class RoomGuideStore implements CacheWriter {
    public final NorverioDatabase database;
    public final SyncRepository sync;

    public RoomGuideStore(NorverioDatabase database, SyncRepository sync) {
        this.database = database;
        this.sync = sync;
    }

    /** Stores the batch; false when it is not the active source's and nothing was stored. */
    public final boolean store(GuideBatch batch) throws IOException {
        return (Boolean) new TaskCallable(this, batch, (byte) 2).call();
    }

    @Override
    public final void write(GuideBatch batch) {
        try {
            store(batch);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
