package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.internal.ViewModelProviders;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.SetsKt;

/**
 * One class of static library helpers (Kotlin's set builders, Room's column lookup, the
 * view-model store's default extras), each handing on to the served function.
 */
public final class mh8 {

    /** The parts that are there (not null or empty) joined as one line, two at a time with the app's meta join. */
    public static String x(String[] parts, Composer composer) {
        String line = null;
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            line = line == null ? part : ResourcesKt.formatString(app.norverio.R.string.meta_join_2, new Object[]{line, part}, composer);
        }
        return line == null ? "" : line;
    }
    private mh8() {
    }

    /** The result column's index; a column the statement lacks throws IllegalArgumentException. */
    public static int d(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    /** The owner's default creation extras, or the empty ones when it has no default factory. */
    public static CreationExtras i(ViewModelStoreOwner owner) {
        return ViewModelProviders.INSTANCE.getDefaultCreationExtras$lifecycle_viewmodel_release(owner);
    }

    /** A mutable insertion-ordered set of the elements (linkedSetOf). */
    public static LinkedHashSet p(Object... elements) {
        return SetsKt.linkedSetOf(elements);
    }

    /** The set's elements followed by the others, without duplicates (Set.plus). */
    public static Set r(Set set, Iterable elements) {
        return SetsKt.plus(set, elements);
    }

    /** A read-only set of one element (setOf). */
    public static Set w(Object element) {
        return SetsKt.setOf(element);
    }
}
