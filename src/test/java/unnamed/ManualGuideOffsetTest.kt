/*
 * Tests how SyncScheduler applies a manual guide offset in minutes to the active source's
 * programmes, using a test database and a preferences store in a temporary directory. Each test
 * inserts source 1 and its programmes, makes source 1 active, calls loadSchedule with offsets and
 * reads raw columns back through read. The first checks refusal, the move by the change from the
 * stored offset, the stored value and the load requests. The second checks that channels listed as
 * carrying the automatic shift move only by what the manual offset adds to it.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A manual guide offset moves the active source's programmes and is stored on the source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ManualGuideOffsetTest {
    /**
     * One byte array passed for each byte-array argument of the inserted source.
     */
    private val fp = byteArrayOf(1, 2, 3)
    private val dir = Files.createTempDirectory("offset").toFile()
    private val db: NorverioDatabase = GuideQueriesTest.open("manual-offset-test.db")

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    /**
     * Runs sql and collects the first column of each row in the order the rows come, with SQL NULL
     * as null.
     */
    private fun read(sql: String): List<Long?> = Coroutines.performBlocking(db, true, false, { connection: Any? ->
        val out = ArrayList<Long?>()
        (connection as Database2).prepare(sql).use { statement: SQLiteStatement ->
            while (statement.step()) out.add(if (statement.isNull(0)) null else statement.getLong(0))
        }
        out
    }) as List<Long?>

    @Test
    fun anOffsetMovesTheProgrammesAndAnUnevenOneIsRefused() = runBlocking {
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            RoomEntityInserter(14.toByte()).insert(connection as Database2, ProgrammeEntity(1, "c", 1_000_000, 2_000_000, "News"))
            null
        })
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "settings.preferences_pb")
        })
        settings.setActiveSourceId(1L)
        // Counts load and reload requests together.
        var reloads = 0
        val requester = object : GuideLoadRequester {
            override fun requestLoad() { reloads++ }
            override fun requestReload() { reloads++ }
        }
        val scheduler = SyncScheduler(db, SyncRepository(settings, db), settings, LockedExecutor(),
            SettingsRepository(settings), db.invalidationTracker, requester)

        // -45 is refused and moves nothing: the next offset of 60 still starts from the inserted
        // times.
        assertEquals(InvalidOffset, scheduler.loadSchedule(-45))
        assertEquals(ScheduleSuccess, scheduler.loadSchedule(60))
        // 60 minutes is 3_600_000 ms, so start 1_000_000 becomes 4_600_000 and stop 2_000_000
        // becomes 5_600_000; UNION ALL lists the start before the stop.
        assertEquals(listOf<Long?>(4_600_000, 5_600_000), read("SELECT start_utc FROM programme UNION ALL SELECT stop_utc FROM programme"))
        assertEquals(listOf<Long?>(60), read("SELECT manual_epg_offset_minutes FROM source"))

        assertEquals(ScheduleSuccess, scheduler.loadSchedule(-120))
        // Going from 60 to -120 moves by -180 minutes, or -10_800_000 ms: 4_600_000 becomes
        // -6_200_000 and 5_600_000 becomes -5_200_000.
        assertEquals(listOf<Long?>(-6_200_000, -5_200_000), read("SELECT start_utc FROM programme UNION ALL SELECT stop_utc FROM programme"))
        // The two accepted changes so far asked for no load; the next one, back to 60, asks for
        // exactly one.
        assertEquals(0, reloads)
        assertEquals(ScheduleSuccess, scheduler.loadSchedule(60))
        assertEquals(1, reloads)
    }

    /**
     * The channels that carry the automatic guide shift (15 min) move only by the difference to the manual
     * offset; the others by all of it. Cleared, they keep the automatic shift and the others return.
     */
    @Test
    fun theAutomaticallyShiftedChannelsMoveByTheDifference() = runBlocking {
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            RoomEntityInserter(14.toByte()).insert(connection as Database2, ProgrammeEntity(1, "a", 0, 1_000_000, "News"))
            RoomEntityInserter(14.toByte()).insert(connection, ProgrammeEntity(1, "b", 0, 1_000_000, "Film"))
            null
        })
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "settings.preferences_pb")
        })
        settings.setActiveSourceId(1L)
        // An automatic offset of 15 minutes, with only channel a listed as carrying it.
        settings.dataStore.edit { it[PreferenceKeys.EPG_OFFSET] = 15 }
        val guideSettings = SettingsRepository(settings)
        guideSettings.keys = setOf("a")
        val requester = object : GuideLoadRequester {
            override fun requestLoad() {}
            override fun requestReload() {}
        }
        val scheduler = SyncScheduler(db, SyncRepository(settings, db), settings, LockedExecutor(), guideSettings, db.invalidationTracker, requester)

        assertEquals(ScheduleSuccess, scheduler.loadSchedule(60))
        // Channel a moves by 60 - 15 = 45 minutes (2_700_000 ms) and b by all 60 (3_600_000 ms);
        // ordered by channel key, a comes first.
        assertEquals(listOf<Long?>(2_700_000, 3_600_000), read("SELECT start_utc FROM programme ORDER BY channel_key"))
        assertEquals(ScheduleSuccess, scheduler.loadSchedule(null))
        // Clearing with null puts both back at 0: a keeps the automatic shift it started with, and
        // b returns.
        assertEquals(listOf<Long?>(0, 0), read("SELECT start_utc FROM programme ORDER BY channel_key"))
    }
}
