package unnamed

import app.norverio.core.data.db.NorverioDatabase
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.first

// The manual guide offset's apply (SyncScheduler.loadSchedule): the names its lock body,
// RefreshSyncContinuation, uses for the stores it reaches.

/** What SyncScheduler.loadSchedule answers for a manual guide offset. */
sealed interface ScheduleResult

/** The offset is outside -720..720 or not a multiple of 30; nothing was changed. */
data object InvalidOffset : ScheduleResult

/** The active source or its settings could not be read. */
data object ShiftIoError : ScheduleResult

/** No source is active, or its row is gone. */
data object ShiftSourceMissing : ScheduleResult

/** The offset is stored on the source and its programmes are moved to match it. */
data object ShiftCompleted : ScheduleResult

val ScheduleSuccess: ScheduleResult = ShiftCompleted

/** The lock body of SyncScheduler.loadSchedule: moves the programmes to [limitMinutes]. */
fun BackgroundSyncCoroutine(owner: SyncScheduler, limitMinutes: Int?, stats: ValueHolder3): suspend () -> Any =
    { RefreshSyncContinuation(owner, limitMinutes, stats).run() }

/** Stores the manual offset (null clears it) on source [sourceId]. */
class SourceOffsetUpdate(private val minutes: Int?, private val sourceId: Long, kind: Byte) : Invokable {
    override fun invoke(connection: Any?): Any {
        (connection as Database2).prepare("UPDATE source SET manual_epg_offset_minutes = ? WHERE id = ?").use { statement ->
            if (minutes == null) statement.bindNull(1) else statement.bindLong(1, minutes.toLong())
            statement.bindLong(2, sourceId)
            statement.step()
        }
        return Unit
    }
}

suspend fun runInDatabase(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Invokable): Any? =
    Coroutines.performSuspending(db, readOnly, inTransaction, block)

fun NorverioDatabase.getSourceDao(): DaoHolder = sourceDao

fun NorverioDatabase.getEpgDao(): ProgrammeRepository = ProgrammeRepository(this)

val DaoHolder.database: RoomDatabase
    get() = context

/** The manual offset stored on the source, in minutes; null = automatic. */
val SourceRecord.epgOffsetMinutes: Int?
    get() = manualEpgOffsetMinutes

/** The automatic guide shift already applied to the guide, in minutes (IOException when unreadable). */
suspend fun ApiClient.readOffsetMinutes(): Int = dataStore.data.first()[PreferenceKeys.EPG_OFFSET] ?: 0

suspend fun ProgrammeRepository.shiftChannels(keys: Collection<*>, offset: Long, sourceId: Long) =
    ProgrammeRepository.shiftChannelStartTimes(this, keys, offset, sourceId)

fun ProgrammeRepository.getChannelKeys(sourceId: Long): List<Any?> = getChannelsForSource(sourceId) ?: emptyList()

fun <T> asSet(items: Collection<T>): Set<T> = LinkedHashSet(items)

fun <T> subtractAll(items: Set<T>, removed: Collection<T>): Set<T> = items - removed.toSet()
