/*
 * Fetches a tile's state from either the live source or the VOD store, depending on the view
 * state. It also adds VOD entries under a cap per kind and profile. Each fetch runs on its store's
 * ioContext combined with CoroutineDefaults.background, and the result is then mapped with mapLive
 * or mapVod, with false as the flag.
 */
package unnamed

import androidx.room.util.performInTransactionSuspending
import kotlinx.coroutines.withContext

internal suspend fun SyncPair.refreshTileState(serverId: String, state: ViewSync, tileKey: String, sourceId: String): Any? {
    val resources = resourcesFor(serverId)
    // LIVE uses labels taken from the server's resources; every other state takes the VOD path,
    // keyed by its media kind.
    if (state == ViewSync.LIVE) {
        val live = liveSource
        val labels = labelsFrom(resources)
        val result = withContext(ObjectsUtil.combine(live.ioContext, CoroutineDefaults.background)) {
            live.fetch(sourceId, tileKey, labels)
        }
        return mapLive(result, false)
    }
    val vod = vodStore
    val kind = mediaKindOf(state)
    val label = labelFor(resources, mediaKindOf(state), tileKey)
    val result = withContext(ObjectsUtil.combine(vod.ioContext, CoroutineDefaults.background)) {
        vod.fetch(sourceId, tileKey, kind, label)
    }
    return mapVod(result, false)
}

internal suspend fun VodStore.addEntry(bytes: ByteArray, kind: MediaKind, profile: String, title: String, key: String): Any {
    val kindKey = kind.key
    val existing = database.entryDao().entriesFor(bytes, kindKey, profile)
    // Duplicates are matched on EntryKeys.keyOf of each stored raw key, so a key that already
    // exists returns AlreadyPresent even when the cap is reached.
    if (existing.any { EntryKeys.keyOf(it.rawKey) == key }) {
        return AddOutcome.AlreadyPresent
    }
    // At most 12 entries per kind and profile.
    if (existing.size >= 12) {
        return AddOutcome.Rejected
    }
    val dao = database.entryDao()
    val now = clock.millis()
    // A null from the insert counts as a rejection; for example, with 12 entries already present,
    // a new key is Rejected before any insert.
    val inserted = performInTransactionSuspending(dao.db) {
        dao.insert(bytes, kindKey, profile, title, now)
    }
    if (inserted != null) {
        return Added(toEntry(inserted, kind))
    }
    return AddOutcome.Rejected
}
