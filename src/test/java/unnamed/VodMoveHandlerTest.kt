/*
 * Sets up source 1 with one film, country code de, version key v1, in genre:COMEDY. It builds a
 * VodMoveHandler by hand over the test database and a file-backed ApiClient, moves the film to
 * genre:DRAMA, and reads the per-tab card counts back.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.norverio.core.data.db.NorverioDatabase
import java.io.File
import java.nio.file.Files
import java.time.Clock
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

/** A film moved to another tab through the VOD move handler is counted under that tab only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VodMoveHandlerTest {
    private val fp = byteArrayOf(1, 2, 3)
    /**
     * Holds the preferences file behind ApiClient and is deleted after the database closes.
     */
    private val dir = Files.createTempDirectory("vodmove").toFile()
    private val db: NorverioDatabase = GuideQueriesTest.open("vod-move-handler-test.db")

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    @Test
    fun aMovedFilmIsCountedUnderTheTargetTabOnly() = runBlocking {
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            (connection as Database2).prepare(
                "INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, is_adult, version_key, card_key, row_hash, updated_at) VALUES (1, 'a1', 'de', 'genre:COMEDY', 'a1', '', '', 0, 0, 'v1', 'v1', 0, 0)"
            ).use { it.step() }
            null
        })
        // The DataStore runs on its own IO scope with a SupervisorJob and keeps its file inside
        // dir.
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "settings.preferences_pb")
        })
        // Source 1 is made active before the move, matching the source the film row belongs to.
        settings.setActiveSourceId(1L)
        val handler = VodMoveHandler(db, SyncRepository(settings, db), db.vodGenreTextDao, RunningProcessEvictor {},
            Clock.systemUTC(), Dispatchers.IO, ContentGate(true), RequestStore())

        assertEquals(MoveResult.MOVED, handler.processMove(MediaKind.FILM, "v1", "genre:DRAMA", null))
        // Counting source 1 for country "de" returns only genre:DRAMA=1. The film is counted under
        // its new tab, and genre:COMEDY has no entry left.
        assertEquals(listOf("genre:DRAMA=1"),
            (db.vodEnrichDao.countCardsByTabUnfiltered(1L, listOf("de")) as List<TabCount>).map { "${it.tabKey}=${it.count}" })
    }
}
