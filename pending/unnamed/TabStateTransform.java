/*
 * Turns one DetailState into the next for a film identified by sourceId and key. invoke branches
 * on the mode fixed by the constructor used: the four-argument one gives mode 1, the
 * three-argument one mode 0.
 */
package unnamed;

/**
 * Mode 0 copies [film] with its loading flag merged into the shown film's;
 * mode 1 puts [film] in place of the shown film when it is the same one.
 */
public final class TabStateTransform implements StateTransform {

    public final byte mode;
    public final long sourceId;
    public final String key;
    public final FilmPageData film;

    public TabStateTransform(MoviesViewModel viewModel, long sourceId, String key, FilmPageData film) {
        this.mode = 1;
        this.sourceId = sourceId;
        this.key = key;
        this.film = film;
    }

    public TabStateTransform(long sourceId, String key, FilmPageData film) {
        this.mode = 0;
        this.sourceId = sourceId;
        this.key = key;
        this.film = film;
    }

    @Override
    public final Object invoke(Object state) {
        byte mode = this.mode;
        FilmPageData film = this.film;
        String key = this.key;
        long sourceId = this.sourceId;
        switch (mode) {
            case 0 : {
                boolean loading = film.loading;
                FilmPageData shown = ((DetailState) state).film;
                // The shown film matches only when non-null with the same sourceId and key; only
                // then is the loading flag merged.
                if (shown != null && shown.sourceId == sourceId && ObjectsUtil.equal(shown.key, key)) {
                    // Loading stays true only when both flags are true; e.g. incoming true with
                    // shown false gives false. Without a match the incoming flag is kept.
                    if (loading && shown.loading) {
                        loading = true;
                    } else {
                        loading = false;
                    }
                }
                // Mode 0 always returns a new state built from a copy of film, even when a
                // different film or none is shown.
                FilmPageData filmPageData = new FilmPageData(film.sourceId, film.key, film.versionKey, film.groupKey, film.type, film.title, film.year, film.count, film.durationSeconds, film.posterUrl, film.thumbnailUrl, film.logoUrl, film.backdropUrl, film.hasBackdrop, loading, film.durationMs, film.resumeMs, film.hidden, film.versions, film.watched, film.subtitle);
                return new DetailState(filmPageData, 6);
            }
            default : {
                DetailState current = (DetailState) state;
                FilmPageData shown = current.film;
                // When another film or none is shown, the state is returned unchanged.
                return shown != null && shown.sourceId == sourceId && ObjectsUtil.equal(shown.key, key) ? new DetailState(film, 6) : current;
            }
        }
    }
}
