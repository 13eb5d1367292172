/*
 * Restores a playlist's saved catalog state into the database when invoked as a suspend function.
 * It replaces group order, hidden groups, favorites, profile items, channels, schedules and watch
 * progress, deleting the existing rows for the playlist or profile before inserting the saved
 * ones. When a source id is given, each saved channel is matched to a stream and guide link, and
 * guide links for that source are pruned and relinked afterwards. The result counts what was
 * restored.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase

/**
 * firstPosition is the base for both group and channel positions, so with firstPosition 10 the
 * third group name or channel gets position 12.
 */
class CatalogRefresher(
    private val source: CatalogSource,
    private val playlistId: ByteArray,
    private val groupNames: ArrayList<String>,
    private val hiddenGroups: ArrayList<String>,
    private val favorites: List<FavoriteItem>,
    private val profileId: ByteArray?,
    private val profileItems: ArrayList<ProfileItem>,
    private val sourceId: Long?,
    private val channels: List<SavedChannel>,
    private val schedules: ArrayList<ScheduleEntity>,
    private val progress: ArrayList<ProgressEntity>?,
    private val firstPosition: Long
) : suspend () -> RestoreSummary {

    override suspend fun invoke(): RestoreSummary {
        val database = source.database as NorverioDatabase

        val groupDao = database.groupDao()
        // Each section deletes before inserting, so a restore replaces rather than merges, and an
        // empty list still clears the old rows.
        groupDao.deleteGroupOrder(playlistId)
        if (groupNames.isNotEmpty()) {
            groupDao.insertGroupOrder(
                groupNames.mapIndexed { index, name -> GroupOrderEntity(firstPosition + index, name, playlistId) }
            )
        }
        groupDao.deleteHiddenGroups(playlistId)
        if (hiddenGroups.isNotEmpty()) {
            groupDao.insertHiddenGroups(hiddenGroups.map { HiddenGroupEntity(it, playlistId) })
        }

        val favoriteDao = database.favoriteDao()
        favoriteDao.deleteFavorites(playlistId)
        if (favorites.isNotEmpty()) {
            favoriteDao.insertFavorites(favorites.map { FavoriteEntity(it.type.key, it.itemId, playlistId) })
        }

        val restoredProfileItems: Int
        // Without a profile id the saved profile items are skipped and the count reports 0 even if
        // the list is non-empty.
        if (profileId == null) {
            restoredProfileItems = 0
        } else {
            val profileDao = database.profileDao()
            profileDao.deleteItems(profileId)
            if (profileItems.isNotEmpty()) {
                profileDao.insertItems(profileItems.map { ProfileItemEntity(it.type.key, it.itemId, profileId) })
            }
            restoredProfileItems = profileItems.size
        }

        val channelDao = database.channelDao()
        // The boolean from syncRegions is kept only to decide whether pruning runs further down.
        val regionsChanged = if (sourceId == null) {
            false
        } else {
            channelDao.syncRegions(Regions::englishName, Regions::isRegion, playlistId, sourceId)
        }
        channelDao.deleteChannels(playlistId)

        // Link restoring also needs a non-empty profile id, so an empty array yields 0 here while
        // profile items above were still replaced.
        val linked = if (sourceId == null || profileId == null || profileId.isEmpty()) {
            0
        } else {
            (source.profileStore as ProfileStore).restoreLinks(profileId, sourceId)
        }

        if (channels.isNotEmpty()) {
            val streamDao = database.streamDao()
            val guideDao = database.guideDao()
            val entities = channels.mapIndexed { index, channel ->
                val stream = if (sourceId != null) streamDao.findStream(sourceId, channel.key) else null
                val guide = if (stream != null && sourceId != null) channelDao.findGuide(stream.rowId, sourceId) else null
                val streamName = stream?.displayName
                // Prefer the stream's own name, then the guide link's, then the saved title.
                val name = streamName ?: guide?.name ?: channel.title
                // A stream with a display name takes its guide id from the "live" guide entry, or
                // else one derived from the resolved name; otherwise the guide link's id is used.
                val guideId = if (stream != null && streamName != null) {
                    guideDao.findEntry(playlistId, "live", stream.streamId, streamName)?.guideId
                        ?: guideIdFromName(name, null, null)
                } else {
                    guide?.guideId
                }
                ChannelEntity(
                    channel.key,
                    channel.streamId,
                    channel.title,
                    firstPosition + index,
                    stream?.streamId ?: channel.streamId,
                    name,
                    guideId,
                    playlistId
                )
            }
            channelDao.insertChannels(entities)
            if (sourceId != null) {
                channelDao.restoreOrder(playlistId, sourceId)
            }
        }

        // Pruning and relinking need a source id and run only if regions changed, links were
        // restored, or channels were inserted.
        if ((regionsChanged || linked > 0 || channels.isNotEmpty()) && sourceId != null) {
            channelDao.prune(sourceId)
            if (linked > 0 && profileId != null && profileId.isNotEmpty()) {
                // Keys are deduplicated so each channel key is checked and linked once.
                val keys = database.guideDao().entriesFor("live", profileId).map { it.channelKey }.distinct()
                for (key in keys) {
                    if (channelDao.hasGuide(sourceId, key)) {
                        channelDao.linkGuide(key, sourceId, profileId)
                    }
                }
            }
        }

        database.scheduleDao().replaceForPlaylist(playlistId, schedules)

        val restoredProgress: Int
        if (profileId == null || progress == null) {
            restoredProgress = 0
        } else {
            val profileDao = database.profileDao()
            profileDao.deleteProgress(profileId)
            if (progress.isNotEmpty()) {
                profileDao.insertProgress(progress)
            }
            restoredProgress = progress.size
        }

        // The seventh count is always 0, and the channel count is the saved list's size, not rows
        // confirmed inserted.
        return RestoreSummary(
            groupNames.size,
            hiddenGroups.size,
            favorites.size,
            restoredProfileItems,
            channels.size,
            schedules.size,
            0,
            restoredProgress
        )
    }
}
