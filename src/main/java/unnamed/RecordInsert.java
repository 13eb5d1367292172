/*
 * Packages one record insert as a function object that a caller later runs with an open SQLite
 * connection.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

/** Inserts one user category through its store's insert adapter (PlaybackRecordStore.saveRecord). */
public final class RecordInsert implements Invokable {
    public final byte kind;
    public final PlaybackRecordStore store;
    public final CacheEntry2 record;

    public RecordInsert(PlaybackRecordStore store, CacheEntry2 record, byte kind) {
        this.kind = kind;
        this.store = store;
        this.record = record;
    }

    @Override
    public final Object invoke(Object connection) {
        // The connection arrives untyped, so anything other than an SQLiteConnection fails this
        // cast with ClassCastException.
        store.getLock().insert((SQLiteConnection) connection, record);
        // The insert has no result to report, so Unit is returned.
        return UnitValue.INSTANCE;
    }
}
