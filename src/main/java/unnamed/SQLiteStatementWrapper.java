/*
 * Wraps a compiled SQLite statement so that each bind, execute, query and clear call goes
 * unchanged to the delegate it was built with and returns the delegate's result. Only close adds
 * behaviour of its own: it lets an IOException out only as an unchecked exception.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.io.IOException;

/**
 * A compiled statement as {@link Database3#compileStatement} gives it: every call hands on to the
 * served {@link SupportSQLiteStatement}.
 */
public final class SQLiteStatementWrapper implements SupportSQLiteStatement {
    /**
     * All statement state, such as the bound values, lives in the delegate; the wrapper keeps none
     * of its own.
     */
    public final SupportSQLiteStatement delegate;

    public SQLiteStatementWrapper(SupportSQLiteStatement delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute() {
        delegate.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return delegate.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return delegate.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        return delegate.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return delegate.simpleQueryForString();
    }

    /**
     * Bind indexes start at 1, as in SQLite, so the first ? placeholder takes index 1.
     */
    @Override
    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        delegate.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        delegate.clearBindings();
    }

    @Override
    public void close() {
        // Declared without IOException for the callers decompiled from Kotlin; the served statement
        // doesn't throw one.
        try {
            delegate.close();
        } catch (IOException e) {
            // The IOException stays attached as the cause of the unchecked exception.
            throw new java.io.UncheckedIOException(e);
        }
    }
}
