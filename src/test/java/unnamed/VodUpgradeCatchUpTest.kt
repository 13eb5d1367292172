/*
 * Builds an Xtream source 1 as the active source, optionally with a film category already stored,
 * and a lifecycle that is either still initial or STARTED. It then runs resumePending on a
 * VodImportCoordinator and reports how many WorkManager entries exist under the unique name
 * "vod-import". With no category and no started process, one entry is queued. With a category
 * already stored, nothing is queued. With the process started, nothing is queued and the import
 * fills vod_category in-process from a mock panel.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start's VOD catch-up (the startup step vodUpgradeCatchUp): an Xtream source that never ran the VOD import gets it, on the worker or, with the process started, in-process. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VodUpgradeCatchUpTest {
    private val dir = Files.createTempDirectory("settings").toFile()
    private val db = GuideQueriesTest.open("vod-catch-up-test.db")

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    /**
     * Returns the number of "vod-import" work entries. When started is true, it first waits for
     * the in-process import to store a category.
     */
    private fun queuedAtStart(withCategory: Boolean, started: Boolean = false, server: String = "localhost"): Int = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The test WorkManager must be set up before the coordinator can queue work and before
        // getInstance is called below.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "xtream", server, null, null, null, null, null, null, null))
        if (withCategory) {
            // A stored film category makes the source count as already imported.
            Coroutines.performBlocking(db, false, true) { c: Any? ->
                (c as Database2).prepare("INSERT INTO vod_category (source_id, kind, provider_id, name, country_code, sort_order) VALUES (1, 'film', '9', 'Drama', '', 0)").use { it.step() }
            }
        }
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "settings.preferences_pb")
        })
        settings.setActiveSourceId(1L)
        // The process is not started yet at the application's start, unless [started].
        val lifecycle = LifecycleRegistry(object : LifecycleOwner {
            // The owner's lifecycle is never read; only the registry is passed on, to
            // ProcessDepsHolder.
            override val lifecycle get() = throw UnsupportedOperationException()
        })
        if (started) lifecycle.currentState = Lifecycle.State.STARTED
        val importer = OfflineImporter(db, ContentClient(DatabaseHandle(OkHttpClient()), 0), { 1L },
            { FailureValue(it.server, "me", "pw", null, null) }, { SealedValueCodec(ByteArray(32) { 7 }) }, ContentGate(false), Invokable { })
        val coordinator = VodImportCoordinator(context, db, SyncRepository(settings, db as RoomDatabase),
            { importer }, ProcessDepsHolder(lifecycle), Dispatchers.IO)
        // The in-process import runs asynchronously on Dispatchers.IO, so the result must be
        // polled below.
        coordinator.resumePending(0L)
        if (started) {
            // The loop polls every 20 ms for up to 10 s; if it times out, the assertion on
            // categories fails instead of the test hanging.
            val end = System.currentTimeMillis() + 10_000
            while (categories() == 0L && System.currentTimeMillis() < end) Thread.sleep(20)
        }
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("vod-import").get().size
    }

    private fun categories(): Long = Coroutines.performBlocking(db, true, false) { c: Any? ->
        (c as Database2).prepare("SELECT COUNT(*) FROM vod_category").use { it.step(); it.getLong(0) }
    } as Long

    @Test
    fun withTheProcessStartedTheImportRunsInProcess() {
        val panel = MockWebServer()
        panel.dispatcher = object : Dispatcher() {
            // Only the get_vod_categories action returns one category (id 3, Drama). Every other
            // action gets an empty JSON array, so exactly one row is expected.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.requestUrl!!.queryParameter("action") == "get_vod_categories") "[{\"category_id\":\"3\",\"category_name\":\"Drama\"}]" else "[]")
        }
        panel.start()
        try {
            // The server string includes the mock's port, so the importer's requests reach this
            // panel.
            assertEquals(0, queuedAtStart(withCategory = false, started = true, server = "localhost:${panel.port}"))
            assertEquals(1L, categories())
        } finally {
            // The finally block stops the panel even when an assertion fails.
            panel.shutdown()
        }
    }

    @Test
    fun aSourceWithoutVodCategoriesHasTheImportQueued() {
        assertEquals(1, queuedAtStart(withCategory = false))
    }

    @Test
    fun aSourceWithVodCategoriesHasNothingQueued() {
        assertEquals(0, queuedAtStart(withCategory = true))
    }
}
