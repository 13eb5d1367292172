/*
 * Property reference naming the row getter of Counter2; the shared ROW instance's get casts its
 * receiver to Counter2 and reads its row field.
 */
package unnamed;

public final class RowProperty2 extends PropertyReference {
    public static final RowProperty2 ROW = new RowProperty2(Counter2.class, "row", "getRow()Lapp/norverio/core/model/PositionalList;", 0);

    @Override
    public final Object get(Object obj) {
        return ((Counter2) obj).row;
    }

    public RowProperty2(Class cls, String name, String signature, int i) {
        super(cls, name, signature, i);
    }
}
