/*
 * Property reference to MoviesRow.lists: LISTS is the shared instance, and get casts its argument
 * to MoviesRow and returns that field.
 */
package unnamed;

public final class ListsProperty2 extends PropertyReference {
  public static final ListsProperty2 LISTS;

  @Override
  public final Object get(final Object o) {
    return ((MoviesRow)o).lists;
  }
  static {
    LISTS = new ListsProperty2(MoviesRow.class, "lists", "getLists()Ljava/util/List;", 0);
  }

  public ListsProperty2(final Class owner, final String name, final String signature, final int n) {
    super(owner, name, signature, n);
  }

}
