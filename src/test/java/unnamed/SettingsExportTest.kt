/*
 * Builds the app graph under Robolectric, seeds a source and rows tied to its fingerprint, makes
 * that source active and checks what the backup gateway's buildExportSummary returns. The first
 * test puts pins and hidden entries in the database and expects the ones named adult to be missing
 * from the export. The second puts a track pick only in the settings DataStore and expects it
 * among the export's track picks. Database rows go in through write, which runs one bound
 * statement per call.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.sqlite.SQLiteStatement
import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings export, as the phone's backup gateway that the graph builds hands it out, takes the active
 * source's pins and hidden entries and leaves adult ones out; the live track picks the settings still keep are brought
 * into the database first (the graph's PageSync).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsExportTest {
    /**
     * WorkManager's test instance is set up while the graph is built for each test instance,
     * before setUp runs.
     */
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0)).also { WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext()) }
    private val db = graph.databaseProvider.get() as NorverioDatabase

    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    @After
    fun tearDown() {
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    /**
     * Binds each argument at its 1-based position: a ByteArray as a blob and anything else as
     * text, so an argument of another type fails the cast.
     */
    private fun write(sql: String, vararg args: Any) {
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            (connection as Database2).prepare(sql).use { statement: SQLiteStatement ->
                args.forEachIndexed { i, arg -> if (arg is ByteArray) statement.bindBlob(i + 1, arg) else statement.bindText(i + 1, arg as String) }
                statement.step()
            }
        })
    }

    @Test
    fun adultEntriesAreLeftOut() = runBlocking(Dispatchers.IO) {
        // The same three bytes go into the source row and into every seeded row, which ties those
        // rows to source 1.
        val fp = byteArrayOf(4, 5, 6)
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        write("INSERT INTO favourite_pin (channel_key, pinned_at, source_fp) VALUES (?, 1, ?)", "ard", fp)
        write("INSERT INTO hidden (kind, `key`, source_fp) VALUES (?, ?, ?)", "category", "DE:Adult", fp)
        // Of the two categories, DE:News is expected in the export and DE:Adult is not.
        write("INSERT INTO hidden (kind, `key`, source_fp) VALUES (?, ?, ?)", "category", "DE:News", fp)
        write("INSERT INTO vod_hidden (kind, `key`, source_fp) VALUES (?, ?, ?)", "film_tab", "DE:Drama", fp)
        // The film entry named adult is dropped, while the film_tab entry DE:Drama is kept.
        write("INSERT INTO vod_hidden (kind, `key`, source_fp) VALUES (?, ?, ?)", "film", "adult", fp)
        (graph.apiClient.get() as ApiClient).setActiveSourceId(1L)
        val export = (graph.phoneGateways.get() as PhoneGateways).backup.buildExportSummary()

        assertEquals(listOf("ard"), export.pins)
        assertEquals(listOf(DeleteItem(FilterKind.CATEGORY, "DE:News")), export.hidden)
        assertEquals(listOf(ConfigBackupVodHidden(VodType.FILM_TAB, "DE:Drama")), export.vodHidden)
    }

    @Test
    fun liveTrackPicksTheSettingsStillKeepAreBroughtInAndExported() = runBlocking(Dispatchers.IO) {
        val fp = byteArrayOf(4, 5, 6)
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        val settings = graph.apiClient.get() as ApiClient
        settings.setActiveSourceId(1L)
        // A single pick keyed zdf is written only to the preferences, as a JSON array, and not
        // into the database.
        settings.dataStore.edit { it[stringPreferencesKey("live_track_picks")] = """[{"key":"zdf","audio":"de","audioChannels":2}]""" }

        val export = (graph.phoneGateways.get() as PhoneGateways).backup.buildExportSummary()

        assertEquals(listOf("zdf"), export.trackPicks.map { (it as BackupTrackPick).name })
        assertNull(settings.getTitle())
    }
}
