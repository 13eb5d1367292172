package unnamed;

import androidx.sqlite.SQLiteConnection;
import java.util.List;

/**
 * Inserts a list of rows through one of StreamDao's insert adapters: kind 3 the channel rows,
 * kind 0 the stream rows. Returns Unit.
 */
public final class BatchInsertTask implements Invokable {
    public final byte kind;
    public final StreamDao dao;
    public final List rows;

    public BatchInsertTask(StreamDao dao, List rows, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.rows = rows;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (kind) {
            case 3:
                // RoomEntityInserter kind 3: INSERT OR ABORT INTO channel.
                dao.streamQueries.insert((SQLiteConnection) connection, (Iterable) rows);
                return UnitValue.INSTANCE;
            default:
                // RoomEntityInserter kind 5: INSERT OR ABORT INTO stream.
                dao.channelAuxQueries.insert((SQLiteConnection) connection, (Iterable) rows);
                return UnitValue.INSTANCE;
        }
    }
}
