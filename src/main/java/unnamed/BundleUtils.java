package unnamed;

import android.os.Bundle;
import androidx.core.os.BundleKt;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.Grouping;
import kotlin.collections.GroupingKt;

/**
 * Shared helpers of the compiled code: a Bundle from key-value pairs, and the count of each group.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** A Bundle holding each pair's second under its first, as androidx's bundleOf. */
    public static Bundle createBundle(Pair3[] pairs) {
        Pair[] entries = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            entries[i] = new Pair(pairs[i].first, pairs[i].second);
        }
        return BundleKt.bundleOf(entries);
    }

    public static Map countEach(Grouping grouping) {
        return GroupingKt.eachCount(grouping);
    }
}
