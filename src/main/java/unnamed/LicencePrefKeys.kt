package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * The keys of the licence store (LicenceChecker's DataStore): the sealed licence as Base64, and
 * the two sets of revoked licence ids, the update manifest's ([primaryIds]) and the revocation
 * feed's ([secondaryIds]). No first-commit line names the key strings.
 */
object LicencePrefKeys {
    @JvmField
    val licence: Preferences.Key<String> = stringPreferencesKey("licence")

    @JvmField
    val primaryIds: Preferences.Key<Set<String>> = stringSetPreferencesKey("revoked_manifest")

    @JvmField
    val secondaryIds: Preferences.Key<Set<String>> = stringSetPreferencesKey("revoked_feed")
}
