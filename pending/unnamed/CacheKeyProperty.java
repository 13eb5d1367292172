/*
 * Describes SeriesEntry's key property as a reflective property reference, with one shared
 * instance; get casts the receiver and reads the field directly.
 */
package unnamed;

public final class CacheKeyProperty extends PropertyReference {
    public static final CacheKeyProperty KEY_PROPERTY = new CacheKeyProperty(SeriesEntry.class, "key", "getKey()Ljava/lang/String;", 0);

    public CacheKeyProperty(Class ownerClass, String name, String signature, int flags) {
        super(ownerClass, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver) {
        return ((SeriesEntry)receiver).key;
    }
}
