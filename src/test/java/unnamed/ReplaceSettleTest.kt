package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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

/** A playlist replace staged before the process ended is settled at the next start (the start's recoverPendingReplace). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReplaceSettleTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db: RoomDatabase = GuideQueriesTest.open("replace-settle-test.db")

    @After
    fun tearDown() = db.close()

    @Test
    fun theReplacedSourceGoesOnceTheStagedOneIsActive() = runBlocking {
        val fp = byteArrayOf(1, 2, 3)
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, null, fp, null))
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(2, "m3u", null, null, null, fp, null, null, fp, null))
        Coroutines.performBlocking(db, false, true, SourceOffsetUpdate(60, 1, 0.toByte()))
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            java.io.File(context.filesDir, "settings.preferences_pb")
        })
        val staging = MarkerFile(context)
        val rows = SourceRows(SyncRepository(settings, db), JobTracker(), Dispatchers.IO)
        val handler = RemovalHandler(Pair(VacuumQueue(db), MarkerFileHolder(context)), ProgrammePruner(db), Dispatchers.IO, staging, rows)

        // The replace of 1 by 2 was staged, but source 1 is still the active one: the change never took.
        staging.record(1, 2)
        settings.setActiveSourceId(1L)
        assertFalse(handler.recoverPendingReplace())
        assertNull(staging.current())
        assertTrue(rows.hasItem(1))

        staging.record(1, 2)
        settings.setActiveSourceId(2L)
        assertTrue(handler.recoverPendingReplace())
        assertNull(staging.current())
        assertFalse(rows.hasItem(1))
        assertEquals(60, rows.remote.lookup(2))
    }
}
