package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * The settings store's edit block that stores one number: kind 0 is the last update time.
 * [completion] is the frame the block was made in; the edit call runs it with its own.
 */
class LongPreferenceWrite(
    val value: Long,
    val completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val key = when (kind) {
            0 -> PrefValues.LAST_UPDATE
            else -> throw IllegalArgumentException("No long preference of kind $kind")
        }
        prefs[key] = value
    }
}
