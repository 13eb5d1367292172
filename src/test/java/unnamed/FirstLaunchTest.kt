package unnamed

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The graph's FirstLaunchController picks the first screen: Welcome on a fresh install, Importing while the form's
 * first import (BatchSource with its store step) runs, Home once that import stored the source's channels and again
 * once a recovery import of it succeeded; a lost
 * device key at Home (the stored source can't be opened) resets the sources (DualStepCoroutine) and lands on Welcome.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirstLaunchTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server = MockWebServer()
    private lateinit var db: NorverioDatabase

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        db = graph.databaseProvider.get() as NorverioDatabase
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun welcomeThenImportingThenHome() {
        val controller = graph.firstLaunch.get() as FirstLaunchController
        val batch = graph.batchSource.get() as BatchSource
        assertEquals(StartupState.WELCOME, runBlocking { controller.resolveStartup() })

        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1,One\nhttp://streams.invalid/1.ts\n")
            .setHeadersDelay(1, TimeUnit.SECONDS))
        val source = PlaylistSource(server.url("/list.m3u").toString(), null, null)
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        assertEquals(StartupState.IMPORTING, runBlocking { controller.resolveStartup() })

        runBlocking { batch.lastJob!!.join() }
        assertEquals(StartupState.HOME, runBlocking { controller.resolveStartup() })

        // A recovery import of the active source (ImportRetryCoroutine) that succeeds ends the recovery: no retry is
        // left and the start goes Home again.
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1,One\nhttp://streams.invalid/1.ts\n"))
        batch.recoverActive(BatchSource.sourceKey(source), false)
        runBlocking { batch.lastJob!!.join() }
        assertNull(batch.pendingCallback)
        assertEquals(StartupState.HOME, runBlocking { controller.resolveStartup() })

        val keyStore = KeyStore.getInstance(AndroidKeyStoreStandIn.NAME).apply { load(null) }
        keyStore.aliases().toList().forEach(keyStore::deleteEntry)
        assertEquals(StartupState.WELCOME, runBlocking { controller.resolveStartup() })
        assertEquals(0, runBlocking { (graph.syncRepository.get() as SyncRepository).fetchItems().size })
    }
}
