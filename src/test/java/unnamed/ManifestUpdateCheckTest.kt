package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** A stored manifest that offers no newer version than the installed one is discarded. */
class ManifestUpdateCheckTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aStoredManifestAtTheInstalledVersionIsDroppedWithinTheInterval() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = RemoteConfigFetcher(
            PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "update.preferences_pb") },
        )
        val now = 5_000_000L
        val hash = "0123456789abcdef".repeat(4)
        store.saveConfig(now - 1000L, UpdateManifest(1030000L, "1.3.0", "https://updates.invalid/a.apk", hash, emptySet<String>()))
        val checker = UpdateChecker(
            Supplier<OkHttpClient> { throw AssertionError("no fetch within the interval") },
            store,
            { true },
            Clock.fixed(Instant.ofEpochMilli(now), ZoneOffset.UTC),
            { UpdateMetadata },
            Dispatchers.IO,
            { },
        )

        assertSame(UpdateResult.UpToDate, ManifestUpdateCheck(checker, false).invoke(this))
        assertEquals(UpdateCheckState(now - 1000L, null), store.loadConfig())
        scope.cancel()
    }
}
