package unnamed;

import kotlin.text.CharsKt;

/** Kotlin's Char helpers (kotlin.text.CharsKt) under the name the callers use. */
public final class CharChecks {
    private CharChecks() {
    }

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }

    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
