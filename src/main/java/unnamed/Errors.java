package unnamed;

import java.util.NoSuchElementException;
import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;

/**
 * The shared throw helpers of the compiled code: an exhaustive {@code when} that matched nothing,
 * a missing element, and the failed checks; each throws and never returns.
 */
public final class Errors {

    private Errors() {
    }

    /**
     * A composable's exhaustive when matched no branch: the branch's group (key) is opened and closed so the
     * composer stays balanced, and the exception is given to the caller to throw.
     */
    public static NoWhenBranchMatchedException unmatchedBranch(int key, Composer composer, boolean isNode) {
        composer.startReplaceGroup(key);
        composer.endGroup(isNode);
        return new NoWhenBranchMatchedException();
    }

    /** An exhaustive when matched no branch. */
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwUnsupported() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unexpectedCase() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unexpectedBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void nothingValue() {
        throw new KotlinNothingValueException();
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void failNoElement() {
        throw new NoSuchElementException();
    }

    public static void noSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String a, String b, String c, String d, char e) {
        throw new IllegalArgumentException(a + b + c + d + e);
    }

    public static void failUnknown(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void failWithValue(String a, Object value, String b) {
        throw new IllegalArgumentException(a + value + b);
    }

    public static void stateFailure(String a, Object first, String b, Object second) {
        throw new IllegalStateException(a + first + b + second);
    }
}
