package unnamed;

import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.SQLiteConnection;

/**
 * A database connection as the queries see it: each statement it prepares hands on to the served
 * SQLiteConnection. {@link #supportDatabase} is the support database under a connection that
 * wraps one, else null.
 */
public final class Database2 implements SQLiteConnection {
    public final SQLiteConnection connection;
    public final Database3 supportDatabase;

    public Database2(SQLiteConnection connection) {
        this.connection = connection;
        this.supportDatabase = connection instanceof SupportSQLiteConnection
                ? new Database3(((SupportSQLiteConnection) connection).getDb())
                : null;
    }

    /** The connection itself when it is already a Database2, else a new one over it. */
    public static Database2 of(SQLiteConnection connection) {
        return connection instanceof Database2 ? (Database2) connection : new Database2(connection);
    }

    @Override
    public Cursor2 prepare(String sql) {
        return new Cursor2(connection.prepare(sql));
    }

    public Cursor2 compileStatement(String sql) {
        return prepare(sql);
    }

    public Cursor2 query(String sql) {
        return prepare(sql);
    }

    @Override
    public void close() {
        connection.close();
    }
}
