/*
 * Property reference for MoviesRow.films. The shared FILMS instance reads the field directly
 * instead of through reflection.
 */
package unnamed;

public final class FilmsProperty extends PropertyReference {
  public static final FilmsProperty FILMS = new FilmsProperty(MoviesRow.class, "films",
      "getFilms()Lapp/norverio/core/design/paging/PagedPositionalList;", 0);

  @Override
  public final Object get(Object receiver) {
    return ((MoviesRow)receiver).films;
  }

  public FilmsProperty(Class owner, String name, String signature, int flags) {
    super(owner, name, signature, flags);
  }
}
