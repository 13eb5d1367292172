package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector of the settings store's preferences that hands [collector] one value read from each
 * snapshot, chosen by [kind] (SuspendRouter's cases): 0 the watch position, 1 the last sync time,
 * 2 the player setting, 3 the language, 4 the hidden channel ids, 5 the scoped sort order.
 */
class QueryRunner(
    private val collector: FlowCollector<Any?>,
    private val kind: Byte,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val item: Any? = when (kind.toInt()) {
            0 -> value[PreferenceKeys.WATCH_PROGRESS]
            1 -> value[PreferenceKeys.LAST_SYNC_TIME]
            2 -> value[PreferenceKeys.PLAYER_SETTINGS]
            3 -> value[PrefValues.LANGUAGE]
            4 -> value[PreferenceKeys.HIDDEN_CHANNELS] ?: emptySet<String>()
            5 -> value[PreferenceKeys.SCOPED_SORT]
            else -> throw IllegalArgumentException("No preference read of kind $kind")
        }
        collector.emit(item)
    }
}
