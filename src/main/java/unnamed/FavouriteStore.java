/*
 * Holds a Room database and a set of query helpers that are built once for each store, and issues
 * channel queries as suspend calls. Each public method packs its SQL or payload into a task
 * object. It hands that task, with the caller's continuation, to Coroutines.runWithDatabase on the
 * same database and returns what that call returns, in the usual compiled suspend form.
 */
package unnamed;

import androidx.room.RoomDatabase;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Channel data access; every query runs through runWithDatabase on the given database.
 */
public final class FavouriteStore {
    public final Backoff lock = new Backoff();
    public final RoomDatabase database;
    public final RoomEntityInserter channelQueries;
    public final RoomEntityInserter categoryQueries;
    public final RoomEntityInserter sourceQueries;
    public final RoomEntityInserter packageQueries;
    public final RoomEntityInserter settingsQueries;
    public final ValueMapper transactionHelper;
    public final IdGenerator cacheLoader;
    public final WatchEventInsertAdapter watchEventAdapter;

    /**
     * Every helper is created here from its byte kind alone, so the store needs only the database
     * to be ready.
     */
    public FavouriteStore(RoomDatabase database) {
        this.database = database;
        this.channelQueries = new RoomEntityInserter((byte) 15);
        this.categoryQueries = new RoomEntityInserter((byte) 16);
        this.sourceQueries = new RoomEntityInserter((byte) 17);
        this.packageQueries = new RoomEntityInserter((byte) 18);
        this.settingsQueries = new RoomEntityInserter((byte) 19);
        this.transactionHelper = new ValueMapper((byte) 2);
        this.cacheLoader = new IdGenerator(new RoomEntityInserter((byte) 20), new ValueMapper((byte) 3));
        this.watchEventAdapter = new WatchEventInsertAdapter();
    }

    public final Object queryChannelsByCategories(List list, long sourceId, Continuation state) {
        // The IN clause is built from the list's size, and sourceId binds the first placeholder.
        String sql = StringHelpers.appendListSize(list,
                StringHelpers.newBuilderWith("SELECT `key` AS channel_key, category_id FROM channel WHERE source_id = ? AND category_id IN ("),
                ")");
        // The task carries both the SQL and the values to bind, so binding happens inside the
        // database call; a three-item list needs four bound values, with sourceId first.
        QueryTask queryTask = new QueryTask(sql, sourceId, list, (byte) 8);
        return Coroutines.runWithDatabase(state, this.database, true, false, queryTask);
    }

    public final Object upsertBytes(byte[] bytes, Continuation state) {
        SourceScopedDao sourceScopedDao = new SourceScopedDao(bytes, (byte) 9);
        return Coroutines.runWithDatabase(state, this.database, true, false, sourceScopedDao);
    }
}
