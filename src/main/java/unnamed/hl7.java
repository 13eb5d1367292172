package unnamed;

import androidx.room.util.SQLiteConnectionUtil;

/** Connection facts read after a statement: {@code i} is the number of rows it changed. */
public final class hl7 {
    private hl7() {
    }

    public static int i(q49 connection) {
        return SQLiteConnectionUtil.getTotalChangedRows(connection);
    }
}
