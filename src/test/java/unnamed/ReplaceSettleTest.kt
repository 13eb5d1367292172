/*
 * Builds the pieces that settle a staged playlist replace over a test database and settings store:
 * source rows, data maintenance on a test WorkManager, and a RemovalHandler. It then drives
 * recoverPendingReplace through both outcomes of a staged replace of source 1 by source 2. If
 * source 1 is still active, the call returns false, clears the staged record and keeps source 1.
 * If source 2 is active, it returns true, clears the record, and removes source 1 together with
 * its settings-store entry, while source 2's stored value remains.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A playlist replace staged before the process ended is settled at the next start (the start's recoverPendingReplace): the
 * replaced source goes through the data maintenance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReplaceSettleTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db: NorverioDatabase = GuideQueriesTest.open("replace-settle-test.db")

    @After
    fun tearDown() = db.close()

    @Test
    fun theReplacedSourceGoesOnceTheStagedOneIsActive() = runBlocking {
        val fp = byteArrayOf(1, 2, 3)
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, null, fp, null))
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(2, "m3u", null, null, null, fp, null, null, fp, null))
        // The 60 written here is the value rows.remote.lookup(2) must still return once the
        // replace has been settled.
        Coroutines.performBlocking(db, false, true, SourceOffsetUpdate(60, 1, 0.toByte()))
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            java.io.File(context.filesDir, "settings.preferences_pb")
        })
        val staging = MarkerFile(context)
        val sources = SyncRepository(settings, db)
        val rows = SourceRows(sources, JobTracker(), Dispatchers.IO)
        // WorkManager must be initialized for tests before WorkManager.getInstance is called
        // below; otherwise getInstance throws.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val maintenance = DatabaseMaintenance(db, SourceRepository(settings, db), WorkManager.getInstance(context), Dispatchers.IO,
            ChangeNotifier(), emptySet<Any>(), emptySet<Any>(), sources)
        val handler = RemovalHandler(Pair(maintenance, MarkerFileHolder(context)), ProgrammePruner(db), Dispatchers.IO, staging, rows)

        // The replace of 1 by 2 was staged, but source 1 is still the active one: the change never took.
        staging.record(1, 2)
        settings.setActiveSourceId(1L)
        assertFalse(handler.recoverPendingReplace())
        assertNull(staging.current())
        assertTrue(rows.hasItem(1))

        // The first recovery cleared the staged record, so the same replace is staged again for
        // the second case.
        staging.record(1, 2)
        settings.setActiveSourceId(2L)
        // Gives source 1 an entry in the settings store so the test can see that settling the
        // replace removes it.
        settings.dataStore.edit { it[PreferenceKeys.sourceEntryItemsKey(1)] = "a" }
        assertTrue(handler.recoverPendingReplace())
        assertNull(staging.current())
        assertFalse(rows.hasItem(1))
        // What the settings store kept for the replaced source goes with it (the data maintenance's deleteSource).
        assertNull(settings.dataStore.data.first()[PreferenceKeys.sourceEntryItemsKey(1)])
        // Source 2's value written at setup is unchanged by removing source 1.
        assertEquals(60, rows.remote.lookup(2))
    }
}
