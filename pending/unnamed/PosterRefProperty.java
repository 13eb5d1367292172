/*
 * Property reference that reads posterRef from a MoviesFilm by building a PosterRef from the
 * film's id, title, poster and year, always with PosterType.FILM.
 */
package unnamed;

public final class PosterRefProperty
extends PropertyReference2 {
    /**
     * Shared instance. The owner class, name, getter signature and flag 0 are passed unchanged to
     * PropertyReference2.
     */
    public static final PosterRefProperty POSTER_REF = new PosterRefProperty(MoviesFilm.class, "posterRef", "getPosterRef()Lapp/norverio/core/model/PosterRef;", 0);

    public PosterRefProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver) {
        MoviesFilm moviesFilm = (MoviesFilm) receiver;
        long l = moviesFilm.id;
        String string = moviesFilm.title;
        String string3 = moviesFilm.poster;
        Integer n = moviesFilm.year;
        PosterType posterType = PosterType.FILM;
        // A new PosterRef is created on every get, so two reads never return the same object.
        return new PosterRef(l, posterType, string, string3, n);
    }
}
