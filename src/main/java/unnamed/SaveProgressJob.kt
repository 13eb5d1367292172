/*
 * Writes a progress payload for one content id, optionally inside a Room transaction and
 * optionally through the resolver's overrides. It then always runs two SourceQueryTask jobs (codes
 * 9 and 5) on the stream database before calling completeSave.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.withTransaction

class SaveProgressJob(
    private val useDatabase: Boolean,
    private val params: ChannelImporter,
    private val contentId: Long,
    private val payload: ByteArray,
    private val syncRemote: Boolean,
) {
    suspend fun run() {
        val dao = this.params.streamDao as StreamDao

        if (this.useDatabase) {
            val store = this.params.tabKeyUpdater as DbQueryRunner
            val database: RoomDatabase = store.database
            database.withTransaction(LiveCountContinuation(this.payload, store, this.contentId, null))
        }
        if (this.syncRemote) {
            val resolver = this.params.programRepository as CountryResolver
            resolver.applyOverrides(this.payload, this.contentId)
        }

        Coroutines.performOnDatabase(dao.database, false, true, SourceQueryTask(this.contentId, 9))
        Coroutines.performOnDatabase(dao.database, false, true, SourceQueryTask(this.contentId, 5))

        // completeSave runs after both query tasks have been submitted and gets the same
        // useDatabase flag that decided whether the transaction step ran.
        this.params.completeSave(this.contentId, this.payload, this.useDatabase)
    }
}
