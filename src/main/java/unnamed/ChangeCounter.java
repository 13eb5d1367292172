package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;

/**
 * What the last statement on a connection did, read from the served Room utilities: the rows it
 * changed and the last inserted row id.
 */
public final class ChangeCounter {
    private ChangeCounter() {
    }

    public static int changes(SQLiteConnection connection) {
        return SQLiteConnectionUtil.getTotalChangedRows(connection);
    }

    public static int getChangedRows(SQLiteConnection connection) {
        return changes(connection);
    }

    public static int countChanges(SQLiteConnection connection) {
        return changes(connection);
    }

    public static int changedRows(SQLiteConnection connection) {
        return changes(connection);
    }

    public static int getChanges(SQLiteConnection connection) {
        return changes(connection);
    }

    public static int lastChangeCount(SQLiteConnection connection) {
        return changes(connection);
    }

    public static int countUpdated(SQLiteConnection connection) {
        return changes(connection);
    }

    public static long lastInsertedRowId(SQLiteConnection connection) {
        return SQLiteConnectionUtil.getLastInsertedRowId(connection);
    }
}
