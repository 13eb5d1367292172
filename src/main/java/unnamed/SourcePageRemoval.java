package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import java.util.LinkedHashMap;

/**
 * ApiClient.removeSourcePages's edit: drops the stored warm VOD snapshot of one source.
 */
public final class SourcePageRemoval implements Invokable {
    public final long $rowKey;
    public final Object $stack;

    public SourcePageRemoval(long j, PageCache2 cache2) {
        this.$rowKey = j;
        this.$stack = cache2;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = Unit.INSTANCE;
        long j = this.$rowKey;
        Object obj3 = this.$stack;
                MutablePreferences flowElement = (MutablePreferences) obj;
                flowElement.getClass();
                // Removes snapshot j and saves only when an entry was actually removed. A missing
                // key or missing preference causes no write.
                String str = flowElement.get(PreferenceKeys.PAGE_STATES);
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
