package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * The licence store's edit that replaces one set of revoked licence ids with [ids]: kind 0 the
 * revocation feed's set (LicenceChecker.saveSecondaryIds), kind 1 the update manifest's
 * (savePrimaryIds).
 */
class IdSetWriter(
    private val ids: Set<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        if (kind == 0) {
            prefs[LicencePrefKeys.secondaryIds] = ids
        } else {
            prefs[LicencePrefKeys.primaryIds] = ids
        }
    }
}
