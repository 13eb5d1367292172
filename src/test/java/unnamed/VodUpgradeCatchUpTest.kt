package unnamed

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start's VOD catch-up (J35 step vodUpgradeCatchUp): an Xtream source that never ran the VOD import gets it queued. */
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

    private fun queuedAtStart(withCategory: Boolean): Int = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "xtream", "localhost", null, null, null, null, null, null, null))
        if (withCategory) {
            Coroutines.performBlocking(db, false, true) { c: Any? ->
                (c as Database2).prepare("INSERT INTO vod_category (source_id, kind, provider_id, name, country_code, sort_order) VALUES (1, 'film', '9', 'Drama', '', 0)").use { it.step() }
            }
        }
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "settings.preferences_pb")
        })
        settings.setActiveSourceId(1L)
        // The process is not started yet at the application's start.
        val process = ProcessDepsHolder(LifecycleRegistry(object : LifecycleOwner {
            override val lifecycle get() = throw UnsupportedOperationException()
        }))
        val coordinator = VodImportCoordinator(context, db, SyncRepository(settings, db as RoomDatabase),
            { throw AssertionError("the start hands the import to the worker") }, process, Dispatchers.IO)
        coordinator.resumePending(0L)
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("vod-import").get().size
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
