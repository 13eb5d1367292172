/*
 * Inserts one film detail as a step run against a database connection, through the repository's
 * background dispatcher, then returns the unit value.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

/** Writes one fetched film detail through FilmQueryRepository's film_detail adapter (retryUntilReady's first step). */
public final class FilmDetailInsert implements Invokable {
    public final FilmQueryRepository repository;
    public final FilmDetail detail;

    public FilmDetailInsert(FilmQueryRepository repository, FilmDetail detail) {
        this.repository = repository;
        this.detail = detail;
    }

    @Override
    public final Object invoke(Object connection) {
        // The argument must be a SQLiteConnection. Any other type throws ClassCastException before
        // anything is written.
        repository.getBackgroundDispatcher().insert((SQLiteConnection) connection, detail);
        return UnitValue.INSTANCE;
    }
}
