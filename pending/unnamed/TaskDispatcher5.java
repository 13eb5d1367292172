/*
 * Single-argument callback whose action is fixed by the byte $case and uses the captured $stack
 * and $rowKey. Case 0 receives a Throwable and removes the $rowKey entry from the
 * ImportController's pendingByKey map. Any other case receives a Database2 and sets
 * manual_epg_offset_minutes of source row $rowKey to $stack, which is an Integer or null. Both
 * return Unit.INSTANCE.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import java.util.LinkedHashMap;

public final class TaskDispatcher5 implements Invokable {
    public final byte $case;
    public final long $rowKey;
    public final Object $stack;

    public TaskDispatcher5(Object obj, long j, byte b) {
        this.$case = b;
        this.$stack = obj;
        this.$rowKey = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = Unit.INSTANCE;
        long j = this.$rowKey;
        Object obj3 = this.$stack;
        switch (this.$case) {
            case 0:
                Throwable th = (Throwable) obj;
                ((ImportController) obj3).pendingByKey.remove(Long.valueOf(j));
                return obj2;
            default:
                Database2 database2 = (Database2) obj;
                database2.getClass();
                DbStatement prepare = database2.prepare("UPDATE source SET manual_epg_offset_minutes = ? WHERE id = ?");
                try {
                    Integer num = (Integer) obj3;
                    // A null offset is written as SQL NULL, and the statement is closed in finally
                    // even when binding or stepping throws.
                    if (num == null) {
                        prepare.bindNull(1);
                    } else {
                        prepare.bindLong(1, num.intValue());
                    }
                    prepare.bindLong(2, j);
                    prepare.moveToNext();
                    return obj2;
                } finally {
                    prepare.close();
                }
        }
    }
}
