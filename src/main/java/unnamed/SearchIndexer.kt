package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The active source's saved multi-view layout as the root shell observes it (MainScreenContent.MainScreen: the rail
 * offers multi-view while it has screens); the graph's `searchIndexerProvider` (1190). Its class was lost; written
 * from that call (observe) over the layout store (RangeSpec): read again after each save (the phone's PUT /multi).
 */
class SearchIndexer(private val store: RangeSpec) {
    /** The saved layout of the source in use, or null while no source is active or none is saved. */
    fun observe(): Flow<MultiScreenResolved?> = object : Flow<MultiScreenResolved?> by store.saves.map({
        val sourceId = store.channels.activeSourceId() ?: return@map null
        val saved = store.readLayout(sourceId) ?: return@map null
        MultiScreenResolved(sourceId, saved.layout, saved.screens)
    }) {}
}
