/*
 * Checks that opening a country's category through ContentRepository lists only that category's
 * channels that are not hidden, sorted by their order field, and keeps the flagged category empty
 * until the guard is unlocked. The data goes straight into a fresh database, and the active source
 * is set in a DataStore kept in a temporary folder. Then the repository is built from
 * ChannelRepository, Repository, SyncRepository and the guard. Each request is resolved again
 * after any state change.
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The channel list the player zaps through when a country's category is opened (ContentRepository.open). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentRepositoryTest {
    /**
     * One byte array, passed to every blob argument below, the hidden channel's entry included.
     */
    private val fp = byteArrayOf(4, 5, 6)
    /**
     * Folder for the settings DataStore file; close deletes it.
     */
    private val dir = Files.createTempDirectory("content").toFile()
    /**
     * Each test instance opens its own named database through GuideQueriesTest.open.
     */
    private val db: NorverioDatabase = GuideQueriesTest.open("content-repository-test.db")

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    /**
     * Every channel belongs to source 1 and country "de"; key fills several text fields, and order
     * is the field the list is sorted by.
     */
    private fun channel(key: String, category: Long, order: Int) =
        ChannelEntity(1, key, "de", category, key.uppercase(), order, null, false, null, key, key, null, false, null, null, 0, null)

    @Test
    fun aCategoryOpensWithItsVisibleChannelsInProviderOrderAndTheAdultOneOnlyWhenUnlocked() = runBlocking {
        // Source 1 is written in its own transaction before the rows that refer to it.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            RoomEntityInserter(8.toByte()).insert(connection as Database2, CountryEntity(0, 1, "de", "Germany", false))
            RoomEntityInserter(2.toByte()).insert(connection, CategoryRow(1L, 1, "de", "news", "News", 0, false))
            // Category 3 has true in its last field; its only channel appears just after
            // unlocking.
            RoomEntityInserter(2.toByte()).insert(connection, CategoryRow(3L, 1, "de", "adult", "XXX", 1, true))
            // Inserted out of order (2, 1, 0), so a correct result can only come from the order
            // field.
            RoomEntityInserter(3.toByte()).insert(connection, channel("zdf", 1, 2))
            RoomEntityInserter(3.toByte()).insert(connection, channel("ard", 1, 1))
            RoomEntityInserter(3.toByte()).insert(connection, channel("n24", 1, 0))
            RoomEntityInserter(3.toByte()).insert(connection, channel("x1", 3, 3))
            // Hiding n24 removes order 0, so News reads ard (1), then zdf (2).
            db.hiddenDao.codec.insert(connection, HiddenEntity("channel", "n24", fp))
            null
        })
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            java.io.File(dir, "settings.preferences_pb")
        })
        settings.setActiveSourceId(1L)
        val sync = SyncRepository(settings, db)
        val guard = CacheCleaner()
        val content = ContentRepository(
            ChannelRepository(db, sync, Dispatchers.IO), Repository(Dispatchers.IO, settings, sync, db), guard,
            RuntimeEnvironment.getApplication(),
        )

        // loadPage gives keys here, while loadPageRange below gives ChannelInfo2 rows.
        val news = content.resolveRequest(SearchRequest("de", "News"), 5L)
        assertEquals(listOf("ard", "zdf"), news.loadPage(0, 10))
        // zdf is at index 1 because the hidden n24 is not counted.
        assertEquals(1, news.indexOfTitle("zdf"))
        // While the guard is locked, the flagged category resolves to no channels.
        assertEquals(0, content.resolveRequest(SearchRequest("de", ChannelRepository.label), 5L).count())

        // The flagged request is resolved again, because a resolved list does not follow the lock.
        guard.unlocked.value = true
        val adult = content.resolveRequest(SearchRequest("de", ChannelRepository.label), 5L)
        assertEquals(listOf("x1"), (adult.loadPageRange(0, 10) as List<*>).map { (it as ChannelInfo2).key })
    }
}
