package unnamed;

import io.ktor.utils.io.charsets.CharsetJVMKt;
import java.nio.charset.CharsetEncoder;
import java.util.Collection;

/**
 * Shared helpers of the compiled code: a size hint, a prefixed key, and Ktor's text encoding.
 */
public final class SharedHelpers {

    private SharedHelpers() {
    }

    /** The size when it is known without iterating, else the default. */
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }

    /** The characters from start to end encoded by the encoder, as Ktor encodes text. */
    public static byte[] encodeWith(CharsetEncoder encoder, CharSequence text, int start, int end) {
        return CharsetJVMKt.encodeToByteArray(encoder, text, start, end);
    }
}
