package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/** The watch_event insert: a row with no id gets the next one from the table's AUTOINCREMENT key. */
public final class WatchEventInsertAdapter extends EntityInsertAdapter<WatchEventEntity> {
    @Override
    protected final String createQuery() {
        return "INSERT OR ABORT INTO `watch_event` (`id`,`channel_key`,`started_at`,`minutes`,`source_fp`) VALUES (?,?,?,?,?)";
    }

    @Override
    protected final void bind(SQLiteStatement statement, WatchEventEntity event) {
        Long id = event.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }
        statement.bindText(2, event.getChannelKey());
        statement.bindLong(3, event.startedAt);
        statement.bindDouble(4, event.getMinutes());
        statement.bindBlob(5, event.data);
    }

    /** Inserts the event and returns the row id it was stored under. */
    public final long insertReturning(SQLiteConnection connection, WatchEventEntity event) {
        return insertAndReturnId(connection, event);
    }
}
