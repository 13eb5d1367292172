package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.sqlite.SQLiteStatement
import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings export (J27) takes the active source's pins and hidden entries and leaves adult ones out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsExportTest {
    private val dir = Files.createTempDirectory("export").toFile()
    private val db: NorverioDatabase = GuideQueriesTest.open("settings-export-test.db")

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    private fun write(sql: String, vararg args: Any) {
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            (connection as Database2).prepare(sql).use { statement: SQLiteStatement ->
                args.forEachIndexed { i, arg -> if (arg is ByteArray) statement.bindBlob(i + 1, arg) else statement.bindText(i + 1, arg as String) }
                statement.step()
            }
        })
    }

    @Test
    fun adultEntriesAreLeftOut() = runBlocking {
        val fp = byteArrayOf(4, 5, 6)
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        write("INSERT INTO favourite_pin (channel_key, pinned_at, source_fp) VALUES (?, 1, ?)", "ard", fp)
        write("INSERT INTO hidden (kind, `key`, source_fp) VALUES (?, ?, ?)", "category", "DE:Adult", fp)
        write("INSERT INTO hidden (kind, `key`, source_fp) VALUES (?, ?, ?)", "category", "DE:News", fp)
        write("INSERT INTO vod_hidden (kind, `key`, source_fp) VALUES (?, ?, ?)", "film_tab", "DE:Drama", fp)
        write("INSERT INTO vod_hidden (kind, `key`, source_fp) VALUES (?, ?, ?)", "film", "adult", fp)
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "settings.preferences_pb") })
        settings.setActiveSourceId(1L)
        val sources = SyncRepository(settings, db)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val offsets = SyncScheduler(db, sources, settings, LockedExecutor(), CachedNameResolver { null }, db.invalidationTracker,
            GuideLoadScheduler(context, GuideScheduleRepository(Dispatchers.IO, null, sources, db)))
        val export = ExportRepository(context, db, settings, sources, PrefsRepository {}, offsets, null, Unit).buildExportSummary()

        assertEquals(listOf("ard"), export.pins)
        assertEquals(listOf(DeleteItem(FilterKind.CATEGORY, "DE:News")), export.hidden)
        assertEquals(listOf(ConfigBackupVodHidden(VodType.FILM_TAB, "DE:Drama")), export.vodHidden)
        scope.coroutineContext[Job]!!.cancel()
    }
}
