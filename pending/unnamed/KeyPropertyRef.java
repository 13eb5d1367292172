/*
 * Singleton property reference whose get reads a KeyedItem's key field. Any other argument type
 * fails the cast with ClassCastException.
 */
package unnamed;

public final class KeyPropertyRef extends PropertyReference {
    public static final KeyPropertyRef INSTANCE = new KeyPropertyRef(KeyedItem.class, "key", "getKey()Ljava/lang/String;", 0);

    @Override
    public final Object get(Object obj) {
        return ((KeyedItem) obj).key;
    }

    public KeyPropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
