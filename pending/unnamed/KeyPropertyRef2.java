/*
 * A singleton property reference whose get reads the key field of a KeyedItem; an object of any
 * other type fails with ClassCastException.
 */
package unnamed;

public final class KeyPropertyRef2 extends PropertyReference {
    public static final KeyPropertyRef2 INSTANCE = new KeyPropertyRef2(KeyedItem.class, "key", "getKey()Ljava/lang/String;", 0);

    @Override
    public final Object get(Object obj) {
        return ((KeyedItem) obj).key;
    }

    public KeyPropertyRef2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
