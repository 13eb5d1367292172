package unnamed;

import java.io.Reader;
import kotlin.io.TextStreamsKt;

/**
 * Kotlin's readText: everything left in a reader.
 */
public final class ReaderUtil {

    private ReaderUtil() {
    }

    public static String readAll(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
