package unnamed;

import android.view.KeyEvent;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.CharsKt;

/**
 * Small shared helpers of the compiled code: character classes, comparison, a sorted-array search
 * and key-event tests. Subclasses add nothing but a distinct type.
 */
public class AtomicHelper {

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }

    public static boolean isSpaceLike(char c) {
        return CharsKt.isWhitespace(c);
    }

    /** Whitespace in Kotlin's sense, where a text is split into tokens. */
    public static boolean isSeparator(char c) {
        return CharsKt.isWhitespace(c);
    }

    public static boolean isSpaceChar(char c) {
        return Character.isSpaceChar(c);
    }

    public static int compareValues(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }

    public static Object lastOf(List items) {
        return CollectionsKt.last(items);
    }

    /** Index of the key among the first size sorted keys, or -(insertion point) - 1. */
    public static int binarySearch(long[] keys, int size, long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midKey = keys[mid];
            if (midKey < key) {
                low = mid + 1;
            } else if (midKey > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    /** Compose's key-down event type. */
    public static boolean isKeyDown(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN;
    }

    /** The back or escape key, which dismisses an overlay. */
    public static boolean isCancelKey(KeyEvent event) {
        int code = event.getKeyCode();
        return code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_ESCAPE;
    }

    public static boolean isPressed(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN;
    }

    /** Compose's {@code mutableFloatStateOf(value)}: a snapshot state of one float. */
    public static androidx.compose.runtime.MutableFloatState create(float value) {
        return androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(value);
    }
}
