/*
 * A property reference for MoviesFilm.versionKey; the shared INSTANCE reads the field directly
 * from a MoviesFilm receiver, and any other receiver fails the cast.
 */
package unnamed;

public final class VersionKeyProperty extends PropertyReference {
    public static final VersionKeyProperty INSTANCE = new VersionKeyProperty(MoviesFilm.class, "versionKey", "getVersionKey()Ljava/lang/String;", 0);

    public VersionKeyProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver) {
        return ((MoviesFilm) receiver).versionKey;
    }
}
