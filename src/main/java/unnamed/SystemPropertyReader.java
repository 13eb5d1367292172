package unnamed;

import kotlinx.coroutines.internal.SystemPropsKt;

/** Reads kotlinx.coroutines' numeric system properties: the served {@code systemProp}. */
public final class SystemPropertyReader {
    private SystemPropertyReader() {
    }

    /** The property's value, or defaultValue when unset; a value outside min..max throws. */
    public static long readLong(long defaultValue, long min, long max, String name) {
        return SystemPropsKt.systemProp(name, defaultValue, min, max);
    }
}
