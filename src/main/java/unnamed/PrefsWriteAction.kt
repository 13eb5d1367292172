package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * The licence store's edit that keeps a sealed licence (kind 7, the only kind the tree builds):
 * [encoded] is the sealed bytes as Base64, replacing any licence stored before.
 */
class PrefsWriteAction(
    private val encoded: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[LicencePrefKeys.licence] = encoded
    }
}
