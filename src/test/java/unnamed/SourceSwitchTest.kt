package unnamed

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.ingest.importer.RefreshWorker
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The source list's pick through the graph's ClockedStateViewModel (SourceSwitcher): the other stored source becomes
 * the active one and its import runs, storing its channels; switching back to a stale stored one reuses it and queues
 * its guide load and the catalogue refresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SourceSwitchTest {

    @Test
    fun switchingMakesTheOtherSourceActiveAndImportsIt() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        AndroidKeyStoreStandIn.install()
        val graph = AppGraphImpl(NavInflater(context, 0))
        val db = graph.databaseProvider.get() as NorverioDatabase
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1,One\nhttp://streams.invalid/1.ts\n"))
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1,Two\nhttp://streams.invalid/2.ts\n#EXTINF:-1,Three\nhttp://streams.invalid/3.ts\n"))
        server.start()
        try {
            val batch = graph.batchSource.get() as BatchSource
            val sources = graph.syncRepository.get() as SyncRepository
            val first = PlaylistSource(server.url("/one.m3u").toString(), null, null)
            BatchSource.startImport(batch, first, ConnectTask(batch, first, null))
            runBlocking { batch.lastJob!!.join() }
            // A second source is stored; the first stays the active one.
            val secondId = runBlocking {
                val id = sources.syncItem(PlaylistSource(server.url("/two.m3u").toString(), null, null), false)
                sources.activate(1L)
                id
            }

            val vm = graph.clockedStateViewModel.get() as ClockedStateViewModel
            val result = runBlocking { vm.switchTo(secondId) }
            assertTrue(result is SwitchImportStarted)
            runBlocking { batch.lastJob!!.join() }

            assertEquals(secondId, runBlocking { sources.getActiveSourceId() })
            val run = (result as SwitchImportStarted).handle.id
            assertEquals(RefreshSuccess(2), (batch.tracker.stateOf(run).value as RunFinished).outcome)
            assertEquals(2, runBlocking { sources.client.popByIdBlocking(secondId) })
            assertEquals("/two.m3u", server.run { takeRequest(); takeRequest().path })

            // Back to the first source, whose stored catalogue is stale: it is reused, its guide load is queued as
            // requested, and the catalogue refresh runs again on the switch (CoroutineStepper's first-commit step).
            db.openHelper.writableDatabase.execSQL("UPDATE source SET last_refresh_at = ? WHERE id = ?", arrayOf<Any>(0L, 1L))
            assertTrue(runBlocking { vm.switchTo(1L) } is SwitchedToLocal)
            val work = WorkManager.getInstance(context)
            val refresh = work.getWorkInfosForUniqueWork("catalogue-refresh-on-switch").get().single()
            assertTrue(RefreshWorker::class.java.name in refresh.tags)
            assertTrue("guide-load-requested" in work.getWorkInfosForUniqueWork("guide-load").get().single().tags)
        } finally {
            server.shutdown()
            db.close()
            AndroidKeyStoreStandIn.remove()
        }
    }
}
