package unnamed;

public final class ToMoviesFilmFunction extends AbstractFunction implements Invokable {
    public ToMoviesFilmFunction(int i, Class owner, String name, String signature, int i2) {
        super(i, owner, name, signature, i2);
    }

    /**
     * A shared, stateless reference of arity 1 to FilmTabsKt.toMoviesFilm.
     */
    public static final ToMoviesFilmFunction INSTANCE = new ToMoviesFilmFunction(1, FilmTabsKt.class, "toMoviesFilm",
            "toMoviesFilm(Lapp/norverio/vod/browse/FilmBrowseItem;)Lapp/norverio/feature/movies/MoviesFilm;", 1);

    @Override
    public final Object invoke(Object obj) {
        // Any argument other than a FilmBrowseItem throws ClassCastException.
        FilmBrowseItem item = (FilmBrowseItem) obj;
        FilmTabsDefaults defaults = FilmTabsKt.defaults;
        // Fields are copied one by one; genres and backdrop are read through their getters.
        return new MoviesFilm(item.id, item.title, item.poster, item.year, item.rating, item.plot, item.getGenres(),
                item.duration, item.getBackdrop(), item.addedAt);
    }
}
