package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.test.core.app.ApplicationProvider
import app.norverio.NorveRioApplication
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J35: the start's programme step (StartupStep 3, launched by NorveRioApplication.onCreate) leaves the active source's
 * guide without the programmes that ended over two hours ago (DatabaseMaintenance.purgeOldEntries), and keeps the
 * one on air.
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
        Coroutines.performBlocking(db, false, true, Invokable { connection: Any? ->
            val inserter = RoomEntityInserter(14.toByte())
            inserter.insert(connection as Database2, ProgrammeEntity(1, "c", now - 6 * hour, now - 5 * hour, "Ended"))
            inserter.insert(connection, ProgrammeEntity(1, "c", now - hour, now + hour, "On air"))
            Unit
        })
        (graph.apiClient.get() as ApiClient).setActiveSourceId(1L)

        // The start again, as the application allows: its startup launches run once more, the programme step among them.
        app.onCreate()

        fun titles() = Coroutines.performBlocking(db, true, false, Invokable { connection: Any? ->
            (connection as SQLiteConnection).prepare("SELECT title FROM programme WHERE source_id = 1").use { statement ->
                buildList { while (statement.step()) add(statement.getText(0)) }
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (titles() != listOf("On air") && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("On air"), titles())
    }
}
