/*
 * Property reference for ListRefHolder's list getter: get casts its argument to ListRefHolder and
 * returns its listRef field.
 */
package unnamed;

public final class ListRefProperty extends PropertyReference {
    public static final ListRefProperty listProperty = new ListRefProperty(ListRefHolder.class, "list", "getList()Lapp/norverio/vod/normalise/VodLists$ListRef;", 0);

    public ListRefProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        return ((ListRefHolder) obj).listRef;
    }
}
