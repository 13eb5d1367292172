/*
 * Loads one provider's channel data in one of two modes, fixed by the constructor used. The first
 * constructor fills the channel-load fields read by chargeChaine, and the second fills the merge
 * fields read by chargeResult. Each method returns null or 0 when its own fields were never set,
 * so the other mode's method does no work.
 */
package unnamed

import kotlinx.coroutines.withContext

class ChannelLoader {

    // Channel load: owner + providerId + type + muxedId + url
    private var owner: SyncPair? = null
    private var providerId = ""
    private var type = SyncState.LIVE
    private var muxedId = 0L
    private var url = ""

    // Entry merge: flux + providerId + store + muxedId + two dispatchers
    private var fluxBytes: ByteArray? = null
    private var m3u: yr9? = null
    private var matchAnchor: ReferenceDispatcher? = null
    private var secondDispatcher: ReferenceDispatcher? = null

    constructor(owner: SyncPair, providerId: String, type: SyncState, muxedId: Long, url: String) {
        this.owner = owner
        this.providerId = providerId
        this.type = type
        this.muxedId = muxedId
        this.url = url
    }
    constructor(
        fluxBytes: ByteArray, providerId: String, m3u: yr9, muxedId: Long,
        matchAnchor: ReferenceDispatcher, secondDispatcher: ReferenceDispatcher
    ) {
        this.fluxBytes = fluxBytes
        this.providerId = providerId
        this.m3u = m3u
        this.muxedId = muxedId
        this.matchAnchor = matchAnchor
        this.secondDispatcher = secondDispatcher
    }

    // LIVE goes through the live source; other types use the cached reference (or "") for the catalog request.
    suspend fun chargeChaine(): Any? {
        val sp = owner ?: return null
        val type = type
        val res = sp.resourcesFor(providerId)

        if (type == SyncState.LIVE) {
            val live = sp.liveSource
            val groups = SyncPair.liveGroups(res)
            // The live fetch runs on the live source's dispatcher combined with the shared sync
            // context, and the owner converts its result.
            val liveResult = withContext(live.dispatcher + SharedContexts.sync, LiveFetchBlock(url, muxedId, live, groups))
            return sp.toLiveResult(liveResult, true)
        } else {
            // A missing storage, latest id, database or DAO, or an empty id, makes cacheInfo null,
            // which becomes an empty reference below.
            val cacheInfo = run {
                val myM3u = sp.storage ?: return@run null
                val vodId = myM3u.getLatestId() ?: return@run null
                if (vodId.isEmpty()) return@run null
                val db = sp.m3u ?: return@run null
                val dao = db.getVodOverrideDao() ?: return@run null
                // The cached batch is looked up by the latest id, this type's kind code and
                // muxedId.
                val cacheType = SyncPair.kindOf(type).code
                dao.loadBatch(vodId, cacheType, muxedId)
            }
            val dateRef = cacheInfo?.reference ?: ""
            val catalog = sp.catalogSource
            val kind = SyncPair.kindOf(type)
            // The catalog request is built from the provider's resources, the kind and the
            // reference. With no cached batch, the reference is "".
            val vodResult = SyncPair.catalogRequest(res, SyncPair.kindOf(type), dateRef)
            val catalogResult = withContext(
                catalog.dispatcher + SharedContexts.sync,
                CatalogFetchBlock(url, muxedId, catalog, kind, vodResult)
            )
            return sp.toCatalogResult(catalogResult, true)
        }
    }

    // Empty flux or blank provider → 0; otherwise merges the found entries and returns their count.
    suspend fun chargeResult(): Int {
        val snapshot = fluxBytes ?: return 0
        val myM3u = m3u ?: return 0
        if (snapshot.isEmpty() || providerId.isBlank()) return 0
        val liveFlux = myM3u.database.getLiveEntryDao().findEntries(snapshot, "live", providerId)
        val muxDao = myM3u.database.getMuxEntryDao()
        val muxFlux = DbQueries.perform(muxDao.db, true, false, MuxQueryBlock(snapshot, providerId, 11.toByte()))
        // Merging is skipped unless at least one lookup found entries.
        if (liveFlux.isEmpty() && muxFlux.isEmpty()) return 0
        // The provider set passed to the merge holds only this providerId.
        myM3u.mergeEntries(
            snapshot, muxedId, liveFlux, muxFlux, hashSetOf(providerId), matchAnchor,
            secondDispatcher, true
        )
        // The count is the size of both lookups added together, whatever the merge changed; for
        // example, 3 live and 2 mux entries return 5.
        return liveFlux.size + muxFlux.size
    }
}
