/*
 * Seeds one source row and makes it active in a DataStore-backed settings store, then records
 * visits to two channel keys at chosen times through Repository and checks the order that
 * dedupeKeys gives back. The settings file lives in a temporary directory that is deleted,
 * together with the closed database, after each test.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.norverio.core.data.db.NorverioDatabase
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

/** Watched channels ranked by their decayed watch score (the auto favourites), through Repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecentChannelRankTest {
    private val fp = byteArrayOf(7, 8, 9)
    private val dir = Files.createTempDirectory("usage").toFile()
    private val db: NorverioDatabase = GuideQueriesTest.open("recent-rank-test.db")

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    @Test
    fun olderVisitsCountLessSoTheRecentlyWatchedChannelRanksFirst() = runBlocking {
        // Inserts source 1, the id that is made active in the settings store below.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            java.io.File(dir, "settings.preferences_pb")
        })
        settings.setActiveSourceId(1L)
        val repository = Repository(Dispatchers.IO, settings, SyncRepository(settings, db), db)
        // One day in milliseconds, so 27 * day and 28 * day are visit times 27 and 28 days after
        // the first visits at time 0.
        val day = 86_400_000L
        // "old": two visits 28 days back, then one now (2 * 0.25 + 1); "new": yesterday and now (~1.95).
        repository.recordVisit("old", 0L)
        repository.recordVisit("old", 0L)
        repository.recordVisit("new", 27 * day)
        repository.recordVisit("old", 28 * day)
        repository.recordVisit("new", 28 * day)

        // The input order is unseen, old, new, so the expected result is a reordering. "new"
        // outranks "old", and "unseen", never visited, goes last.
        assertEquals(listOf("new", "old", "unseen"), repository.dedupeKeys(listOf("unseen", "old", "new")))
    }
}
