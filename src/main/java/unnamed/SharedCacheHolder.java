/*
 * Holds a zero initial capacity constant; its static block also builds a WeakHashMap that no field
 * keeps.
 */
package unnamed;

import java.util.WeakHashMap;

public abstract class SharedCacheHolder {
    public static final int INITIAL_CAPACITY;

    static {
        INITIAL_CAPACITY = 0;
        new WeakHashMap<>(0);
    }
}
