package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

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

    /**
     * The active source's guide availability, again whenever its sources or programmes change
     * (SourceQueryTask2 13: 0 no guide, 1 not loaded yet, 2 programmes stored): NONE, LOADING or
     * READY, as the watching screen's profile takes it; NONE without an active source.
     */
    fun guideState(): Flow<LoadState3> =
        database.invalidationTracker.createFlow("source", "programme").map {
            val sourceId = sync.activeSourceId() as Long?
            if (sourceId == null) {
                LoadState3.NONE
            } else {
                when (Coroutines.execute(database, true, false, SourceQueryTask2(sourceId, 13.toByte())) as Int) {
                    1 -> LoadState3.LOADING
                    2 -> LoadState3.READY
                    else -> LoadState3.NONE
                }
            }
        }.distinctUntilChanged().flowOn(dispatcher)

    /** Emits whenever stored programmes change (a guide load), after a first emission at once. */
    fun changes(): Flow<Set<String>> = database.invalidationTracker.createFlow("programme")

    private companion object {
        const val WINDOW =
            "SELECT source_id, channel_key, start_utc, stop_utc, title FROM programme WHERE source_id = ? AND channel_key = ? AND stop_utc > ? AND +start_utc < ?"
    }
}
