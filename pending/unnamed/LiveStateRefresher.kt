/*
 * Holds three suspend checks. refreshLive picks a live or fallback source by state and maps the
 * result to an unlock type, and the other two query stores by key.
 */
package unnamed

class LiveStateRefresher {
    suspend fun refreshLive(state: SyncState, pair: SyncPair, key: Long): UnlockType {
        // Only LIVE uses the live source. Any other state runs a category check on the fallback
        // source.
        val streamOk: Boolean = if (state == SyncState.LIVE) {
            val live = pair.liveSource
            AsyncBuilder.withContext(
                Equality.combine(live.context, ContextElements.element),
                LiveCheckTask(key, live, null, 3),
            )
        } else {
            val fallback = pair.fallbackSource
            val category = SyncPair.categoryOf(state)
            AsyncBuilder.withContext(
                Equality.combine(fallback.context, ContextElements.element),
                CategoryCheckTask(key, fallback, category, null),
            )
        }
        return if (streamOk) UnlockType.GRANTED else UnlockType.DENIED
    }

    suspend fun fetchRecord(payload: BatchSource, key: Long): RemoteRecord? {
        val store = payload.store
        val id = store.getOldestTimestamp()
        // A record comes back only when the store reports an update for key, and its id is the
        // store's oldest timestamp.
        return if (store.checkForUpdate(key)) RemoteRecord(id, null, null, key) else null
    }

    suspend fun checkCandidate(owner: FirstLaunchController, payload: Candidate, key: Long): Boolean {
        val contentId = payload.weight
        val store = owner.store
        // Content missing from the index returns false before any refresh is scheduled.
        if (!store.index.hasValue(contentId)) return false
        owner.cache.database.entryDao().scheduleRefresh(key)
        return store.loadBytes(contentId)
    }
}
