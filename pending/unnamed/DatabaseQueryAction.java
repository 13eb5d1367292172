package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Both kinds run the same query against the Database2 passed to invoke. The result is the first
 * column of the first row, or null when there is no row or that value is null.
 */
public final class DatabaseQueryAction implements Invokable {
    public final byte kind;

    public DatabaseQueryAction(String sqlText, byte[] blob, String keyText, List args, int argCount,
            String trailingText, byte b) {
        this.kind = b;
        this.sql = sqlText;
        this.blobValue = blob;
        this.keyValue = keyText;
        this.extraArgs = args;
        this.extraCount = argCount;
        this.trailingValue = trailingText;
    }

    public final String sql;
    public final String keyValue;
    public final byte[] blobValue;
    public final List extraArgs;
    public final String trailingValue;
    public final int extraCount;

    @Override
    public final Object invoke(Object obj) {
        try {
            Database2 database;
            Object result;
            byte b = this.kind;
            String db = this.sql;
            byte[] arr = this.blobValue;
            String key = this.keyValue;
            List list = this.extraArgs;
            int idx = this.extraCount;
            String value = this.trailingValue;
            switch (b) {
                case 0: {
                    database = (Database2) obj;
                    database.getClass();
                    Cursor2 stmt = database.prepare(db);
                    try {
                        // Parameters are 1-based: 1 is the blob, 2 the key, 3 onward the extra
                        // args, then the trailing value at extraCount + 3. For example, two extra
                        // args take slots 3 and 4 and the trailing value takes slot 5. The
                        // trailing slot comes from extraCount, not from the list, so the two must
                        // agree.
                        stmt.bindBlob(1, arr);
                        stmt.bindString(2, key);
                        int col = 3;
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            String s = (String) iterator.next();
                            stmt.bindString(col++, s);
                        }
                        stmt.bindString(idx + 3, value);
                        result = stmt.moveToNext() && !stmt.isNull(0) ? stmt.getString(0) : null;
                    } finally {
                        // Closing in finally releases the statement even when binding or stepping
                        // throws.
                        stmt.close();
                    }
                    return result;
                }
                default: {
                    database = (Database2) obj;
                    database.getClass();
                    Cursor2 stmt = database.prepare(db);
                    try {
                        stmt.bindBlob(1, arr);
                        stmt.bindString(2, key);
                        int col = 3;
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            String s = (String) iterator.next();
                            stmt.bindString(col++, s);
                        }
                        stmt.bindString(idx + 3, value);
                        result = stmt.moveToNext() && !stmt.isNull(0) ? stmt.getString(0) : null;
                    } finally {
                        stmt.close();
                    }
                    return result;
                }
            }
        } catch (Throwable t) {
            // Rethrows any throwable unchanged, checked ones included, because invoke declares
            // none.
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
