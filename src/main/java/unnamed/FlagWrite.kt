package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** The settings store's edit block that stores the on/off flag (ApiClient.saveToggle). */
class FlagWrite(
    val enabled: Boolean,
    val completion: Continuation<Unit>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[PrefValues.TOGGLE] = enabled
    }
}
