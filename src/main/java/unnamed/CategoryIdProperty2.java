/*
 * Property reference to RawFilm.categoryId: CATEGORY_ID is the shared instance, and get casts its
 * argument to RawFilm and returns that field.
 */
package unnamed;

public final class CategoryIdProperty2 extends PropertyReference {
  public static final CategoryIdProperty2 CATEGORY_ID;

  @Override
  public final Object get(final Object o) {
    return ((RawFilm)o).categoryId;
  }
  static {
    CATEGORY_ID = new CategoryIdProperty2(RawFilm.class, "categoryId", "getCategoryId()Ljava/lang/String;", 0);
  }

  public CategoryIdProperty2(final Class owner, final String name, final String signature, final int n) {
    super(owner, name, signature, n);
  }

}
