/*
 * Turns a nullable CatalogEntry into a flow and emits all of its values into the collector. The
 * constructor byte picks the mode: 0 gives a presence flow wrapped with an ErrorHandler, and any
 * other value gives a details flow. Both are built over the DAO's observation of the entry's id.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class CatalogFetcher(
    val repository: SettingsViewModel,
    id: Byte,
) {
    val channelId = id

    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // A value that is neither null nor a CatalogEntry fails this cast with a
        // ClassCastException.
        val entry = value as CatalogEntry?
        val flow: Flow<Any?>
        if (channelId == 0.toByte()) {
            if (entry == null) {
                // Without an entry, this mode emits one false and completes.
                flow = flowOf(false)
            } else {
                val entryId = entry.id
                val source = repository.catalog.dao.observe(entryId)
                val entryFlow = CatalogEntryFlow(source, entryId)
                flow = GuardedFlow(EntryPresenceFlow(entryFlow, 1), ErrorHandler())
            }
        } else {
            if (entry == null) {
                flow = flowOf(null)
            } else {
                val entryId = entry.id
                val source = repository.catalog.dao.observe(entryId)
                val entryFlow = CatalogEntryFlow(source, entryId)
                flow = EntryDetailsFlow(entryFlow, entry, 0)
            }
        }
        collector.emitAll(flow)
    }
}
