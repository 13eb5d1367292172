/*
 * Tests the update checker's gate on version and on check interval, each test building its own
 * preferences store in a temporary folder and an UpdateChecker over a fixed clock. The first seeds
 * the store with a recent check and a manifest, and uses a client supplier that throws to prove no
 * fetch happens while the stored manifest is cleared. The second answers the manifest request from
 * an interceptor whose version code the test changes between two checks, so the same checker first
 * reports no update and then offers one.
 */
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** The update check's version threshold: only a manifest above the installed version is offered. */
class ManifestUpdateCheckTest {
    /**
     * A fresh folder per test, so each store starts with no file.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aStoredManifestAtTheInstalledVersionIsDroppedWithinTheInterval() = runBlocking {
        // The store's DataStore runs in this scope, which is cancelled at the end of the test.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = RemoteConfigFetcher(
            PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "update.preferences_pb") },
        )
        val now = 5_000_000L
        val hash = "0123456789abcdef".repeat(4)
        // A check recorded 1000 ms before the clock's instant (4_999_000 against 5_000_000), with
        // a manifest at version code 1030000; the 64 hex characters fill the SHA-256 field.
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
        // The check time stays, while the manifest at 1030000 is cleared to null.
        assertEquals(UpdateCheckState(now - 1000L, null), store.loadConfig())
        scope.cancel()
    }

    @Test
    fun aFetchedManifestIsOfferedOnlyAboveTheInstalledVersion() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = RemoteConfigFetcher(
            PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "update.preferences_pb") },
        )
        val hash = "0123456789abcdef".repeat(4)
        var versionCode = 1030000L
        // Answers the manifest request in process: no network is touched.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val json = """{"versionCode":$versionCode,"versionName":"1.3.1","url":"https://updates.example/a.apk","sha256":"$hash"}"""
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(json.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val checker = UpdateChecker(
            Supplier<OkHttpClient> { client },
            store,
            { true },
            Clock.fixed(Instant.ofEpochMilli(5_000_000L), ZoneOffset.UTC),
            { UpdateMetadata },
            Dispatchers.IO,
            { },
        )

        assertSame(UpdateResult.NoUpdate, ManifestUpdateCheck(checker, true).invoke(this))
        // One above the code that just gave NoUpdate; the second check at the same fixed instant
        // still reaches the interceptor, since its result changes.
        versionCode = 1030001L
        val offered = ManifestUpdateCheck(checker, true).invoke(this)
        assertTrue(offered is UpdateAvailable)
        assertEquals(1030001L, store.loadConfig().manifest?.versionCode)
        scope.cancel()
    }
}
