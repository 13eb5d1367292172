package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * The settings store's edit block that stores one string: [kind] picks the key (0 the selected
 * category, 1 the selected group, 2 the last query, 5 the sort order, 6 the language).
 * [completion] is the frame the block was made in; the edit call runs it with its own.
 */
class StringPreferenceWrite(
    val value: String,
    val completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val key = when (kind) {
            0 -> PrefValues.SELECTED_CATEGORY
            1 -> PrefValues.SELECTED_GROUP
            2 -> PrefValues.LAST_QUERY
            5 -> PrefValues.SORT_ORDER
            6 -> PrefValues.LANGUAGE
            else -> throw IllegalArgumentException("No string preference of kind $kind")
        }
        prefs[key] = value
    }
}
