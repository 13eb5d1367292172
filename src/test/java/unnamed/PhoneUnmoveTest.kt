/*
 * Builds a small database holding one source, one country, the "News" category and the channel
 * "ard". It then gives the channel a live override into "Sport" and checks that CategoryStore
 * lists it as moved and that removing the move sends it back to "News". Each test gets a freshly
 * opened database, which is closed afterwards; the settings file lives in a temp directory that is
 * deleted at the end.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.sqlite.SQLiteStatement
import app.norverio.core.data.db.NorverioDatabase
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The phone's list of moved live channels and its "unmove", on the app's database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneUnmoveTest {
    /**
     * The same three bytes fill several source fields and are passed to setOverride, so the
     * override carries a value matching the inserted source.
     */
    private val fp = byteArrayOf(1, 2, 3)
    private val dir = Files.createTempDirectory("unmove").toFile()
    private lateinit var db: NorverioDatabase

    @Before
    fun open() {
        db = GuideQueriesTest.open("phone-unmove-test.db")
        // The source is inserted first because the country, category and channel rows below all
        // carry source id 1.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            RoomEntityInserter(8.toByte()).insert(connection as Database2, CountryEntity(0, 1, "de", "Germany", false))
            // This is category id 1, named "News" with key "news"; the channel's category id
            // points at it, and it is where unmove must return "ard".
            RoomEntityInserter(2.toByte()).insert(connection, CategoryRow(1L, 1, "de", "news", "News", 0, false))
            RoomEntityInserter(3.toByte()).insert(connection,
                ChannelEntity(1, "ard", "de", 1, "ard", 0, null, false, null, "ard", "ard", null, false, null, null, 0, null))
            // The lambda returns null because the inserts give back nothing the setup needs.
            null
        })
    }

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    /**
     * The query joins on both source id and category id and collects every row, so a duplicate or
     * a missing match would show in the list.
     */
    private fun categoryOfArd(): List<String> = Coroutines.performBlocking(db, true, false, { connection: Any? ->
        val out = ArrayList<String>()
        (connection as Database2).prepare("SELECT cat.name FROM channel ch JOIN category cat ON cat.source_id = ch.source_id AND cat.id = ch.category_id WHERE ch.`key` = 'ard'")
            .use { statement: SQLiteStatement -> while (statement.step()) out.add(statement.getText(0)) }
        out
    }) as List<String>

    @Test
    fun aMovedChannelIsListedAndUnmoveSendsItBack() = runBlocking {
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "settings.preferences_pb")
        })
        // The settings point at source 1, the one inserted in open.
        settings.setActiveSourceId(1L)
        val store = CategoryStore(db, SyncRepository(settings, db), Dispatchers.IO)
        // A return of 1 means one override row was written, moving "ard" from "News" into "Sport".
        assertEquals(1, db.liveTrackPickDao.setOverride("ard", "de", "Sport", 100L, fp, 1L))

        val moved = store.fetchCategories()
        assertEquals(listOf("ard" to "Sport"), moved.map { it.key to it.categoryName })
        // The canonical category is expected to be SPORT, derived from the override's name
        // "Sport".
        assertEquals(AgeRating.SPORT, moved.single().categoryCanonical)

        // The return value counts the moves removed: one for the single override.
        assertEquals(1, store.removeMovedChannels("ard"))
        assertEquals(listOf("News"), categoryOfArd())
        assertEquals(emptyList<MovedChannel>(), store.fetchCategories())
    }
}
