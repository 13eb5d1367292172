/*
 * Read-only property reference whose getter returns a RowHolder's row field. The single ROW
 * instance carries the owner class, name and getter signature.
 */
package unnamed;

public final class RowProperty extends ReadOnlyPropertyRef {
    public static final RowProperty ROW = new RowProperty(RowHolder.class, "row", "getRow()Lapp/norverio/core/model/PositionalList;", 0);

    @Override
    public final Object get(Object receiver) {
        return ((RowHolder) receiver).row;
    }

    public RowProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
