package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The watching screen's guide reads (the container's `repository` there; ScheduleLookup): the
 * active source's programmes of some channels within a time window.
 */
class GuideRepository(
    private val database: RoomDatabase,
    private val sync: SyncRepository,
    /** The dispatcher the reads run on. */
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * The programmes of each of [keys] that overlap [from, to) (DatabaseQueryHandler 8's query:
     * stop after the window's start, start before its end), by start; a key with none maps to an
     * empty list, and without an active source every list is empty.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getGuide(keys: List<String>, from: Instant, to: Instant): Map<String, List<ProgrammeEntry>> {
        val sourceId = sync.activeSourceId() as Long? ?: return keys.associateWith { emptyList() }
        return Coroutines.performSuspending(database, true, false, { connection: Any? ->
            (connection as SQLiteConnection).prepare(WINDOW).use { statement ->
                keys.associateWith { key ->
                    statement.reset()
                    statement.bindLong(1, sourceId)
                    statement.bindText(2, key)
                    statement.bindLong(3, from.toEpochMilli())
                    statement.bindLong(4, to.toEpochMilli())
                    val programmes = ArrayList<ProgrammeEntry>()
                    while (statement.step()) {
                        val title = if (statement.isNull(4)) null else statement.getText(4)
                        programmes.add(ProgrammeEntry(title, Instant.ofEpochMilli(statement.getLong(2)), Instant.ofEpochMilli(statement.getLong(3))))
                    }
                    programmes.sortedBy { it.start }
                }
            }
        }) as Map<String, List<ProgrammeEntry>>
    }

    private companion object {
        const val WINDOW =
            "SELECT source_id, channel_key, start_utc, stop_utc, title FROM programme WHERE source_id = ? AND channel_key = ? AND stop_utc > ? AND +start_utc < ?"
    }
}
