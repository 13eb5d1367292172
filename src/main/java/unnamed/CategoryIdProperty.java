/*
 * Unbound property reference that reads categoryId from a RawSeries passed to get; the shared
 * INSTANCE is the only one created here.
 */
package unnamed;

public final class CategoryIdProperty extends PropertyReference {
    public static final CategoryIdProperty INSTANCE = new CategoryIdProperty(RawSeries.class, "categoryId", "getCategoryId()Ljava/lang/String;", 0);

    @Override
    public final Object get(Object obj) {
        return ((RawSeries) obj).categoryId;
    }

    public CategoryIdProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
