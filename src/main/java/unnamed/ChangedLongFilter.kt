package unnamed

import androidx.datastore.preferences.core.Preferences
class ChangedLongFilter(
    val downstream: jy2<Any?>,
    val key: Long,
    val variant: Byte,
) : jy2<Any?> {
    // Variant 0 forwards the decoded entry for key; any other variant drops values equal to key
    override suspend fun j(value: Any?) {
        when (variant.toInt()) {
            0 -> {
                // Variant 0 requires a Preferences; with no PAGE_STATES entry there are no
                // snapshots. Any other input throws ClassCastException.
                val encoded = (value as Preferences).get(PreferenceKeys.PAGE_STATES) as String?
                downstream.j(Codec.decodeMap(encoded).get(key))
            }
            else -> {
                // Any other variant requires a Number. Equal values are dropped silently.
                if ((value as Number).toLong() != key) {
                    downstream.j(value)
                }
            }
        }
    }
}
