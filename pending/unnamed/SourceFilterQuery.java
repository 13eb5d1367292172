package unnamed;

import java.util.ArrayList;

/**
 * Runs one of three queries chosen by type, all filtered by the same source key blob.
 */
public final class SourceFilterQuery
        implements Invokable {
    public final byte type;
    public final byte[] key;

    public SourceFilterQuery(byte[] bytes, byte b) {
        this.type = b;
        this.key = bytes;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            byte b = this.type;
            byte[] sourceKey = this.key;
            Database2 database2 = (Database2) obj;
            switch (b) {
                case 0:
                    database2.getClass();
                    // Pin time orders the results and channel_key breaks ties, so the order is
                    // stable; no rows give an empty list.
                    DbStatement dbStatement = database2.prepare("SELECT channel_key FROM favourite_pin WHERE source_fp = ? ORDER BY pinned_at, channel_key");
                    try {
                        dbStatement.bindBlob(1, sourceKey);
                        ArrayList arrayList = new ArrayList();
                        while (dbStatement.moveToNext()) {
                            arrayList.add(dbStatement.getString(0));
                        }
                        return arrayList;
                    } finally {
                        // Closed in finally on every path, including a failed bind or read.
                        dbStatement.close();
                    }
                case 1:
                    database2.getClass();
                    // The key is bound twice because each EXISTS has its own placeholder.
                    DbStatement dbStatement2 = database2.prepare("SELECT EXISTS(SELECT 1 FROM vod_hidden WHERE source_fp = ? AND kind IN ('series', 'series_tab')) OR EXISTS(SELECT 1 FROM hidden WHERE source_fp = ? AND kind = 'country')");
                    try {
                        dbStatement2.bindBlob(1, sourceKey);
                        dbStatement2.bindBlob(2, sourceKey);
                        // No row or a zero value gives FALSE.
                        return (dbStatement2.moveToNext() && ((int) dbStatement2.getLong(0)) != 0) ? Boolean.TRUE : Boolean.FALSE;
                    } finally {
                        dbStatement2.close();
                    }
                // Any type other than 0 and 1 runs the film variant of the hidden check.
                default:
                    database2.getClass();
                    DbStatement dbStatement3 = database2.prepare("SELECT EXISTS(SELECT 1 FROM vod_hidden WHERE source_fp = ? AND kind IN ('film', 'film_tab')) OR EXISTS(SELECT 1 FROM hidden WHERE source_fp = ? AND kind = 'country')");
                    try {
                        dbStatement3.bindBlob(1, sourceKey);
                        dbStatement3.bindBlob(2, sourceKey);
                        return (dbStatement3.moveToNext() && ((int) dbStatement3.getLong(0)) != 0) ? Boolean.TRUE : Boolean.FALSE;
                    } finally {
                        dbStatement3.close();
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw is never reached.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from statement handling unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
