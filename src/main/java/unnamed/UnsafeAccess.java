package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteOrder;
import java.util.logging.Level;
import java.util.logging.Logger;
import sun.misc.Unsafe;

/**
 * The platform's {@link Unsafe} instance, which the compiled atomic field updates use for their
 * compare-and-swap and volatile reads and writes, and the byte access that protobuf's runtime
 * builds on it.
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE = findUnsafe();
    public static final boolean isBigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    private UnsafeAccess() {
    }

    private static Unsafe findUnsafe() {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == Unsafe.class) {
                try {
                    field.setAccessible(true);
                    return (Unsafe) field.get(null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No Unsafe instance");
    }

    public static int getInt(long offset, Object target) {
        return UNSAFE.getInt(target, offset);
    }

    /** The byte at offset, read through its 4-byte-aligned int on a big-endian host. */
    public static boolean getBooleanBigEndian(long offset, Object target) {
        int word = UNSAFE.getInt(target, offset & ~3L);
        return (byte) ((word >>> ((~(int) offset & 3) << 3)) & 0xFF) != 0;
    }

    public static void putBooleanBigEndian(Object target, long offset, boolean value) {
        putByte(target, offset, value, (~(int) offset & 3) << 3);
    }

    public static void putBooleanLittleEndian(Object target, long offset, boolean value) {
        putByte(target, offset, value, ((int) offset & 3) << 3);
    }

    private static void putByte(Object target, long offset, boolean value, int shift) {
        long aligned = offset & ~3L;
        int word = UNSAFE.getInt(target, aligned);
        int updated = (word & ~(0xFF << shift)) | ((value ? 1 : 0) << shift);
        UNSAFE.putInt(target, aligned, updated);
    }

    /** A platform method is missing; the runtime falls back to safer access. */
    public static void logFailure(Throwable e) {
        Logger.getLogger(UnsafeAccess.class.getName()).log(Level.WARNING,
                "platform method missing - proto runtime falling back to safer methods: " + e);
    }
}
