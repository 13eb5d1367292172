package unnamed;

import kotlin.text.StringsKt;

/**
 * One film turned into its row ({@link FilmSyncSession#processItem}, timed as NORMALISE), as the series import
 * turns an entry ({@link SeriesImporter#processEntry}): empty titles and repeated keys are skipped. The key is
 * "x:" and the stream id, else "m:" and the numeric link, else "h:" and the digest of title, year, language and origin.
 */
public final class NormaliseRequest implements Supplier2 {
    public final CatalogSync sync;
    public final FilmSyncSession session;
    public final RawFilm film;
    public final CategoryRule rule;
    public final String title;
    public final long hash;
    public final ProviderOptions options;

    public NormaliseRequest(CatalogSync sync, FilmSyncSession session, RawFilm film, CategoryRule rule, String title,
            long hash, ProviderOptions options) {
        this.sync = sync;
        this.session = session;
        this.film = film;
        this.rule = rule;
        this.title = title;
        this.hash = hash;
        this.options = options;
    }

    @Override
    public Object invoke() {
        CatalogueRow row = sync.normaliseFilm(session.id, film, rule, title, hash, session.ratings, session.scores);
        if (row == null) {
            return new NormaliseError(ParseErrorKind.EMPTY_TITLE);
        }
        String key;
        Long number = film.url != null ? StringsKt.toLongOrNull(film.url) : null;
        if (film.streamId != null) {
            key = "x:" + film.streamId;
        } else if (number != null) {
            key = "m:" + number;
        } else {
            key = HashUtils.concat("h:", KeyDigest.digest(row.title, row.year, row.language, row.origin));
        }
        // The first film with a key wins; later ones are skipped as DUPLICATE_KEY.
        if (!session.writer.seenKeys.add(key)) {
            return new NormaliseError(ParseErrorKind.DUPLICATE_KEY);
        }
        return new NormaliseSuccess(CatalogueRow.withKey(row, key));
    }
}
