/*
 * Lazily gives each class a fresh SoftRefHolder whose soft reference starts empty; ClassValue
 * caches it for later lookups.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftValueCache extends ClassValue {
    @Override public Object computeValue(Class type) {
        type.getClass();
        SoftRefHolder holder = new SoftRefHolder();
        holder.cached = new SoftReference(null);
        return holder;
    }
}
