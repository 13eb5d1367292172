/*
 * Builds the app graph over the test WorkManager and adds source 1 with one film, version key v1,
 * in tab genre:COMEDY. It makes that source active and drives the graph's VodMoveHandler. The
 * ChangeNotifier counter and the backup export summary are then read to see which moves reached
 * them.
 */
package unnamed

import androidx.work.testing.WorkManagerTestInitHelper
import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The VOD moves through the graph: its VOD move handler moves a film to another tab, tells the change notifier, and the graph's
 * settings export (the phone's backup gateway) carries the move.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VodMoveGraphTest {
    /**
     * The test WorkManager is initialized right after the graph is built, before any test body
     * asks the graph for work.
     */
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0)).also { WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext()) }
    private val db = graph.databaseProvider.get() as NorverioDatabase

    /**
     * The key store hook is installed before each test and removed in tearDown, after the database
     * closes.
     */
    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    @After
    fun tearDown() {
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun aMovedFilmIsToldAndExported() = runBlocking(Dispatchers.IO) {
        val fp = byteArrayOf(1, 2, 3)
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            (connection as Database2).prepare("INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, " +
                "title_compact, provider_order, is_adult, version_key, card_key, row_hash, updated_at) " +
                "VALUES (1, 'a1', 'de', 'genre:COMEDY', 'a1', '', '', 0, 0, 'v1', 'v1', 0, 0)").use { it.step() }
        })
        (graph.apiClient.get() as ApiClient).setActiveSourceId(1L)
        val changes = (graph.changeNotifier.get() as ChangeNotifier).changes

        val handler = graph.vodMoveHandler.get() as VodMoveHandler
        // An unknown target tab is refused and leaves the counter at 0, so a refusal notifies
        // nothing.
        assertEquals(MoveResult.REFUSED, handler.processMove(MediaKind.FILM, "v1", "no such tab", null))
        assertEquals(0L, changes.value)
        // A real move raises the counter once, from 0 to 1.
        assertEquals(MoveResult.MOVED, handler.processMove(MediaKind.FILM, "v1", "genre:DRAMA", null))
        assertEquals(1L, changes.value)

        val export = (graph.phoneGateways.get() as PhoneGateways).backup.buildExportSummary()
        // The export names the move by kind, version key and target, giving "FILM v1 genre:DRAMA".
        assertEquals(listOf("FILM v1 genre:DRAMA"), export.vodMoves.map { (it as ConfigBackupVodMove).let { m -> "${m.kind} ${m.label} ${m.target}" } })
    }
}
