/*
 * A Room migration whose two Room entry points wrap the given database or connection and pass it
 * down. The connection path goes through migrateConnection, which takes the wrapped support
 * database and calls migrateSupportDatabase. The base migrateSupportDatabase throws
 * MigrationException, so a subclass that overrides neither step fails on both paths. An
 * IOException from either step comes out as UncheckedIOException.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Objects;

public abstract class Migration extends androidx.room.migration.Migration {
    public final byte endVersion;
    public final byte startVersion;

    public Migration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
        // Room's own version numbers are kept by super; these byte copies are truncated, so a
        // version of 300 would be stored as 44.
        this.startVersion = (byte)startVersion;
        this.endVersion = (byte)endVersion;
    }

    public void migrateSupportDatabase(Database3 db) throws IOException {
        Objects.requireNonNull(db);

        throw new MigrationException("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the " + "migrate(SupportSQLiteDatabase) function.");
    }

    public void migrateConnection(Database2 db) throws IOException {
        Objects.requireNonNull(db);
        if (!(db instanceof Database2)) {
            throw new MigrationException("Migration functionality with a provided SQLiteDriver requires overriding the " + "migrate(SQLiteConnection) function.");
        }
        // The support database held by the connection wrapper is handed on to the support-database
        // step.
        Database3 supportDatabase = db.supportDatabase;

        migrateSupportDatabase(supportDatabase);
    }

    // The served engine calls these two; each hands on to the step above.
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        try {
            migrateSupportDatabase(new Database3(db));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
        try {
            migrateConnection(Database2.of(connection));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
