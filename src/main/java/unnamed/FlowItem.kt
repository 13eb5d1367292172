package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector of the settings store's preferences that hands [collector] one value read from each
 * snapshot, chosen by [kind] (SuspendRouter's cases): 6 the recent channels, 7 the recent
 * searches, 8 the guide offset in minutes, 9 whether a parental PIN is set, 10 the favourite
 * channel ids, 11 the scoped layout.
 */
class FlowItem(
    private val collector: FlowCollector<Any?>,
    private val kind: Byte,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val item: Any? = when (kind.toInt()) {
            6 -> PrefValues.splitList(value[PreferenceKeys.RECENT_CHANNELS])
            7 -> PrefValues.splitList(value[PreferenceKeys.RECENT_SEARCHES])
            8 -> value[PreferenceKeys.EPG_OFFSET] ?: 0
            // The lock is set while both halves of the PIN blob are stored (readEncryptedBlob's rule).
            9 -> value[PrefValues.BLOB_CONTENT] != null && value[PrefValues.BLOB_HEADER] != null
            10 -> value[PreferenceKeys.FAVORITES] ?: emptySet<String>()
            11 -> value[PreferenceKeys.SCOPED_LAYOUT]
            else -> throw IllegalArgumentException("No preference read of kind $kind")
        }
        collector.emit(item)
    }
}
