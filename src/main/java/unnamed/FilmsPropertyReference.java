/*
 * Singleton property reference that returns the films field of a MoviesListRow. The owning class,
 * the name and a JVM getter signature are passed to PropertyReference.
 */
package unnamed;

public final class FilmsPropertyReference extends PropertyReference {
    public static final FilmsPropertyReference INSTANCE = new FilmsPropertyReference(MoviesListRow.class, "films", "getFilms()Lapp/norverio/core/design/paging/PagedPositionalList;", 0);

    @Override
    public final Object get(Object obj) {
        return ((MoviesListRow) obj).films;
    }

    public FilmsPropertyReference(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
