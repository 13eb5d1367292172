package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The live channels the user moved to another country or category (channel_override) of the active
 * source, as the phone's "moved" list shows them, and the undo of such moves.
 */
class CategoryStore(
    private val database: NorverioDatabase,
    val playlistSelection: SyncRepository,
    val dispatcher: CoroutineDispatcher,
) {
    /** The moved channels of the active source, newest move first; empty without an active source. */
    suspend fun fetchCategories(): List<MovedChannel> {
        val sourceId = playlistSelection.currentId() ?: return emptyList()
        val fp = database.sourceDao.loadById(sourceId) as ByteArray? ?: return emptyList()
        val rows = Coroutines.performSuspending(database, true, false, DatabaseQueryTask(fp, sourceId, 0.toByte()))
            as List<ChannelOverrideRow>
        return rows.map {
            MovedChannel(
                it.channelKey, it.name, it.countryCode, it.countryName, it.categoryName,
                AgeRating.parse(it.categoryCanonical?.uppercase(Locale.ROOT)), it.movedAt, it.isAdult,
            )
        }
    }

    /**
     * Puts each channel of [ids] (channel keys, comma-separated) back where the playlist had it and drops its
     * override; returns how many overrides there were.
     */
    suspend fun removeMovedChannels(ids: String): Int {
        val sourceId = playlistSelection.currentId() ?: return 0
        val fp = database.sourceDao.loadById(sourceId) as ByteArray? ?: return 0
        val overrides = database.liveTrackPickDao
        var removed = 0
        for (key in ids.split(',').map { it.trim() }.filter { it.isNotEmpty() }.distinct()) {
            // A country the channel goes back to is recreated under its platform name, as the import names them.
            val restored = overrides.removeOverride(
                key,
                { code -> if (code.isEmpty()) "" else Locale("", code).getDisplayCountry(Locale.ROOT) },
                { false },
                fp,
                sourceId,
            )
            if (restored) removed++
        }
        return removed
    }
}

/** The active source's id (SyncRepository.activeSourceId), as the moved-channels store reads it. */
suspend fun SyncRepository.currentId(): Long? = activeSourceId() as Long?
