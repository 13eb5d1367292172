package unnamed

import app.norverio.core.data.db.NorverioDatabase

/** Who keeps a player's remembered audio and subtitle picks. */
interface PickStoreOwner {
    val pickStore: PickStore
}

/**
 * A player's remembered audio and subtitle picks (vod_track_pick), per kind ("film" or "series") and key, under the
 * source of what [positions] tracks; without a source nothing is read or stored. The row is made and read by
 * AppUtils.createConfig and toSearchEntry: the audio as its language tag, the subtitles as "off" or their language.
 */
class PickStore(private val database: NorverioDatabase, private val positions: VodProgressTracker) {
    suspend fun load(kind: String, key: String): TrackPick? {
        val fp = positions.sourceFp ?: return null
        val row = Coroutines.performSuspending(database, true, false, StoreQueryFunction(fp, kind, key, 9.toByte())) as VodTrackPickEntity?
            ?: return null
        val pick = AppUtils.toSearchEntry(row)
        val audio = pick.audio?.let { AudioOverride(it, 0) }
        val text = if (pick.subtitle == SubtitleOff) NoneOption.INSTANCE else (pick.subtitle as? SubtitleLanguage)?.let { LanguageSelection(it.tag) }
        return TrackPick(audio, text)
    }

    suspend fun save(kind: String, key: String, pick: TrackPick, updatedAt: Long) {
        val fp = positions.sourceFp ?: return
        val subtitle = if (pick.text == NoneOption.INSTANCE) SubtitleOff else (pick.text as? LanguageSelection)?.let { SubtitleLanguage(it.language) }
        val row = AppUtils.createConfig(fp, kind, key, pick.audio?.language, subtitle, updatedAt) ?: return
        Coroutines.perform(database, false, true, ObfuscatedTaskRunner(database.vodTrackPickDao, row, 13.toByte()))
    }
}
