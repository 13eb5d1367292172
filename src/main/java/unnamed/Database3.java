/*
 * Presents a support database to the app's code, built over either a platform SQLiteDatabase or an
 * existing SupportSQLiteDatabase. Every interface method forwards to the delegate unchanged,
 * except compileStatement, which wraps the returned statement. The four alias methods at the end
 * route to the same delegate calls as execSQL and query. Database2 builds one from the support
 * database under a SupportSQLiteConnection, and that path leaves the platform field null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import java.io.IOException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * A support database as the app's code sees it: every call hands on to the served
 * SupportSQLiteDatabase, and {@link #database} is the platform database under it when known.
 */
public final class Database3 implements SupportSQLiteDatabase {
    /**
     * Set only by the platform constructor; it is null when built over a support database, so any
     * caller that needs the platform object must check it first.
     */
    public final SQLiteDatabase database;
    /**
     * Receives every call; it is fixed at construction and never replaced.
     */
    public final SupportSQLiteDatabase delegate;

    /** SQLiteDatabase's hidden getThreadSession, looked up once (null where the platform lacks it). */
    public static final Lazy threadSessionMethod = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CompositionLocalDefaults((byte) 14));

    /**
     * Wraps the platform database in FrameworkSQLiteDatabase, so both fields address the same
     * underlying database.
     */
    public Database3(SQLiteDatabase database) {
        this.database = database;
        this.delegate = new FrameworkSQLiteDatabase(database);
    }

    /**
     * Used when only the support layer is known, for example a Room connection's database; the
     * platform object cannot be recovered here, so it stays null.
     */
    public Database3(SupportSQLiteDatabase delegate) {
        this.database = null;
        this.delegate = delegate;
    }

    /**
     * Closing the delegate also closes the platform database under the framework wrapper in the
     * first constructor's case, so the platform field must not be used afterwards.
     */
    @Override
    public void close() throws IOException {
        delegate.close();
    }

    /**
     * The only forwarded call whose result is wrapped, so compiled statements reach callers as
     * SQLiteStatementWrapper; cursors from query come back as the delegate returns them.
     */
    @Override
    public SQLiteStatementWrapper compileStatement(java.lang.String p0) {
        return new SQLiteStatementWrapper(delegate.compileStatement(p0));
    }

    /**
     * Transactions follow the delegate's rules: begin, then setTransactionSuccessful, then
     * endTransaction, on the same thread.
     */
    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        delegate.beginTransactionNonExclusive();
    }

    @Override
    public void beginTransactionWithListener(android.database.sqlite.SQLiteTransactionListener p0) {
        delegate.beginTransactionWithListener(p0);
    }

    @Override
    public void beginTransactionWithListenerNonExclusive(android.database.sqlite.SQLiteTransactionListener p0) {
        delegate.beginTransactionWithListenerNonExclusive(p0);
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return delegate.isDbLockedByCurrentThread();
    }

    @Override
    public boolean yieldIfContendedSafely() {
        return delegate.yieldIfContendedSafely();
    }

    @Override
    public boolean yieldIfContendedSafely(long p0) {
        return delegate.yieldIfContendedSafely(p0);
    }

    @Override
    public int getVersion() {
        return delegate.getVersion();
    }

    @Override
    public void setVersion(int p0) {
        delegate.setVersion(p0);
    }

    @Override
    public long getMaximumSize() {
        return delegate.getMaximumSize();
    }

    /**
     * Returns the maximum size the delegate actually set, which may differ from the requested p0.
     */
    @Override
    public long setMaximumSize(long p0) {
        return delegate.setMaximumSize(p0);
    }

    @Override
    public long getPageSize() {
        return delegate.getPageSize();
    }

    @Override
    public void setPageSize(long p0) {
        delegate.setPageSize(p0);
    }

    @Override
    public android.database.Cursor query(java.lang.String p0) {
        return delegate.query(p0);
    }

    @Override
    public android.database.Cursor query(java.lang.String p0, java.lang.Object[] p1) {
        return delegate.query(p0, p1);
    }

    @Override
    public android.database.Cursor query(androidx.sqlite.db.SupportSQLiteQuery p0) {
        return delegate.query(p0);
    }

    @Override
    public android.database.Cursor query(androidx.sqlite.db.SupportSQLiteQuery p0, android.os.CancellationSignal p1) {
        return delegate.query(p0, p1);
    }

    /**
     * p1 is the conflict algorithm, passed through unchanged; the result is the new row id from
     * the delegate.
     */
    @Override
    public long insert(java.lang.String p0, int p1, android.content.ContentValues p2) {
        return delegate.insert(p0, p1, p2);
    }

    @Override
    public int delete(java.lang.String p0, java.lang.String p1, java.lang.Object[] p2) {
        return delegate.delete(p0, p1, p2);
    }

    /**
     * p1 is the conflict algorithm, p3 the WHERE clause and p4 its bind arguments; the result
     * counts the rows changed.
     */
    @Override
    public int update(java.lang.String p0, int p1, android.content.ContentValues p2, java.lang.String p3, java.lang.Object[] p4) {
        return delegate.update(p0, p1, p2, p3, p4);
    }

    @Override
    public void execSQL(java.lang.String p0) {
        delegate.execSQL(p0);
    }

    @Override
    public void execSQL(java.lang.String p0, java.lang.Object[] p1) {
        delegate.execSQL(p0, p1);
    }

    @Override
    public boolean isReadOnly() {
        return delegate.isReadOnly();
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    /**
     * True when the stored version is lower than p0.
     */
    @Override
    public boolean needUpgrade(int p0) {
        return delegate.needUpgrade(p0);
    }

    @Override
    public java.lang.String getPath() {
        return delegate.getPath();
    }

    @Override
    public void setLocale(java.util.Locale p0) {
        delegate.setLocale(p0);
    }

    @Override
    public void setMaxSqlCacheSize(int p0) {
        delegate.setMaxSqlCacheSize(p0);
    }

    @Override
    public void setForeignKeyConstraintsEnabled(boolean p0) {
        delegate.setForeignKeyConstraintsEnabled(p0);
    }

    @Override
    public boolean enableWriteAheadLogging() {
        return delegate.enableWriteAheadLogging();
    }

    @Override
    public void disableWriteAheadLogging() {
        delegate.disableWriteAheadLogging();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return delegate.isWriteAheadLoggingEnabled();
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        return delegate.isDatabaseIntegrityOk();
    }
    @Override
    public java.util.List<android.util.Pair<java.lang.String, java.lang.String>> getAttachedDbs() {
        return delegate.getAttachedDbs();
    }

    /** {@link #execSQL(String, Object[])} under the name some callers use. */
    public void execute(String sql, Object[] bindArgs) {
        // Calls the delegate directly rather than execSQL; both paths reach the same delegate
        // method.
        delegate.execSQL(sql, bindArgs);
    }

    /** {@link #execSQL(String, Object[])} under the name some callers use. */
    public void execSql(String sql, Object[] bindArgs) {
        delegate.execSQL(sql, bindArgs);
    }

    /** {@link #query(String, Object[])} under the name some callers use. */
    public android.database.Cursor rawQuery(String sql, Object[] bindArgs) {
        // Bind arguments go to the delegate's query as the query(String, Object[]) override passes
        // them.
        return delegate.query(sql, bindArgs);
    }

    /** {@link #query(String)} under the name some callers use. */
    public android.database.Cursor rawQuery(String sql) {
        return delegate.query(sql);
    }
}
