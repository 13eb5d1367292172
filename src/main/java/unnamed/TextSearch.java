package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's indexOf on text; a set mask bit 2 means no start index was given.
 */
public final class TextSearch {

    private TextSearch() {
    }

    public static int indexOf(CharSequence text, char c, int startIndex, int defaults) {
        return StringsKt.indexOf(text, c, (defaults & 2) != 0 ? 0 : startIndex, false);
    }
}
