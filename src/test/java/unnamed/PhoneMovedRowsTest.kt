/*
 * Seeds one M3U source, a country, a category and a channel whose stored name carries leading
 * marks and extra spaces, makes source 1 active in a file-backed preferences store, and records an
 * override moving the channel to the Sport category. It then checks that
 * ProgramRepository.loadPrograms returns exactly one row with the tidied name, the overridden
 * category and the country's name. The database opened at construction and the temporary directory
 * holding the preferences file are released after each test.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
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

/** The phone's moved-channel rows: cleaned channel name, localized category, country. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneMovedRowsTest {
    /**
     * The same three bytes fill several byte-array arguments of the source insert and of the
     * override call.
     */
    private val fp = byteArrayOf(1, 2, 3)
    private val dir = Files.createTempDirectory("moved").toFile()
    private val db: NorverioDatabase = GuideQueriesTest.open("phone-moved-test.db")

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    @Test
    fun aMovedChannelIsListedWithItsCleanedName() = runBlocking {
        // Source 1 is written in its own call before the rows below, which each carry 1 as their
        // second argument.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            RoomEntityInserter(8.toByte()).insert(connection as Database2, CountryEntity(0, 1, "de", "Germany", false))
            RoomEntityInserter(2.toByte()).insert(connection, CategoryRow(1L, 1, "de", "news", "News", 0, false))
            // The stored name "## ARD   Eins " must come back as "ARD Eins": the leading marks
            // dropped, the inner run of spaces cut to one and the trailing space trimmed.
            RoomEntityInserter(3.toByte()).insert(connection,
                ChannelEntity(1, "ard", "de", 1, "## ARD   Eins ", 0, null, false, null, "ard", "ard", null, false, null, null, 0, null))
            null
        })
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "settings.preferences_pb")
        })
        settings.setActiveSourceId(1L)
        // The row must report this override's category, Sport, not the stored category News.
        db.liveTrackPickDao.setOverride("ard", "de", "Sport", 100L, fp, 1L)
        val repository = ProgramRepository(ApplicationProvider.getApplicationContext(), db,
            CategoryStore(db, SyncRepository(settings, db), Dispatchers.IO))

        // Each row is flattened to key|name|category|country|adult, so one equality checks all
        // five fields and that exactly one row comes back.
        val rows = repository.loadPrograms("en", false)
        assertEquals(listOf("ard|ARD Eins|Sport|Germany|false"),
            rows.map { "${it.key}|${it.name}|${it.category}|${it.country}|${it.adult}" })
    }
}
