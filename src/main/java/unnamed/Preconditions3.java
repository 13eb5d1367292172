/*
 * Gathers throw helpers that take a message, or none, and throw IllegalStateException,
 * IllegalArgumentException, IndexOutOfBoundsException or ConcurrentModificationException, the kind
 * depending on the helper. Also holds the useNio flag, worked out once when the class is first
 * initialised by probing for a socket-options class.
 */
package unnamed;

import java.util.ConcurrentModificationException;

/**
 * The failure helpers behind Kotlin's {@code check}, {@code require} and {@code error} and the
 * libraries' own precondition helpers: each throws and never returns.
 */
public final class Preconditions3 {

    /** Whether the Java 7 socket API (StandardSocketOptions, getLocalAddress) is there. */
    public static final boolean useNio = hasNioSocketApi();

    /**
     * Only static members are used; no instance is ever made.
     */
    private Preconditions3() {
    }

    private static boolean hasNioSocketApi() {
        // Loading by name throws ClassNotFoundException when the runtime lacks the class, which
        // gives false; the static final field keeps whatever this returns for the life of the
        // class.
        try {
            Class.forName("java.net.StandardSocketOptions");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * This and the other message helpers up to warn throw IllegalStateException carrying the
     * message as given, except failInvalid, which throws IllegalArgumentException.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** An iterator saw its collection change under it. */
    public static void fail() {
        throw new ConcurrentModificationException();
    }

    public static void failWith(String message) {
        throw new IllegalStateException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failCheck(String message) {
        throw new IllegalStateException(message);
    }

    public static void failUnreachable(String message) {
        throw new IllegalStateException(message);
    }

    public static void failInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwPrecondition(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Unlike the state helpers above, check throws IllegalArgumentException, as require does.
     */
    public static void check(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * From here through argumentError, each helper throws IllegalArgumentException with the
     * message unchanged.
     */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequire(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void require(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * This is the only helper here that throws IndexOutOfBoundsException.
     */
    public static void failIndex(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Same outcome as the no-argument fail and as modificationError: a
     * ConcurrentModificationException with no message.
     */
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void modificationError() {
        throw new ConcurrentModificationException();
    }
}
