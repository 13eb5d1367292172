package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import sun.misc.Unsafe;

/**
 * The platform's {@link Unsafe} instance, which the compiled atomic field updates use for their
 * compare-and-swap and volatile reads and writes.
 */
public final class Atomics {
    public static final Unsafe UNSAFE = findUnsafe();

    private Atomics() {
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
}
