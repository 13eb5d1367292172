/*
 * Cache slot holding a soft reference, which the garbage collector may clear under memory
 * pressure. Being volatile, a replaced reference is visible to other threads.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftRefHolder {
    public volatile SoftReference cached;
}
