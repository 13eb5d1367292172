/*
 * Exposes the count field of a Counter2 as a property reference; get casts its argument to
 * Counter2 and reads the field directly.
 */
package unnamed;

public final class CountProperty extends PropertyReference {

    public static final CountProperty COUNT_PROPERTY = new CountProperty(Counter2.class, "count", "getCount()I", 0);

    public CountProperty(Class cls, String name, String signature, int flags) {
        super(cls, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((Counter2) obj).count;
    }
}
