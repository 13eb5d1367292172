/*
 * Builds strings from lists: joinToString joins elements between a prefix and postfix picked by
 * bits of i, fail throws UnsupportedOperationException with the given text, and rethrow passes any
 * throwable on unwrapped.
 */
package unnamed;

import java.util.List;

public abstract class JoinUtils {
    /**
     * Bit 1 forces ", " as separator, bit 2 drops the bracket, newline and tab prefix, bit 4 drops
     * the newline and bracket postfix, and bit 32 ignores transform. Example: [a, b] with i = 7
     * gives "a, b", while i = 0 with separator "|" wraps "a|b" in the bracketed lines.
     */
    public static String joinToString(List list, String separator, Invokable transform, int i) {
        try {
            if ((i & 1) != 0) {
                separator = ", ";
            }
            String prefix = (i & 2) != 0 ? "" : "[\n\t";
            String postfix = (i & 4) != 0 ? "" : "\n]";
            if ((i & 32) != 0) {
                transform = null;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(prefix);
            int count = 0;
            int size = list.size();
            for (int idx = 0; idx < size; idx++) {
                Object element = list.get(idx);
                count++;
                // The separator goes before every element but the first.
                if (count > 1) {
                    builder.append(separator);
                }
                if (transform != null) {
                    // Transform results are cast to CharSequence, so each result must be one.
                    builder.append((CharSequence)transform.invoke(element));
                } else if (element == null || element instanceof CharSequence) {
                    // a null element is appended as "null"
                    builder.append((CharSequence)element);
                } else if (element instanceof Character) {
                    // A Character is appended as a char; any other element goes through toString.
                    builder.append(((Character)element).charValue());
                } else {
                    builder.append((CharSequence)element.toString());
                }
            }
            builder.append(postfix);
            return builder.toString();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void fail(String fmt) {
        throw new UnsupportedOperationException(fmt);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
