package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

/**
 * Kotlin's charsets: UTF-8, also the default of its string and byte conversions.
 */
public final class TextCharsets {
    public static final Charset UTF_8 = Charsets.UTF_8;
    public static final Charset DEFAULT = Charsets.UTF_8;

    private TextCharsets() {
    }
}
