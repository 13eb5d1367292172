/*
 * Reflective property reference that reads the sourceId field of a MoviesFilm, which get returns
 * boxed.
 */
package unnamed;

public final class SourceIdProperty2 extends PropertyReference {
    public static final SourceIdProperty2 INSTANCE = new SourceIdProperty2(MoviesFilm.class, "sourceId", "getSourceId()J", 0);

    @Override
    public final Object get(Object obj) {
        return ((MoviesFilm) obj).sourceId;
    }

    public SourceIdProperty2(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
