/*
 * Drives ChannelRepository over a Robolectric database seeded with one source, three categories
 * and four channels, one of them hidden. repository() writes the rows, creates a preferences store
 * in a temp directory with source 1 active, and builds the repository from the database and a
 * SyncRepository. The tests then read the category stream for a country and load channels by key.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.norverio.core.data.db.NorverioDatabase
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live channels a search result or the player opens by key, read through ChannelRepository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChannelRepositoryTest {
    private val fp = byteArrayOf(4, 5, 6)
    /**
     * Holds the preferences file. close deletes it after closing the database.
     */
    private val dir = Files.createTempDirectory("channels").toFile()
    private val db: NorverioDatabase = GuideQueriesTest.open("channel-repository-test.db")

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    /**
     * The display name is the key upper-cased, which the last test reads back as WDR. The other
     * text fields repeat the key.
     */
    private fun channel(key: String, category: Long, order: Int) =
        ChannelEntity(1, key, "de", category, key.uppercase(), order, null, false, null, key, key, null, false, null, null, 0, null)

    private suspend fun repository(): ChannelRepository {
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            RoomEntityInserter(8.toByte()).insert(connection as Database2, CountryEntity(0, 1, "de", "Germany", false))
            RoomEntityInserter(2.toByte()).insert(connection, CategoryRow(1L, 1, "de", "news", "News", 0, false))
            // Regional has a null canonical key, and the first test expects a null rating for it.
            RoomEntityInserter(2.toByte()).insert(connection, CategoryRow(2L, 1, "de", null, "Regional", 1, false))
            // Category 3, with key adult and the flag set, is expected to come back last under
            // ChannelRepository.label rather than under the name XXX.
            RoomEntityInserter(2.toByte()).insert(connection, CategoryRow(3L, 1, "de", "adult", "XXX", 2, true))
            RoomEntityInserter(3.toByte()).insert(connection, channel("wdr", 2, 0))
            RoomEntityInserter(3.toByte()).insert(connection, channel("ard", 1, 1))
            RoomEntityInserter(3.toByte()).insert(connection, channel("x1", 3, 2))
            RoomEntityInserter(3.toByte()).insert(connection, channel("x2", 3, 3))
            // Hiding x2 leaves x1 as category 3's only visible channel, which is why its expected
            // count is 1.
            db.hiddenDao.codec.insert(connection, HiddenEntity("channel", "x2", fp))
            null
        })
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            java.io.File(dir, "settings.preferences_pb")
        })
        settings.setActiveSourceId(1L)
        return ChannelRepository(db, SyncRepository(settings, db), Dispatchers.IO)
    }

    @Test
    fun aCountrysCategoriesComeInTheirOrderWithTheAdultOneLastCountingVisibleChannels() = runBlocking {
        val repository = repository()

        // With true the adult tab is included; the last assertion passes false and gets only News
        // and Regional.
        val categories = repository.observeChannelStream(5L, "de", true).first()

        assertEquals(listOf("News", "Regional", ChannelRepository.label), categories.map { it.name })
        assertEquals(listOf(1, 1, 1), categories.map { it.count })
        assertEquals(listOf(AgeRating.NEWS, null, AgeRating.ADULT), categories.map { it.rating })
        assertEquals(listOf("News", "Regional"), repository.observeChannelStream(5L, "de", false).first().map { it.name })
    }

    @Test
    fun channelsComeInTheOrderOfTheKeysWithTheirCategory() = runBlocking {
        val repository = repository()

        // gone has no row, so it is left out rather than producing an entry.
        val channels = repository.loadChannels(listOf("wdr", "gone", "ard"))

        assertEquals(listOf("wdr", "ard"), channels.map { it.key })
        assertEquals(listOf(AgeRating.OTHER, AgeRating.NEWS), channels.map { it.categoryCanonical })
        // wdr's category Regional has no canonical key, so it comes back as OTHER with the
        // OTHER_CATEGORY name instead of Regional.
        assertEquals(listOf(ChannelRepository.OTHER_CATEGORY, "News"), channels.map { it.categoryName })
        assertEquals("WDR", channels.first().name)
    }
}
