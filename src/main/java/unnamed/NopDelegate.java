/*
 * Room open delegate that forwards each RoomOpenDelegate callback to an overridable method of its
 * own, wrapping the SQLiteConnection with Database2.of. Each of those methods throws
 * IllegalStateException unless a subclass overrides it, so a subclass must override every one Room
 * will call for its database.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

public abstract class NopDelegate extends RoomOpenDelegate {
    public final int code;
    public final String label;
    public final String tag;

    /**
     * The same three values go to RoomOpenDelegate and are also kept in public fields.
     */
    public NopDelegate(int i, String str, String str2) {
        super(i, str, str2);
        this.code = i;
        this.label = str;
        this.tag = str2;
    }

    public void onPlay(Database2 database2) {
        // A null argument throws NullPointerException here, before the IllegalStateException.
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onPause(Database2 database2) {
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onStop(Database2 database2) {
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onSeek(Database2 database2) {
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onFinish(Database2 database2) {
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onError(Database2 database2) {
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * Must return a Flagged whose key is a String, since onValidateSchema casts it.
     */
    public Flagged onQuery(Database2 database2) {
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    // The served engine calls these; each hands the connection on to the callback above that
    // does the same work.
    @Override
    public final void onCreate(SQLiteConnection connection) {
        onPlay(Database2.of(connection));
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        onPause(Database2.of(connection));
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        onStop(Database2.of(connection));
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        onSeek(Database2.of(connection));
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // createAllTables maps to onFinish and dropAllTables maps to onError, so subclasses
        // override those names, not the Room ones.
        onFinish(Database2.of(connection));
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        onError(Database2.of(connection));
    }

    /** The result's key is the mismatch message and its flag says whether the schema is valid. */
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // A null result throws NullPointerException on field access, and a key that is not a
        // String throws ClassCastException.
        Flagged result = onQuery(Database2.of(connection));
        return new RoomOpenDelegate.ValidationResult(result.leveled, (String) result.key);
    }
}
