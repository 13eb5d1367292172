/*
 * Read-only property reference to ListsHolder's lists field; INSTANCE carries the owner class,
 * name and getter signature, and get reads the field directly.
 */
package unnamed;

public final class ListsPropertyReference extends PropertyReference {
    public static final ListsPropertyReference INSTANCE = new ListsPropertyReference(ListsHolder.class, "lists", "getLists()Ljava/util/List;", 0);

    public ListsPropertyReference(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        return ((ListsHolder) obj).lists;
    }
}
