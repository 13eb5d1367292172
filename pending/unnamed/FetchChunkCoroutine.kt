/*
 * Moves the episode's latest live track pick to a newer start time and stores a record spanning
 * the gap, with the old pick's data.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase

class FetchChunkCoroutine(
    private val repository: Repository,
    private val episodeId: Long,
    private val startedAt: Double,
    private val bagData: String,
    private val sinceItem: Long
) {
    suspend fun run() {
        val database: NorverioDatabase = this.repository.database

        val old = database.getLiveTrackPickDao().getLatest(this.episodeId) ?: return

        // For example, an old start of 90.0 and a new one of 100.0 give 10.0; zero or negative
        // stops before any write.
        val limit = this.startedAt - old.startedAt
        if (limit <= 0.0) {
            return
        }
        database.getLiveTrackPickDao().updateStartedAt(this.startedAt, this.episodeId)
        this.repository.storeRecord(bagData, sinceItem, limit, old.data)
    }
}
