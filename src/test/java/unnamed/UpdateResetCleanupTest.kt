/*
 * Builds an app graph over the test application and uses its update store through a
 * RemoteConfigFetcher cast. The first test writes a file into the update download directory and a
 * manifest into the store, then runs the database maintenance's resetAll. It expects the store to
 * keep only the check time and the file to be gone. The second test seeds the store's preferences
 * file with bytes that are not a valid protobuf, then expects a read of all nulls and a working
 * save and read afterwards.
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A full reset runs AppModule's ScopedCleanup: the stored update manifest and the downloaded update go, the check time
 * stays. A corrupt update store is replaced with empty values (its corruption handler, SwitchingMapper kind 23).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdateResetCleanupTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun setUp() {
        // Installed before each graph is built and removed in tearDown, so no test leaves it
        // behind.
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    @After
    fun tearDown() {
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun aFullResetDropsTheOfferedUpdateAndItsDownload() {
        val graph = AppGraphImpl(NavInflater(context, 0))
        val store = graph.updateStore.get() as RemoteConfigFetcher
        // The file sits under the cache's sideload-updates directory; mkdirs on its parent lets
        // the write succeed on a fresh cache.
        val download = File(File(context.cacheDir, "sideload-updates"), "tvapp-update.apk")
        download.parentFile!!.mkdirs()
        download.writeBytes(byteArrayOf(1, 2, 3))
        // The save, the reset and the load run in one blocking block, in that order, so the load
        // sees the reset's result.
        runBlocking(Dispatchers.IO) {
            store.saveConfig(1000L, UpdateManifest(1030001L, "1.3.1", "https://updates.example/a.apk", "0".repeat(64), emptySet<String>()))
            (graph.databaseMaintenance.get() as DatabaseMaintenance).resetAll()
            // 1000L survives as the check time, while the manifest slot is null.
            assertEquals(UpdateCheckState(1000L, null), store.loadConfig())
        }
        assertFalse(download.exists())
    }

    @Test
    fun aCorruptUpdateStoreReadsAsNoCheckAndStaysUsable() {
        // Four bytes of 0xFF are written at the store's file path before the graph opens it, so
        // the first read meets a corrupt file.
        File(context.filesDir, "datastore/update.preferences_pb").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(-1, -1, -1, -1))
        val store = AppGraphImpl(NavInflater(context, 0)).updateStore.get() as RemoteConfigFetcher
        runBlocking(Dispatchers.IO) {
            // Both fields null shows the corrupt contents were replaced instead of surfacing as an
            // exception.
            assertEquals(UpdateCheckState(null, null), store.loadConfig())
            store.saveConfig(1000L, UpdateManifest(1030001L, "1.3.1", "https://updates.example/a.apk", "0".repeat(64), emptySet<String>()))
            assertEquals(1000L, store.loadConfig().lastCheckedAt)
        }
    }
}
