package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector of the settings store's preferences that hands [collector] each snapshot as a map of
 * every stored entry (SuspendRouter's case 8, ApiClient.scopedSnapshot; kind 29).
 */
class CmOwner(
    private val collector: FlowCollector<Any?>,
    private val kind: Byte,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(PrefValues.readSnapshot(value))
    }
}
