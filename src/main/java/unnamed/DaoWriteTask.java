/*
 * Runs one batch write against the SQLiteConnection passed to invoke, and classId picks the write.
 * Kind 0 upserts each item through cacheLoader one at a time. Kinds 1, 2, 4, 5 and any other value
 * hand the whole list to one FavouriteStore query object's insert. Kind 3 updates watch_event rows
 * and returns how many changed; the other kinds return Unit.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import androidx.room.util.SQLiteConnectionUtil;

public final class DaoWriteTask implements Invokable {
    public final byte classId;
    public final FavouriteStore daos;
    public final ArrayList items;

    public DaoWriteTask(FavouriteStore daoSet, ArrayList items, byte b) {
        this.classId = b;
        this.daos = daoSet;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.classId;
        Unit unit = Unit.INSTANCE;
        ArrayList arrayList = this.items;
        FavouriteStore favouriteStore = this.daos;
        // Each case calls getClass on the connection, which throws NullPointerException on null
        // before any write.
        SQLiteConnection database2 = (SQLiteConnection) obj;
        switch (b) {
            case 0:
                database2.getClass();
                IdGenerator upsertAdapter = favouriteStore.cacheLoader;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    // Insert first; on an SQL error the second adapter writes the item instead.
                    upsertAdapter.upsert(database2, item);
                }
                return unit;
            case 1:
                database2.getClass();
                favouriteStore.channelQueries.insert(database2, arrayList);
                return unit;
            case 2:
                database2.getClass();
                favouriteStore.packageQueries.insert(database2, arrayList);
                return unit;
            case 3:
                database2.getClass();
                ValueMapper recordBinder = favouriteStore.transactionHelper;
                SQLiteStatement prepareStatement = database2.prepare("UPDATE OR ABORT `watch_event` SET `id` = ?,`channel_key` = ?,`started_at` = ?,`minutes` = ?,`source_fp` = ? WHERE `id` = ?");
                int i = 0;
                try {
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        // Null entries are skipped; every other item is bound and run, then reset
                        // so the next item can bind to the same prepared statement.
                        if (next != null) {
                            recordBinder.bind(prepareStatement, next);
                            prepareStatement.step();
                            prepareStatement.reset();
                            // The result is the sum of the values read after each step; for
                            // example, if getTotalChangedRows reports 1 after each of three items,
                            // invoke returns 3.
                            i += SQLiteConnectionUtil.getTotalChangedRows(database2);
                        }
                    }
                } catch (Throwable th) {
                    // On any failure the statement is closed with the error passed in, then the
                    // error is rethrown and no count is returned.
                    try {
                        throw th;
                    } finally {
                        AutoCloseableKt.closeFinally(prepareStatement, th);
                    }
                }
                // The success path closes the statement before returning the count boxed as an
                // Integer.
                AutoCloseableKt.closeFinally(prepareStatement, null);
                return Integer.valueOf(i);
            case 4:
                database2.getClass();
                favouriteStore.sourceQueries.insert(database2, arrayList);
                return unit;
            case 5:
                database2.getClass();
                favouriteStore.categoryQueries.insert(database2, arrayList);
                return unit;
            // Every classId outside 0 to 5 ends up here.
            default:
                database2.getClass();
                favouriteStore.settingsQueries.insert(database2, arrayList);
                return unit;
        }
    }
}
