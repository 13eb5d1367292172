package unnamed

import app.norverio.core.data.db.NorverioDatabase

/**
 * The film player's record of the film it plays (the view model's dataSource; its class was lost, written from
 * StateAction2 26's call): [clearFilm] drops the film's stored position under the source the player plays from (the
 * first commit's delete, ChannelQueryExecutor 20, as the film browse's removeFilmFromContinue runs it), so the film
 * leaves Continue watching. Without a source nothing is dropped.
 */
class FilmRecord(private val database: NorverioDatabase, private val progress: VodProgressTracker) {
    suspend fun clearFilm(key: String): Any? {
        val fingerprint = progress.sourceFp ?: return Unit
        return Coroutines.performSuspending(database, false, true, ChannelQueryExecutor(fingerprint, key, 20.toByte()))
    }
}
