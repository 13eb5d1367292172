package unnamed;

/** The hash a film is diffed by ({@link FilmSyncSession#processItem}, timed as DIFF): {@link EntryHasher#hash}. */
public final class DiffRequest implements Supplier2 {
    public final RawFilm film;
    public final CategoryRule rule;
    public final String title;
    public final CatalogSync sync;
    public final ProviderOptions options;

    public DiffRequest(RawFilm film, CategoryRule rule, String title, CatalogSync sync, ProviderOptions options) {
        this.film = film;
        this.rule = rule;
        this.title = title;
        this.sync = sync;
        this.options = options;
    }

    @Override
    public Object invoke() {
        return EntryHasher.hash(film, rule, title, sync.hashOptions, options);
    }
}
