package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import java.util.LinkedHashMap;

/**
 * Chooses behaviour by $case. The meaning of $stack depends on the case.
 */
public final class TaskDispatcher5 implements Invokable {
    public final byte $case;
    public final long $rowKey;
    public final Object $stack;

    public TaskDispatcher5(long j, PageCache2 cache2) {
        this.$case = (byte) 2;
        this.$rowKey = j;
        this.$stack = cache2;
    }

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
                // Removes key j's pending entry whether or not the throwable is null.
                Throwable th = (Throwable) obj;
                ((ImportController) obj3).pendingByKey.remove(Long.valueOf(j));
                return obj2;
            case 1:
                Database2 database2 = (Database2) obj;
                database2.getClass();
                DbStatement prepare = database2.prepare("UPDATE source SET manual_epg_offset_minutes = ? WHERE id = ?");
                try {
                    Integer num = (Integer) obj3;
                    // Null clears the manual offset to SQL NULL.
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
            default:
                MutablePreferences flowElement = (MutablePreferences) obj;
                flowElement.getClass();
                // Removes snapshot j and saves only when an entry was actually removed. A missing
                // key or missing preference causes no write.
                String str = (String) flowElement.get(PreferenceKeys.PAGE_STATES);
                if (str != null) {
                    Codec jsonMap = Codec.INSTANCE;
                    // Copied into a LinkedHashMap so the removal happens on a mutable map that
                    // keeps the decoded order.
                    LinkedHashMap linkedHashMap = new LinkedHashMap(jsonMap.decode(str));
                    if (linkedHashMap.remove(Long.valueOf(j)) != null) {
                        ((PageCache2) obj3).getClass();
                        PageCache2.saveEntries(flowElement, linkedHashMap);
                    }
                }
                return obj2;
        }
    }
}
