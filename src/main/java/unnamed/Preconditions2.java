/*
 * Static helpers that each throw one kind of exception and never return normally; most build the
 * message by appending a value to a prefix. throwIoException throws a checked IOException from a
 * method that declares none by passing it through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.util.NoSuchElementException;

public final class Preconditions2 {
    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }

    /**
     * The value follows the prefix directly, e.g. "size " and 3 give "size 3".
     */
    public static void throwIllegalState(int v, String msg) {
        throw new IllegalStateException(new StringBuilder(msg).append(v).toString());
    }

    /**
     * The value is appended to the caller's builder, so that builder is changed before the throw.
     */
    public static void throwIndexOutOfBounds(int v, StringBuilder msg) {
        msg.append(v);
        throw new IndexOutOfBoundsException(msg.toString());
    }

    public static void throwUnsupported(Object obj, String msg) {
        throw new UnsupportedOperationException(new StringBuilder(msg).append(obj).toString());
    }

    public static void throwNoSuchElement(String msg) {
        throw new NoSuchElementException(msg);
    }

    /**
     * a and b are appended with no separator between them.
     */
    public static void throwIllegalArgumentPair(String msg, Object a, Object b) {
        throw new IllegalArgumentException(new StringBuilder(msg).append(a).append(b).toString());
    }

    /**
     * t becomes the exception's cause, while cause only adds to the message.
     */
    public static void throwRuntime(String msg, Object cause, Throwable t) {
        throw new RuntimeException(new StringBuilder(msg).append(cause).toString(), t);
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwIllegalArgumentWithValue(Object value, String msg) {
        throw new IllegalArgumentException(new StringBuilder(msg).append(value).toString());
    }

    public static void throwIoException(Object value, String msg) {
        // The catch receives the new IOException and sneakyThrow rethrows that same object.
        try {
            throw new IOException(new StringBuilder(msg).append(value).toString());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void throwIllegalArgumentWithDetail(Object value, String msg) {
        throw new IllegalArgumentException(new StringBuilder(msg).append(value).toString());
    }

    /** Kotlin's {@code error()} and failed {@code check}s: an IllegalStateException. */
    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String msg) {
        throw new IllegalStateException(msg);
    }

    public static void failState(String msg) {
        throw new IllegalStateException(msg);
    }

    public static void illegalState(String msg) {
        throw new IllegalStateException(msg);
    }

    public static void illegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // propagates as is.
        throw (T) thrown;
    }
}
