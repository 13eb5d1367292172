package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class RemoteConfigFetcher(
    private val settings: DataStore<Preferences>,
) : SuspendAction {

    /**
     * A read error becomes empty preferences, giving a state with no timestamp and no manifest
     * instead of failing the flow.
     */
    val config: Flow<UpdateCheckState> = settings.data
        .catch { emit(emptyPreferences()) }
        .map { it.toConfig() }
        .distinctUntilChanged()

    suspend fun fetchSettings() {
        // The four manifest keys are removed but the timestamp is kept, so toConfig then returns
        // the old timestamp with a null manifest.
        settings.edit {
            it.remove(VodUtils.UPDATE_VERSION_CODE)
            it.remove(VodUtils.UPDATE_APK_URL)
            it.remove(VodUtils.UPDATE_APK_NAME)
            it.remove(VodUtils.UPDATE_APK_SHA256)
        }
    }

    suspend fun refreshSettings() {
        settings.edit { it.remove(VodUtils.UPDATE_TIMESTAMP) }
    }

    suspend fun loadConfig(): UpdateCheckState {
        // Read errors are thrown here, unlike in config.
        val prefs = settings.data.first()
        return prefs.toConfig()
    }

    suspend fun saveConfig(timestamp: Long, config: UpdateManifest) {
        // All five values are written in one edit, so readers see either the old set or the new
        // set.
        settings.edit {
            it[VodUtils.UPDATE_TIMESTAMP] = timestamp
            it[VodUtils.UPDATE_VERSION_CODE] = config.versionCode
            it[VodUtils.UPDATE_APK_URL] = config.url
            it[VodUtils.UPDATE_APK_NAME] = config.versionName
            it[VodUtils.UPDATE_APK_SHA256] = config.sha256
        }
    }

    /** The stored check time and manifest, as a manifest check reads them. */
    suspend fun load(): UpdateCheckState = loadConfig()

    /** Drops the stored manifest and keeps the check time. */
    suspend fun clear() = fetchSettings()

    /** As a reset's clean-up step (AppModule's ScopedCleanup): the stored manifest goes. */
    override suspend fun run() = clear()

    /** Records a check at [timestamp]: with a manifest it is stored, without one any stored one goes. */
    suspend fun save(timestamp: Long, manifest: UpdateManifest?) {
        if (manifest != null) {
            saveConfig(timestamp, manifest)
            return
        }
        settings.edit {
            it[VodUtils.UPDATE_TIMESTAMP] = timestamp
            it.remove(VodUtils.UPDATE_VERSION_CODE)
            it.remove(VodUtils.UPDATE_APK_URL)
            it.remove(VodUtils.UPDATE_APK_NAME)
            it.remove(VodUtils.UPDATE_APK_SHA256)
        }
    }

    fun Preferences.toConfig(): UpdateCheckState {
        val timestamp = this[VodUtils.UPDATE_TIMESTAMP]
        val versionCode = this[VodUtils.UPDATE_VERSION_CODE]
        val apkPath = this[VodUtils.UPDATE_APK_URL]
        val apkFileName = this[VodUtils.UPDATE_APK_NAME]
        val apkHash = this[VodUtils.UPDATE_APK_SHA256]

        // Any missing, blank or non-positive field, or a hash that fails the pattern, gives a null
        // manifest while the timestamp is still returned. Revoked ids are not stored, so they
        // are always empty.
        val config = if (versionCode != null && versionCode > 0 &&
            apkPath != null && !apkPath.isBlank() &&
            apkFileName != null && !apkFileName.isBlank() &&
            apkHash != null && !apkHash.isBlank() &&
            ManifestParser.SHA256_PATTERN.matches(apkHash)
        ) UpdateManifest(
            versionCode,
            apkFileName,
            apkPath,
            apkHash,
            emptySet<String>(),
        ) else null

        return UpdateCheckState(timestamp, config)
    }
}
