/*
 * Runs four database operations on one RoomDatabase. Each method wraps its arguments in a command
 * object, whose byte picks the operation, and hands it to Coroutines. Three methods suspend
 * through performSuspending with the caller's continuation; listItems uses performBlocking and
 * returns the result directly as a List.
 */
package unnamed;

import androidx.room.RoomDatabase;
import java.util.List;

public final class DbQueryRunner {
    public final RoomDatabase database;
    public final IdGenerator codec;

    public DbQueryRunner(RoomDatabase database) {
        this.database = database;
        this.codec = new IdGenerator(new Guard((byte) 0), new ValueMapper((byte) 5));
    }

    public final Object fetchItem(Continuation3 continuation, String bookId, byte[] travelRequestId) {
        ChannelQueryExecutor command = new ChannelQueryExecutor(travelRequestId, bookId, (byte) 15);
        return Coroutines.performSuspending(continuation, this.database, true, false, command);
    }

    public final Object saveItem(byte[] travelRequestId, String bookingReferenceId, String departureDay, String version, Continuation3 continuation) {
        UserMoveQuery command = new UserMoveQuery(travelRequestId, bookingReferenceId, departureDay, version, (byte) 0);
        return Coroutines.performSuspending(continuation, this.database, true, false, command);
    }

    public final List listItems(String tripSearchRequestJson, byte[] version) {
        // Only listItems null-checks its arguments, so a null here fails before the database is
        // touched.
        version.getClass();
        tripSearchRequestJson.getClass();

        ChannelQueryExecutor command = new ChannelQueryExecutor(version, tripSearchRequestJson, (byte) 14);
        return (List) Coroutines.performBlocking(this.database, true, false, command);
    }

    /**
     * Takes its continuation last, unlike fetchItem, which takes it first.
     */
    public final Object updateItem(byte[] travelUpdateRequestId, String departureDay, String travelRequestJson, SuspendLambda2 continuation) {
        StoreQueryFunction command = new StoreQueryFunction(travelUpdateRequestId, departureDay, travelRequestJson, (byte) 5);
        return Coroutines.performSuspending(continuation, this.database, true, false, command);
    }
}
