/*
 * Loads film and series data and returns them as a Pair3 of (film result, series result); either
 * slot may be null. The DETAILS mode goes through the catalog loader with a SeriesLookupCallback,
 * and every other mode goes through the details fetcher.
 */
package unnamed

class FilmSeriesDetailsJob(
    val detailsType: LoadMode,
    val fromCache: Boolean,
    val repository: PlaybackSessionManager,
    val checkSeries: Boolean,
    val userSettings: Supplier2,
    val timeoutMillis: Long,
) {
    suspend fun run(): Pair3 {
        if (detailsType != LoadMode.DETAILS) {
            // Modes other than DETAILS are served by the details fetcher
            val filmResult = if (fromCache) {
                val fetcher = repository.detailsFetcher.value as GenreFillWorker2
                fetcher.loadFilms(timeoutMillis, detailsType, userSettings, null, DetailsLambda(28)) as ApplyReport?
            } else {
                null
            }
            // Series load only when checkSeries is set and userSettings currently yields false;
            // get() must return a Boolean or the cast throws.
            val seriesResult = if (checkSeries && !(userSettings.get() as Boolean)) {
                val fetcher = repository.detailsFetcher.value as GenreFillWorker2
                fetcher.loadSeries(timeoutMillis, detailsType, userSettings, null, DetailsLambda(29)) as ApplyReport?
            } else {
                null
            }
            return Pair3(filmResult, seriesResult)
        }
        // In both branches a false fromCache skips films entirely and leaves the first slot of the
        // pair null.
        val filmResult = if (!fromCache) {
            null
        } else {
            val loader = repository.catalogLoader
            val database = repository.database
            // The film and series callbacks differ only in their last argument, 0 here and 1
            // below.
            val callback = SeriesLookupCallback(repository, timeoutMillis, detailsType, userSettings, null, 0)
            val films = loader.filmList
            loader.load(ContentType.FILM, "film", films, database, callback) as ApplyReport?
        }
        val seriesResult = if (checkSeries && !(userSettings.get() as Boolean)) {
            val loader = repository.catalogLoader
            val database = repository.database
            val callback = SeriesLookupCallback(repository, timeoutMillis, detailsType, userSettings, null, 1)
            val series = loader.seriesList
            loader.load(ContentType.SERIES, "series", series, database, callback) as ApplyReport?
        } else {
            null
        }
        return Pair3(filmResult, seriesResult)
    }
}
