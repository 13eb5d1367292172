package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.datastore.preferences.core.MutablePreferences
import app.norverio.core.data.db.NorverioDatabase

// The pieces the settings import (AppEnvironmentImport.applyImport) reads through, under the names its lines use;
// their first-commit classes were lost.

/** What an import wrote: the rows of each list, and the VOD moves applied after its transaction. */
data class ImportResult(
    val pins: Int,
    val blocks: Int,
    val hidden: Int,
    val vodHidden: Int,
    val moves: Int,
    val trackPicks: Int,
    val vodTrackPicks: Int,
    val vodMoves: Int = 0,
) {
    fun withVodMoves(count: Int): ImportResult = copy(vodMoves = count)
}

/** A picked audio track: its language tag and channel count. */
class AudioChoice(val language: String, val channels: Int)

/** Subtitles switched off, as a live or VOD track pick stores it. */
object SubtitleOff : SubtitleTag {
    const val TAG = "off"
}

/** CEA-608 closed captions, as a live track pick stores them. */
object SubtitleCc608 : SubtitleTag {
    const val TAG = "cc608"
}

/** A channel's picked tracks and when they were picked. */
class TrackPreference(val audio: AudioChoice?, val subtitle: SubtitleTag?, val updatedAt: Long)

/** The stored form of a subtitle choice: "off", "cc608" or the language tag. */
private fun SubtitleTag.storedTag(): String? = when (this) {
    SubtitleOff -> SubtitleOff.TAG
    SubtitleCc608 -> SubtitleCc608.TAG
    is SubtitleLanguage -> tag
    else -> null
}

object TrackPickMapper {
    /** The live_track_pick row of a channel's picks; null when it holds neither audio nor subtitles. */
    fun toEntity(sourceFp: ByteArray, channelKey: String, pick: TrackPreference): AudioTrackRow? {
        val subtitle = pick.subtitle?.storedTag()
        if (pick.audio == null && subtitle == null) return null
        return AudioTrackRow(sourceFp, channelKey, pick.audio?.language, pick.audio?.channels ?: 0, subtitle, pick.updatedAt)
    }
}

/** A film or series a VOD move names. */
data class VodRef(val kind: MediaKind, val key: String)

/** Drops the stored VOD move of [key] in [scope] and puts the item back on its own tab. */
suspend fun VodMoveHandler.clearMove(kind: MediaKind, key: String, scope: PinnedSnapshot) {
    if (!vodMoveRepository.refreshMove(scope.fileContent, scope.snapshotTimestamp, kind.key, key)) {
        vodMoveRepository.deleteMove(scope.fileContent, kind.key, key)
    }
}

/** Drops the cached VOD pages of source [sourceId], which the imported settings make stale. */
suspend fun ApiClient.refresh(sourceId: Long) = removeSourcePages(sourceId)

/** Drops the cached VOD pages of every source. */
suspend fun ApiClient.refreshAll() = pageCache.refreshCache(null, object : Invokable {
    override fun invoke(prefs: Any?): Any? {
        (prefs as MutablePreferences).remove(PreferenceKeys.PAGE_STATES)
        return Unit
    }
})

/**
 * The import's transaction: the settings of the source fingerprint [importDigest] become the bundle's. Pins, blocks,
 * hidden entries and live track picks (and with a source's [digest], the VOD hidden entries and, when the bundle has
 * them, VOD track picks) replace the stored ones; pins keep the bundle's order (pinned at [now] + index). The live
 * moves are made as the phone's move does (CountryResolver.setOverride) in the source's catalogue, each into its
 * category in the country it names: without a source there is no catalogue and none is made.
 */
class ImportTransaction(
    private val environment: AppEnvironment,
    private val importDigest: ByteArray,
    private val pins: List<String>,
    private val blocks: List<String>,
    private val hidden: List<DeleteItem>,
    private val digest: ByteArray?,
    private val vodHidden: List<ConfigBackupVodHidden>,
    private val sourceId: Long?,
    private val moves: List<ConfigBackupMove>,
    private val trackPicks: List<AudioTrackRow>,
    private val vodTrackPicks: List<VodTrackPickEntity>?,
    private val now: Long,
) : suspend () -> ImportResult {
    override suspend fun invoke(): ImportResult {
        val database = environment.local as NorverioDatabase
        Coroutines.performSuspending(database, false, true, { connection: Any? ->
            write(connection as SQLiteConnection)
            Unit
        })
        var moved = 0
        if (sourceId != null && digest != null) {
            for (move in moves) {
                val result = database.liveTrackPickDao.setOverride(move.name, move.country, move.category, now, digest, sourceId)
                if (result != 0) moved++
            }
        }
        val vodPicks = vodTrackPicks?.size ?: 0
        return ImportResult(pins.size, blocks.size, hidden.size, if (digest != null) vodHidden.size else 0, moved, trackPicks.size, vodPicks)
    }

    private fun write(connection: SQLiteConnection) {
        fun run(sql: String, vararg args: Any?) = connection.prepare(sql).use { statement: SQLiteStatement ->
            args.forEachIndexed { i, arg ->
                when (arg) {
                    null -> statement.bindNull(i + 1)
                    is ByteArray -> statement.bindBlob(i + 1, arg)
                    is Long -> statement.bindLong(i + 1, arg)
                    is Int -> statement.bindLong(i + 1, arg.toLong())
                    else -> statement.bindText(i + 1, arg.toString())
                }
            }
            statement.step()
        }
        run("DELETE FROM favourite_pin WHERE source_fp = ?", importDigest)
        pins.forEachIndexed { index, key ->
            run("INSERT OR REPLACE INTO favourite_pin (channel_key, pinned_at, source_fp) VALUES (?, ?, ?)", key, now + index, importDigest)
        }
        run("DELETE FROM favourite_block WHERE source_fp = ?", importDigest)
        for (key in blocks) run("INSERT OR IGNORE INTO favourite_block (channel_key, source_fp) VALUES (?, ?)", key, importDigest)
        run("DELETE FROM hidden WHERE source_fp = ?", importDigest)
        for (entry in hidden) {
            run("INSERT OR IGNORE INTO hidden (kind, `key`, source_fp) VALUES (?, ?, ?)", entry.kind.key, entry.value, importDigest)
        }
        run("DELETE FROM live_track_pick WHERE source_fp = ?", importDigest)
        for (row in trackPicks) {
            run("INSERT OR REPLACE INTO live_track_pick (source_fp, channel_key, audio_tag, audio_channels, subtitle_tag, updated_at) VALUES (?, ?, ?, ?, ?, ?)",
                row.sourceFp, row.channelKey, row.audioTag, row.audioChannels, row.subtitleTag, row.updatedAt)
        }
        if (digest == null) return
        run("DELETE FROM vod_hidden WHERE source_fp = ?", digest)
        for (entry in vodHidden) run("INSERT OR IGNORE INTO vod_hidden (source_fp, kind, `key`) VALUES (?, ?, ?)", digest, entry.kind.key, entry.label)
        if (vodTrackPicks == null) return
        run("DELETE FROM vod_track_pick WHERE source_fp = ?", digest)
        for (pick in vodTrackPicks) {
            run("INSERT OR REPLACE INTO vod_track_pick (source_fp, kind, `key`, audio_tag, subtitle_tag, updated_at) VALUES (?, ?, ?, ?, ?, ?)",
                digest, pick.kind, pick.key, pick.audioTag, pick.subtitleTag, pick.updatedAt)
        }
    }
}
