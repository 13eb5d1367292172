/*
 * Every method is a one-step wrapper with no state of its own. The appenders add their pieces to
 * the given builder in argument order; those that return a String give the builder's whole text so
 * far, not only the appended part. The plus variants take the receiver second and add with int
 * arithmetic, so a sum past Integer.MAX_VALUE wraps around. The placeholder helpers use Room's
 * StringUtil, and the when-failure helpers open and close a composer group before handing back the
 * exception.
 */
package unnamed;

import androidx.room.util.StringUtil;
import kotlin.NoWhenBranchMatchedException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The small helpers that compiled toString and operator code share: the closing pieces of a
 * toString, SQL placeholder lists, integer plus on boxed numbers, an atomic swap, and the failure
 * of an exhaustive when inside a composable.
 */
public final class BuilderUtils {

    private BuilderUtils() {
    }

    /** {@code receiver + other} on Ints, boxed. */
    public static Integer plus(Number other, int receiver) {
        // other is narrowed with intValue before the add, so a Long loses its high bits and a
        // Double its fraction; for example, 2.7 plus 3 gives 5.
        return receiver + other.intValue();
    }

    /** {@code receiver + other} on Ints, boxed. */
    public static Integer addNumbers(Number other, int receiver) {
        return receiver + other.intValue();
    }

    /** {@code receiver + other} on Ints, boxed. */
    public static Integer addTo(Number other, int receiver) {
        return receiver + other.intValue();
    }

    public static String appendAndBuild(long value, String tail, StringBuilder builder) {
        // The long is appended as decimal digits, and the result includes everything appended to
        // the builder before this call.
        return builder.append(value).append(tail).toString();
    }

    public static String appendValue(long value, String tail, StringBuilder builder) {
        return builder.append(value).append(tail).toString();
    }

    public static String finish(long value, String tail, StringBuilder builder) {
        return builder.append(value).append(tail).toString();
    }

    /**
     * The char overload appends the character itself, not its numeric code; for example, value x
     * and tail ')' add x).
     */
    public static String appendAndBuild(StringBuilder builder, String value, char tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendAndClose(StringBuilder builder, String value, char tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendAndFinish(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendPair(StringBuilder builder, String a, String b, String tail) {
        return builder.append(a).append(b).append(tail).toString();
    }

    public static String appendPair(StringBuilder builder, int value, char tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendPortAndClose(StringBuilder builder, int value, char tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendBoolean(StringBuilder builder, boolean value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendBooleanAndClose(StringBuilder builder, boolean value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendBooleanClose(StringBuilder builder, boolean value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendLast(StringBuilder builder, boolean value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendBooleanTail(StringBuilder builder, boolean value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /**
     * Nothing is built here; booleans come out as true or false, and the builder stays open for
     * further fields.
     */
    public static void appendBooleanFields(StringBuilder builder, boolean first, String a, boolean second, String b) {
        builder.append(first).append(a).append(second).append(b);
    }

    public static void appendBooleans(StringBuilder builder, boolean first, String a, boolean second, String b) {
        builder.append(first).append(a).append(second).append(b);
    }

    /**
     * Here each label comes before its boolean, the reverse order of appendBooleanFields.
     */
    public static void appendBooleanPairs(StringBuilder builder, String a, boolean first, String b, boolean second) {
        builder.append(a).append(first).append(b).append(second);
    }

    public static void appendFlags(StringBuilder builder, String a, boolean first, String b, boolean second) {
        builder.append(a).append(first).append(b).append(second);
    }

    /** One "?" per item, then the SQL that follows; gives the number of placeholders. */
    public static int appendInList(List items, StringBuilder builder, String tail) {
        // The same count sizes the placeholders and is returned, so the caller can bind exactly
        // that many arguments; an empty list adds no placeholder and returns 0.
        int count = items.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(tail);
        return count;
    }

    /**
     * Only the comma-separated placeholders are added, with no text after them.
     */
    public static void appendFinish(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }

    /**
     * Returns false and leaves the reference unchanged when its current value is not the expected
     * object; the comparison is by identity.
     */
    public static boolean casState(AtomicReference reference, Object expected, Object update) {
        return reference.compareAndSet(expected, update);
    }

    public static void closeQuietly(AutoCloseable closeable) {
        // A null closeable is skipped; an unchecked failure from close is rethrown, while a
        // checked one is dropped, so the caller never sees a checked exception from close.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * An exhaustive when in a composable matched no branch: the branch's group is opened and closed
     * as the compiled code does, and the failure is returned for the caller to throw.
     */
    public static NoWhenBranchMatchedException unexpectedBranch(int key, Composer composer, boolean isNode) {
        composer.startReplaceGroup(key);
        composer.endGroup(isNode);
        return new NoWhenBranchMatchedException();
    }

    public static NoWhenBranchMatchedException unexpectedState(int key, Composer composer, boolean isNode) {
        // The same steps as unexpectedBranch under another name, with key and isNode passed on
        // unchanged.
        return unexpectedBranch(key, composer, isNode);
    }

    public static NoWhenBranchMatchedException invalidState(int key, Composer composer, boolean isNode) {
        return unexpectedBranch(key, composer, isNode);
    }
}
