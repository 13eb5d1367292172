package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The update store keeps a manifest only with a positive version and a well-formed APK hash. */
// Under Robolectric: run as a plain test, it leaves android.os.Build unusable for the Robolectric tests after it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigFetcherTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aStoredManifestWithABadHashIsDroppedButItsCheckTimeKept() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val fetcher = RemoteConfigFetcher(
            PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "update.preferences_pb") },
        )
        val hash = "0123456789abcdef".repeat(4)
        val good = UpdateManifest(1030001L, "1.3.1", "https://updates.invalid/a.apk", hash, emptySet<String>())
        fetcher.saveConfig(42L, good)
        assertEquals(UpdateCheckState(42L, good), fetcher.loadConfig())

        fetcher.saveConfig(43L, UpdateManifest(1030001L, "1.3.1", "https://updates.invalid/a.apk", hash.uppercase(), emptySet<String>()))
        assertEquals(UpdateCheckState(43L, null), fetcher.loadConfig())
        scope.cancel()
    }
}
