/*
 * Each instance captures its query inputs at construction and runs one statement when invoke
 * receives the database handle; the mode picks both the SQL and the result shape. Every branch
 * prepares a cursor, binds parameters by 1-based index, reads rows and closes the cursor in a
 * finally block, and any exception propagates unwrapped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one query per mode against the Database2 passed to invoke. Mode 0 returns a list of
 * RawChannel, modes 1 and 2 return a Boolean, and any other mode runs the fixed category query and
 * returns a CategoryCount or null.
 */
public final class DatabaseQuery2 implements Invokable {
    /**
     * 0, 1 or 2 come from the list constructor; the blob constructor sets 3, which reaches the
     * default branch.
     */
    public final byte mode;
    /**
     * A List of strings for modes 0 to 2, a byte array for the default branch; each branch casts
     * it accordingly.
     */
    public final Object payload;
    public final long sourceId;
    /**
     * SQL text for modes 0 to 2; in the default branch it is bound as a country code value
     * instead.
     */
    public final String sourceKey;

    /**
     * For modes 0 to 2, str must be SQL taking the source id as parameter 1 followed by one
     * placeholder per list element.
     */
    public DatabaseQuery2(String str, long j, List list, byte b) {
        this.mode = b;
        this.sourceKey = str;
        this.sourceId = j;
        this.payload = list;
    }

    /**
     * Always selects the fixed category query; bArr is matched against hidden.source_fp.
     */
    public DatabaseQuery2(long j, String str, byte[] bArr) {
        this.mode = (byte) 3;
        this.sourceId = j;
        this.sourceKey = str;
        this.payload = bArr;
    }

    @Override // unnamed.SuspendFunction1
    public final Object invoke(Object obj) {
        try {
            Object n;
            switch (this.mode) {
                case 0:
                    List list = (List) this.payload;
                    Database2 databaseImpl = (Database2) obj;
                    databaseImpl.getClass();
                    Cursor2 cursor = databaseImpl.prepare(this.sourceKey);
                    try {
                        cursor.bindLong(1, this.sourceId);
                        Iterator iterator = list.iterator();
                        // List strings fill parameters from 2 upward in list order; for example
                        // ["a", "b"] binds 2 to "a" and 3 to "b".
                        int i = 2;
                        while (iterator.hasNext()) {
                            cursor.bindString(i, (String) iterator.next());
                            i++;
                        }
                        ArrayList arrayList = new ArrayList();
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(0);
                            String string2 = cursor.getString(1);
                            long j = cursor.getLong(2);
                            // Columns 3, 7, 8 and 11 may be SQL NULL and are checked first; the
                            // others are read directly.
                            String string3 = cursor.isNull(3) ? null : cursor.getString(3);
                            String string4 = cursor.getString(4);
                            String string5 = cursor.getString(5);
                            int i2 = (int) cursor.getLong(6);
                            String string6 = cursor.isNull(7) ? null : cursor.getString(7);
                            Long valueOf = cursor.isNull(8) ? null : Long.valueOf(cursor.getLong(8));
                            int i3 = (int) cursor.getLong(9);
                            // Integer columns 10 and 13 become booleans: any nonzero value is
                            // true.
                            boolean z = ((int) cursor.getLong(10)) != 0;
                            String string7 = cursor.isNull(11) ? null : cursor.getString(11);
                            int i4 = (int) cursor.getLong(12);
                            boolean z2 = ((int) cursor.getLong(13)) != 0;
                            // Constructor order differs from column order: the column 7, 8 and 9
                            // values go last.
                            arrayList.add(new RawChannel(string, string2, j, string3, string4, string5, i2, z, string7, i4, z2, string6, valueOf, i3));
                        }
                        n = arrayList;
                        return n;
                    } finally {
                        // Runs on every path, including a throw during binding or reading.
                        cursor.close();
                    }
                case 1:
                    List list2 = (List) this.payload;
                    Database2 databaseImpl3 = (Database2) obj;
                    databaseImpl3.getClass();
                    Cursor2 cursor2 = databaseImpl3.prepare(this.sourceKey);
                    try {
                        cursor2.bindLong(1, this.sourceId);
                        int i2 = 2;
                        for (String str : (List<String>) list2) {
                            cursor2.bindString(i2, str);
                            i2++;
                        }
                        // True only when a row exists and its first column is nonzero; an empty
                        // result gives false.
                        n = Boolean.valueOf(cursor2.moveToNext() && ((int) cursor2.getLong(0)) != 0);
                        return n;
                    } finally {
                        cursor2.close();
                    }
                case 2:
                    List list3 = (List) this.payload;
                    Database2 databaseImpl5 = (Database2) obj;
                    databaseImpl5.getClass();
                    Cursor2 cursor3 = databaseImpl5.prepare(this.sourceKey);
                    try {
                        cursor3.bindLong(1, this.sourceId);
                        int i3 = 2;
                        for (String str2 : (List<String>) list3) {
                            cursor3.bindString(i3, str2);
                            i3++;
                        }
                        n = Boolean.valueOf(cursor3.moveToNext() && ((int) cursor3.getLong(0)) != 0);
                        return n;
                    } finally {
                        cursor3.close();
                    }
                default:
                    byte[] bArr = (byte[]) this.payload;
                    Database2 databaseImpl7 = (Database2) obj;
                    databaseImpl7.getClass();
                    // Finds at most one category with canonical 'adult' for the source, counting
                    // its channels and skipping any channel, category or country listed in hidden
                    // for this fingerprint.
                    Cursor2 cursor4 = databaseImpl7.prepare("SELECT MIN(cat.id) AS id, MIN(cat.country_code) AS country_code, cat.canonical AS canonical, MIN(cat.name) AS name, MIN(cat.sort_order) AS sort_order, COUNT(*) AS channel_count FROM category cat CROSS JOIN channel ch ON ch.source_id = cat.source_id AND ch.country_code = cat.country_code AND ch.category_id = cat.id WHERE cat.source_id = ? AND (? = 1 OR cat.country_code = ?) AND cat.canonical = 'adult' AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'channel' AND h.`key` = ch.`key`) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'category' AND h.`key` = cat.country_code || ':' || cat.name) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'country' AND h.`key` = ch.country_code) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'category' AND h.`key` = ? || ':' || cat.name) GROUP BY cat.canonical HAVING COUNT(*) > 0 LIMIT 1");
                    try {
                        cursor4.bindLong(1, this.sourceId);
                        // Binding 1 here makes '? = 1' true, so the country_code test on parameter
                        // 3 never restricts rows.
                        cursor4.bindLong(2, 1L);
                        cursor4.bindString(3, this.sourceKey);
                        // Parameters 4 to 7 take the same fingerprint, one per NOT EXISTS check.
                        cursor4.bindBlob(4, bArr);
                        cursor4.bindBlob(5, bArr);
                        cursor4.bindBlob(6, bArr);
                        cursor4.bindBlob(7, bArr);
                        // Parameter 8 builds hidden category keys as sourceKey, a colon, then the
                        // category name.
                        cursor4.bindString(8, this.sourceKey);
                        if (!cursor4.moveToNext()) {
                            // No matching group yields null.
                            n = null;
                        } else {
                            // Only canonical, column 2, may be NULL; both counts are narrowed from
                            // long to int.
                            n = new CategoryCount(cursor4.getLong(0), cursor4.getString(1), cursor4.isNull(2) ? null : cursor4.getString(2), cursor4.getString(3), (int) cursor4.getLong(4), (int) cursor4.getLong(5));
                        }
                        return n;
                    } finally {
                        cursor4.close();
                    }
            }
        } catch (Throwable ex) {
            // rethrowUnchecked throws itself; this outer throw is never reached but ends the
            // branch for definite-return rules.
            throw rethrowUnchecked(ex);
        }
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure leaves the cast unchecked at runtime, so a checked exception leaves the method
        // as it is.
        throw (T) thrown;
    }
}
