/*
 * Declares typed, index-based binding and column reads over a SQLiteStatement, plus reset, row
 * stepping and column metadata.
 */
package unnamed;

/** A compiled database statement with parameter binding and column access. */
public interface DbStatement extends androidx.sqlite.SQLiteStatement {
    String getString(int index);

    void bindString(int index, String value);

    /**
     * Reads column 0 only, so it fits single-value queries; any nonzero value is true.
     */
    default boolean getBoolean() {
        return getLong(0) != 0;
    }

    double getDouble(int index);

    void bindDouble(int index, double value);

    long getLong(int index);

    void bindLong(int index, long value);

    byte[] getBlob(int index);

    void bindBlob(int index, byte[] value);

    boolean isNull(int index);

    void bindNull(int index);

    void reset();

    boolean moveToNext();

    int getColumnCount();

    String getColumnName(int index);
}
