package unnamed

import android.content.Context
import android.util.Log
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.flow.first

// The pieces ExportRepository (the settings export) and its AppEnvironment worker read through, under the names
// their lines use.

/** Brings settings still kept elsewhere (the live track picks of the preferences) into the database before an export. */
fun interface PrefsRepository {
    suspend fun sync()
}

/** The stored app language, or null when none is chosen. */
class LanguageTask(private val config: ApiClient, context: Context) : suspend () -> String? {
    override suspend fun invoke(): String? = config.languageFlow.first() as String?
}

/** A source's fingerprint (source.fp) by its id. */
class LookupHelper(private val sources: SyncRepository) : suspend (Long) -> ByteArray? {
    override suspend fun invoke(sourceId: Long): ByteArray? = DaoHolder(sources.database).loadById(sourceId) as ByteArray?
}

/** The active source's manual guide offset in minutes, or null (automatic, or no source). */
class FlushTask2(private val sources: SyncRepository) : suspend () -> Int? {
    override suspend fun invoke(): Int? {
        val id = sources.activeSourceId() as Long? ?: return null
        return (DaoHolder(sources.database).readById(id) as SourceRecord?)?.manualEpgOffsetMinutes
    }
}

/** The settings export's and import's log. */
class ClockAdapter : (String) -> Unit {
    override fun invoke(message: String) {
        try {
            Log.i("NorveRio/PhoneBackup", message)
        } catch (_: RuntimeException) {
        }
    }
}

/** Applies an imported manual guide offset through [SyncScheduler.loadSchedule]. */
class CoroutineStepper(private val scheduler: SyncScheduler) {
    suspend fun write(offsetMinutes: Int?): ScheduleResult = scheduler.loadSchedule(offsetMinutes)
}

/** The import's clock: the wall time in milliseconds. */
object Defaults4 {
    fun get(): Long = System.currentTimeMillis()
}

/** The live preferences of a source fingerprint: pinned and blocked channels. */
class LivePrefsDao(private val db: NorverioDatabase) {
    @Suppress("UNCHECKED_CAST")
    suspend fun pinnedKeys(sourceFp: ByteArray): List<String> =
        Coroutines.performSuspending(db, true, false, SourceScopedDao(sourceFp, 3.toByte())) as List<String>

    @Suppress("UNCHECKED_CAST")
    suspend fun blockedKeys(sourceFp: ByteArray): List<String> =
        Coroutines.performSuspending(db, true, false, SourceScopedDao(sourceFp, 5.toByte())) as List<String>
}

fun NorverioDatabase.livePrefsDao(): LivePrefsDao = LivePrefsDao(this)

/** The live track picks (live_track_pick) of a source fingerprint, newest first. */
class TrackPickDao(private val db: NorverioDatabase) {
    @Suppress("UNCHECKED_CAST")
    suspend fun rows(sourceFp: ByteArray): List<AudioTrackRow> =
        Coroutines.performSuspending(db, true, false, SourceScopedDao(sourceFp, 11.toByte())) as List<AudioTrackRow>
}

fun NorverioDatabase.trackPickDao(): TrackPickDao = TrackPickDao(this)

/** The VOD preferences of a source fingerprint: track picks (newest first) and hidden films, series and tabs. */
class VodPrefsDao(private val db: NorverioDatabase) {
    @Suppress("UNCHECKED_CAST")
    suspend fun trackPicks(sourceFp: ByteArray): List<VodTrackPickEntity> =
        Coroutines.performSuspending(db, true, false, SourceScopedDao(sourceFp, 24.toByte())) as List<VodTrackPickEntity>

    @Suppress("UNCHECKED_CAST")
    suspend fun hidden(sourceFp: ByteArray): List<ChannelQuery> =
        Coroutines.performSuspending(db, true, false, SourceScopedDao(sourceFp, 25.toByte())) as List<ChannelQuery>
}

fun NorverioDatabase.vodPrefsDao(): VodPrefsDao = VodPrefsDao(this)

/** The channels moved to another category (channel_override) for a source fingerprint. */
class ChannelMoveDao(private val db: NorverioDatabase) {
    suspend fun moves(sourceFp: ByteArray): List<CategoryMove> = db.liveTrackPickDao.getOverrides(sourceFp)
}

fun NorverioDatabase.channelMoveDao(): ChannelMoveDao = ChannelMoveDao(this)

/** The hidden channels, categories and countries (hidden) of a source fingerprint. */
@Suppress("UNCHECKED_CAST")
suspend fun BytesReader.entries(sourceFp: ByteArray): List<HiddenEntity> =
    Coroutines.performSuspending(database, true, false, SourceScopedDao(sourceFp, 7.toByte())) as List<HiddenEntity>

/** A live channel's picked audio track (tag and channel count) and subtitles, as the export writes them. */
class TrackChoice(val audio: String?, val audioChannels: Int, val subtitles: String?) {
    /** The export entry for [channelKey]; null when neither an audio track nor subtitles were picked. */
    fun toExport(channelKey: String): BackupTrackPick? =
        if (audio == null && subtitles == null) null else BackupTrackPick(audioChannels, channelKey, audio, subtitles)
}

object TrackChoices {
    /** The choice a live_track_pick row holds; null when it holds neither audio nor subtitles. */
    fun fromRow(row: AudioTrackRow): TrackChoice? =
        if (row.audioTag == null && row.subtitleTag == null) null else TrackChoice(row.audioTag, row.audioChannels, row.subtitleTag)
}
