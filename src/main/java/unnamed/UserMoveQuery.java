/*
 * Runs one of two statements against the user_move table for rows keyed by source_fp bytes,
 * section, country code and subject key. Kind 0 reads the first matching row into a UserMoveEntity
 * or null; any other kind deletes the matching rows and returns the change count. The key values
 * are fixed at construction and the connection arrives as invoke's argument. Any throwable,
 * checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

public final class UserMoveQuery implements Invokable {
    public final byte kind;
    public final byte[] sourceFp;
    public final String section;
    public final String targetCountryCode;
    public final String subjectKey;

    /**
     * The second string is the country code and the third the subject key; they bind to
     * placeholders 3 and 4.
     */
    public UserMoveQuery(byte[] bArr, String str, String str2, String str3, byte b) {
        this.kind = b;
        this.sourceFp = bArr;
        this.section = str;
        this.targetCountryCode = str2;
        this.subjectKey = str3;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            byte b = this.kind;
            String str = this.subjectKey;
            String str2 = this.targetCountryCode;
            String str3 = this.section;
            byte[] sourceFp = this.sourceFp;
            switch (b) {
                case 0:
                    Database2 _connection = (Database2) obj;
                    _connection.getClass();
                    DbStatement _stmt = _connection.prepare("SELECT * FROM user_move WHERE source_fp = ? AND section = ? AND country_code = ? AND subject_key = ?");
                    UserMoveEntity entity = null;
                    try {
                        // Bind positions 1 to 4 follow the WHERE placeholders: source_fp, section,
                        // country_code, subject_key.
                        _stmt.bindBlob(1, sourceFp);
                        _stmt.bindString(2, str3);
                        _stmt.bindString(3, str2);
                        _stmt.bindString(4, str);
                        // Columns are found by name, so the read does not rely on the column order
                        // of SELECT *. A missing column throws before any row is read.
                        int _columnIndexOfSourceFp = CommonUtils2.getColumnIndexOrThrow(_stmt, "source_fp");
                        int _columnIndexOfSection = CommonUtils2.getColumnIndexOrThrow(_stmt, "section");
                        int _columnIndexOfTargetCountryCode = CommonUtils2.getColumnIndexOrThrow(_stmt, "country_code");
                        int _columnIndexOfSubjectKey = CommonUtils2.getColumnIndexOrThrow(_stmt, "subject_key");
                        int _columnIndexOfTargetKey = CommonUtils2.getColumnIndexOrThrow(_stmt, "target_key");
                        int _columnIndexOfSubjectCanonical = CommonUtils2.getColumnIndexOrThrow(_stmt, "subject_canonical");
                        int _columnIndexOfMovedAt = CommonUtils2.getColumnIndexOrThrow(_stmt, "moved_at");
                        // Only the first row is read. With no row, entity stays null and null is
                        // returned.
                        if (_stmt.moveToNext()) {
                            byte[] blob = _stmt.getBlob(_columnIndexOfSourceFp);
                            String string = _stmt.getString(_columnIndexOfSection);
                            String string2 = _stmt.getString(_columnIndexOfTargetCountryCode);
                            String string3 = _stmt.getString(_columnIndexOfSubjectKey);
                            String string4 = _stmt.getString(_columnIndexOfTargetKey);
                            // subject_canonical is the only column checked for null; the others
                            // are read directly.
                            String string5 = _stmt.isNull(_columnIndexOfSubjectCanonical) ? null : _stmt.getString(_columnIndexOfSubjectCanonical);
                            long j = _stmt.getLong(_columnIndexOfMovedAt);
                            entity = new UserMoveEntity(blob, string, string2, string3, string4, string5, j);
                        }
                    } finally {
                        // Closes the statement whether binding, lookup or reading succeeded or
                        // threw.
                        _stmt.close();
                    }
                    return entity;
                default:
                    Database2 _connection2 = (Database2) obj;
                    _connection2.getClass();
                    DbStatement _stmt2 = _connection2.prepare("DELETE FROM user_move WHERE source_fp = ? AND section = ? AND country_code = ? AND subject_key = ?");
                    try {
                        _stmt2.bindBlob(1, sourceFp);
                        _stmt2.bindString(2, str3);
                        _stmt2.bindString(3, str2);
                        _stmt2.bindString(4, str);
                        // A single step runs the DELETE, and the count is then read from the
                        // connection by ChangeCounter.
                        _stmt2.moveToNext();
                        int _result = ChangeCounter.changes(_connection2);
                        _stmt2.close();
                        return Integer.valueOf(_result);
                    } catch (Throwable th) {
                        // Closes on failure too, then rethrows to the outer catch.
                        _stmt2.close();
                        throw th;
                    }
            }
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
