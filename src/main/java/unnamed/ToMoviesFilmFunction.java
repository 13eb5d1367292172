/*
 * Function object that converts one FilmBrowseItem through FilmTabsKt.toMoviesFilm; the single
 * shared INSTANCE is what gets passed wherever that conversion is needed as a value.
 */
package unnamed;

public final class ToMoviesFilmFunction extends AbstractFunction implements Invokable {
    public ToMoviesFilmFunction(int i, Class owner, String name, String signature, int i2) {
        super(i, owner, name, signature, i2);
    }

    /**
     * The arguments describe the referenced function: arity 1, owner class, name and JVM
     * descriptor.
     */
    public static final ToMoviesFilmFunction INSTANCE = new ToMoviesFilmFunction(1, FilmTabsKt.class, "toMoviesFilm",
            "toMoviesFilm(Lapp/norverio/vod/browse/FilmBrowseItem;)Lapp/norverio/feature/movies/MoviesFilm;", 1);

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a FilmBrowseItem fails here with a ClassCastException.
        FilmBrowseItem item = (FilmBrowseItem) obj;
        return FilmTabsKt.toMoviesFilm(item);
    }
}
