package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** The settings store's edit block that stores [value] at [index] (ApiClient.saveIndexedValue). */
class IndexedStringWrite(
    val index: Int,
    val value: String,
    val completion: Continuation<Unit>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[PrefValues.indexedValueKey(index)] = value
    }
}
