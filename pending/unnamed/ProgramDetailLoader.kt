/*
 * Builds program-detail flows and hands them to a collector through emitAll.
 * loadProgramDetailSource observes guide entries for a record id, or gives a single null value
 * when there is no record id. loadProgramDetailFromState runs that loader for each value of the
 * store's account keys on the store dispatcher. It pairs the result with the upstream flow and
 * joins it with playback, selection, favorite, settings, schedule and overlay flows, which
 * DetailTransform assembles.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun loadProgramDetailSource(
    collector: FlowCollector<Any?>,
    store: GuideStore,
    key: String,
    input: Pair<Long?, ByteArray>
) {
    val (recordId, payload) = input
    val detail: Flow<Any?> = if (recordId == null) {
        ValueFlow(null, 3)
    } else {
        val entries = store.db.guideDao().observe(recordId, key, payload)
        DerivedFlow(entries, key, 0)
    }
    collector.emitAll(detail)
}

internal suspend fun loadProgramDetailFromState(
    collector: FlowCollector<Any?>,
    upstream: Flow<Any?>,
    state: ProgramState,
    input: Triple<Long?, ResultItem?, Boolean>
) {
    val playback = state.playback
    val store = state.store
    val (itemId, programItem, applyFilters) = input
    // A missing program item yields a null detail, and none of the other flows are built.
    val detail: Flow<Any?> = if (programItem == null) {
        ValueFlow(null, 3)
    } else {
        val key = programItem.id
        val keyed = flowOnContext(
            latestTransform(store.accountKeys()) { value -> loadProgramDetailSource(this, store, key, value) },
            store.dispatcher
        )
        val paired = CombinedFlow(upstream, keyed, PairTransform(3, null, 3), 1)
        val progress = playback.progress
        val selection = state.selection
        // Without a selection the flag stays false
        val selectionUpdates: Flow<Any?> = if (selection != null) {
            distinctValues(selection.updates)
        } else {
            ValueFlow(false, 3)
        }
        val favorite = distinctValues(state.favorites.observe(key))
        val settings = store.settings
        val status = combineFour(
            progress, selectionUpdates, favorite,
            distinctValues(SettingsFlow(settings, 4)), StatusTransform(5, null)
        )
        // The schedule is read from the clock once, when the detail flow is built.
        val schedule = store.schedule(state.clock.millis(), key, applyFilters)
        val extras = store.extras()
        val playbackStates = playback.states()
        val overlay = state.overlay
        val overlayFlow = MappedFlow(overlay, OverlayTransform(2, null, 0))
        val playbackInfo = CombinedFlow(playbackStates, overlayFlow, PlaybackTransform(3, null), 1)
        val assemble = DetailTransform(itemId, programItem, applyFilters, null)
        // The order of these five flows must match what DetailTransform expects.
        val flows = arrayOf<Flow<Any?>>(schedule, extras, playbackInfo, status, paired)
        DerivedFlow(flows, assemble, 5)
    }
    collector.emitAll(detail)
}
