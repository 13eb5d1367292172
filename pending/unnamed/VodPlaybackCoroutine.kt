/*
 * Holds suspending helpers for playback screens: some collect view-model state flows, some run
 * database queries, and two wait on a delay before changing view-model or presenter state.
 */
package unnamed

import android.util.Log
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.delay

internal suspend fun pollSequencerOwner(owner: SequencerOwner, position: Long) {
    owner.sequencer.submit(position)
}

internal suspend fun evictAndWait(evictor: Evictor, position: Long): Any? {
    return evictor.evict(position, true, false, true)
}

internal suspend fun watchMoviesFlow(viewModel: MoviesViewModel, position: Long) {
    viewModel.store.state.collect(FlowSourceAdapter(viewModel, position, 1))
}

internal suspend fun clearPlaylistPosition(viewModel: PlaylistViewModel, position: Long) {
    // Negative positions become zero.
    val delayMs = position.coerceAtLeast(0L)
    delay(delayMs)

    // The stored pending position is applied only while connected. Otherwise it is dropped,
    // because pendingPosition is cleared either way.
    viewModel.clearJob = null
    val pending = viewModel.pendingPosition
    if (pending != null && viewModel.uiState.value.connection is ConnectionState.Connected)
        viewModel.applyPosition(pending)
    viewModel.pendingPosition = null
}

internal suspend fun runDelayedPublicGuideCleanup(sync: PublicGuideSync, position: Long) {
    sync.lock.runLocked(DelayedCleanup(sync, position, null))
}

internal suspend fun loadChannelStats(repository: ChannelRepository3, since: Long): Any? {
    return DbQueries.runSuspending((repository.database as NorverioDatabase).getChannelStatDao().database, true, false, SourceQueryTask(since, 6))
}

internal suspend fun fetchFreshRecords(indexer: SearchIndexer, timestamp: Long) {
    indexer.fetch(TimestampRequest(timestamp), JsonUtil.defaults)
}

internal suspend fun watchSeriesFlow(viewModel: SeriesViewModel, localPos: Long) {
    viewModel.store.state.collect(FlowSourceAdapter(viewModel, localPos, 2))
}

internal suspend fun buildOverrideMap(db: NorverioDatabase, subId: Long): Map<String, Int> {
    val rows = DbQueries.runSuspending(db.getChannelOverrideDao().database, true, false, SourceQueryTask(subId, 11))
    // If two rows share a key, associate keeps the later row's value.
    return rows.associate { it.key to it.value }
}

// Waits until 400 ms past positionMs, then marks the items state as buffering if the player still is.
internal suspend fun reportPlaybackPause(presenter: VodPlaybackPresenter, positionMs: Long) {
    // Example: positionMs 1000 and now 1200 give a wait of 200 ms. If now is 1500, the result is
    // negative and there is no delay.
    val waitMs =
        positionMs + 400L - presenter.clock.now()
    if (waitMs > 0)
        delay(waitMs)

    if (presenter.player.state.value.status !is PlayerState.Buffering)
        return

    val s = presenter.itemsState
    var next: ItemsState
    // A compare-and-set loop retries when another writer changes itemsState between the read and
    // the set. That keeps the other writer's fields, and the listener receives exactly the stored
    // value.
    do {
        val current = s.value
        next = current.copy(isBuffering = true)
    } while (!s.compareAndSet(current, next))
    presenter.listener.onItemsStateChanged(next)
}
