/*
 * Handles a SQLite corruption report by logging it and deleting the affected database files, first
 * closing the database if it is still open.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;

public final class SqliteCorruptionHandler implements DatabaseErrorHandler {
    public final FileDeleter deleter;
    public final ProviderHolder holder;

    public SqliteCorruptionHandler(FileDeleter deleter, ProviderHolder holder) {
        this.deleter = deleter;
        this.holder = holder;
    }

    @Override
    public final void onCorruption(SQLiteDatabase database) {
        ProviderHolder holder = this.holder;
        Database3 wrapper = (Database3) holder.wrapper;
        // The holder caches one wrapper, which is replaced when it is missing or wraps a different
        // database object.
        if (wrapper == null || !wrapper.database.equals(database)) {
            wrapper = new Database3(database);
            holder.wrapper = wrapper;
        }
        SQLiteDatabase db = wrapper.database;
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + db.getPath());
        // For a database that is already closed, only its main file path is deleted.
        if (!db.isOpen()) {
            String path = db.getPath();
            if (path != null) {
                FileDeleter.deleteDatabaseFile(path);
                return;
            }
            return;
        }
        Iterable<Pair<String, String>> attachedDbs = null;
        try {
            try {
                // The attachment list is read before closing. If reading fails, the list stays
                // null and only the main file is deleted afterwards.
                attachedDbs = db.getAttachedDbs();
            } catch (SQLiteException ignored) {
            }
            try {
                wrapper.close();
            } catch (IOException ignored) {
            }
        } finally {
            // The files are deleted only after the database has been closed
            if (attachedDbs != null) {
                for (Pair<String, String> pair : attachedDbs) {
                    // Android returns name and path pairs here, including the main database, so
                    // second holds each file's path.
                    FileDeleter.deleteDatabaseFile(pair.second);
                }
            } else {
                String path2 = db.getPath();
                if (path2 != null) {
                    FileDeleter.deleteDatabaseFile(path2);
                }
            }
        }
    }
}
