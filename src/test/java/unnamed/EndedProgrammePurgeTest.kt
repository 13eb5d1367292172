package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.test.core.app.ApplicationProvider
import app.norverio.NorveRioApplication
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start's programme step (StartupStep 3, launched by NorveRioApplication.onCreate) leaves the active source's
 * guide without the programmes that ended over two hours ago (DatabaseMaintenance.purgeOldEntries), and keeps the
 * one on air; another source's guide goes, and five seconds on the file shrinks (DatabaseMaintenance.runVacuum).
 */
@RunWith(RobolectricTestRunner::class)
class EndedProgrammePurgeTest {
    @Test
    fun aProgrammeThatEndedFiveHoursAgoIsGoneAfterTheStartStep() = runBlocking(Dispatchers.IO) {
        val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
        val graph = app.provide() as AppGraphImpl
        val db = graph.databaseProvider.get() as NorverioDatabase
        val fp = byteArrayOf(1, 2, 3)
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(2, "m3u", null, null, null, byteArrayOf(4), null, byteArrayOf(4), byteArrayOf(4), null))
        Coroutines.performBlocking(db, false, true, Invokable { connection: Any? ->
            val inserter = RoomEntityInserter(14.toByte())
            inserter.insert(connection as Database2, ProgrammeEntity(1, "c", now - 6 * hour, now - 5 * hour, "Ended"))
            inserter.insert(connection, ProgrammeEntity(1, "c", now - hour, now + hour, "On air"))
            // Rows of both sources side by side: the other source's going leaves each page half full until a vacuum.
            for (i in 0 until 2000) {
                inserter.insert(connection, ProgrammeEntity(1, "d", now + i * hour, now + (i + 1) * hour, "x".repeat(200)))
                inserter.insert(connection, ProgrammeEntity(2, "c", now + i * hour, now + (i + 1) * hour, "x".repeat(200)))
            }
            Unit
        })
        (graph.apiClient.get() as ApiClient).setActiveSourceId(1L)
        fun pages() = Coroutines.performBlocking(db, true, false, Invokable { connection: Any? ->
            (connection as SQLiteConnection).prepare("PRAGMA page_count").use { statement -> statement.step(); statement.getLong(0) }
        }) as Long
        val pagesBefore = pages()

        // The start again, as the application allows: its startup launches run once more, the programme step among them.
        app.onCreate()

        fun titles() = Coroutines.performBlocking(db, true, false, Invokable { connection: Any? ->
            (connection as SQLiteConnection).prepare("SELECT title FROM programme WHERE source_id = 1 AND channel_key = 'c'").use { statement ->
                buildList { while (statement.step()) add(statement.getText(0)) }
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (titles() != listOf("On air") && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("On air"), titles())
        val vacuumDeadline = System.currentTimeMillis() + 15_000
        while (pages() > pagesBefore * 2 / 3 && System.currentTimeMillis() < vacuumDeadline) Thread.sleep(100)
        assertTrue(pages() <= pagesBefore * 2 / 3)
    }
}
