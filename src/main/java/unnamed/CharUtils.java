/*
 * Static wrappers over Kotlin's char, comparison and close helpers, plus one KeyEvent check. Each
 * method hands straight on to one library call.
 */
package unnamed;

import android.view.KeyEvent;
import java.io.Closeable;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;

/**
 * Kotlin's char functions (kotlin.text) and comparison helpers as the compiled code calls them.
 */
public final class CharUtils {

    /**
     * No instances are made; every member is static.
     */
    private CharUtils() {
    }

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }

    /**
     * Java's Character.isDigit accepts any Unicode decimal digit, not only '0' to '9'.
     */
    public static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    public static String titlecase(char c, java.util.Locale locale) {
        return CharsKt.titlecase(c, locale);
    }

    /**
     * Returns the radix unchanged when it lies in 2..36, and throws IllegalArgumentException
     * otherwise.
     */
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }

    /**
     * A null sorts before any non-null value.
     */
    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /** Kotlin's compareBy: orders by the first selector's value, then by the next on a tie. */
    @SafeVarargs
    public static <T> Comparator<T> pairsOf(Function1<? super T, ? extends Comparable<?>>... selectors) {
        return ComparisonsKt.compareBy(selectors);
    }

    public static <T extends Comparable<?>> int compareNullable(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /**
     * When cause is non-null, an exception thrown by close is added to it as suppressed.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static boolean isLongPress(KeyEvent event) {
        return event.isLongPress();
    }
}
