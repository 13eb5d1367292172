/*
 * Seeds one m3u source with two films, k1 on the drama tab and k2 on the comedy tab, and makes it
 * the active source in a settings store kept in a temporary file. It then hides the comedy film
 * tab and the drama series tab through VodHides and reads the per-tab card counts. Only drama with
 * one card is expected: the film-tab hide takes comedy out, and the series-tab hide leaves the
 * drama film counted.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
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

/** A film tab hidden through the tab hides leaves the film tab counts of the active source; a series tab hide does not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VodTabHideTest {
    /**
     * The same bytes go into the source row and into countCardsByTab, so the count query matches
     * the seeded source.
     */
    private val fp = byteArrayOf(4, 5, 6)
    /**
     * The settings file lives here, and close deletes it after each test.
     */
    private val dir = Files.createTempDirectory("vodtabhide").toFile()
    private val db: NorverioDatabase = GuideQueriesTest.open("vod-tab-hide-test.db")

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    @Test
    fun aHiddenFilmTabLeavesTheCounts() = runBlocking {
        // Source 1 is inserted first because both film rows carry source_id 1.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        // Every text column of a film is set to its key, so the only difference between the rows
        // is the tab: k1 is drama and k2 is comedy.
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            for ((key, tab) in listOf("k1" to "drama", "k2" to "comedy")) (connection as Database2).prepare(
                "INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, is_adult, version_key, card_key, row_hash, updated_at) " +
                    "VALUES (1, '$key', 'de', '$tab', '$key', '$key', '$key', 0, 0, 'v$key', 'c$key', 0, 0)"
            ).use { it.step() }
            null
        })
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "settings.preferences_pb")
        })
        // Id 1 is set as active before VodHides is built on this repository.
        settings.setActiveSourceId(1L)
        val hides = VodHides(db, SyncRepository(settings, db))

        hides.hideFilmTab("de", "comedy")
        hides.hideSeriesTab("de", "drama")

        // A count of 1 for drama and no comedy entry means the comedy tab is hidden.
        assertEquals(mapOf("drama" to 1), db.vodEnrichDao.countCardsByTab(1, "de", listOf("de"), fp).associate { it.tabKey to it.count })
    }
}
