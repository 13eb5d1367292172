package unnamed

/**
 * A film of a browse row as the films screen shows it (J15): the row item's fields, with its
 * watched fraction and remaining time worked out from position and duration.
 */
fun FilmBrowseItem.toMoviesFilm(): MoviesFilm =
    MoviesFilm(sourceId, key, versionKey, countryCode, title, year, progress(), positionMs, remainingMs(), durationMs, id, poster)
