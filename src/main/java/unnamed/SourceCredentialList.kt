package unnamed

import androidx.room.RoomDatabase

/** One stored source as a PIN reset checks it: its row id and its opened credentials. */
class SourceCredential(val recordId: Long, val source: LabeledText?)

/**
 * Every stored source (by id) with its credentials opened by [openSource]: what a forgotten-PIN reset from the
 * phone must prove, one proof per source (SyncRepository2.countItems / matchesAll).
 */
class SourceCredentialList(
    database: RoomDatabase,
    private val openSource: suspend (SourceRecord) -> LabeledText,
) {
    private val sources = DaoHolder(database)

    @Suppress("UNCHECKED_CAST")
    suspend fun mapEntries(): List<SourceCredential> =
        (sources.loadRows() as List<SourceRecord>).map { record -> SourceCredential(record.id, openSource(record)) }
}
