/*
 * Checks that replacing the active source's guide links through GuideSyncRepository keeps up to
 * five distinct web links, reports a count of dropped input, and clears the stored links on empty
 * input. The test inserts source 1, makes it active in a file-backed preferences store, and builds
 * a GuideLinkStore whose encoder is String.toByteArray and whose decoder is String(bytes), so the
 * stored column can be read back as plain text. The other collaborators share the same database,
 * preferences store and source repository, and are wired together into the GuideSyncRepository
 * under test. Each assertion reads the source row directly through DaoHolder.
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The phone's guide links: at most five distinct web links are kept on the active source, the rest reported as dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneGuideLinksTest {
    /**
     * Temporary directory that holds the preferences file; close() removes it with its contents.
     */
    private val dir = Files.createTempDirectory("guide-links").toFile()
    /**
     * Database opened through GuideQueriesTest.open under a file name of its own; close() shuts it
     * after each test.
     */
    private val db: NorverioDatabase = GuideQueriesTest.open("phone-guide-links-test.db")

    @After
    fun close() {
        // JUnit makes a new instance for each test, so these fields and this cleanup belong to a
        // single test run.
        db.close()
        dir.deleteRecursively()
    }

    @Test
    fun fiveLinksAreKeptAndTheRestReportedAsDropped() = runBlocking {
        val fp = byteArrayOf(1, 2, 3)
        // Inserts source 1 with the three-byte fp passed in three argument positions; this must
        // happen before it is made the active source.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        // DataStore scope of its own, with a SupervisorJob; its job is cancelled at the end of the
        // test.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "settings.preferences_pb") }
        val settings = ApiClient(dataStore)
        // Source 1 becomes the active source, which is the row that the link store writes and the
        // assertions read.
        settings.setActiveSourceId(1L)
        val sources = SyncRepository(settings, db)
        // The test's stand-in for the source cipher: the links are kept as plain bytes.
        val store = GuideLinkStore(db, sources, { record -> PlaylistSource("http://playlist.test/", record.epgUrlEnc?.let { String(it) }, null) }, { it.toByteArray() })
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val schedule = GuideScheduleRepository(Dispatchers.IO, PublicGuideStore(dataStore), sources, db)
        // Runner built from fixed lambdas: an id of 1, a playlist source with an empty URL, and an
        // empty list.
        val runner = PublicGuideSync2(db, OkHttpClient(), { 1L }, { PlaylistSource("", null, null) }, { emptyList() })
        val toggle = PublicGuideSync(PublicGuideStore(dataStore), Ledger(sources), schedule, PublicGuideRunStore(context, schedule, PublicGuideStore(dataStore)),
            PublicGuideLog(context), LockedExecutor(), Dispatchers.IO)
        val offsets = SyncScheduler(db, sources, settings, LockedExecutor(), SettingsRepository(settings), db.invalidationTracker,
            GuideLoadScheduler(context, schedule))
        val guide = GuideSyncRepository(GuideLoader(store, MutableStateFlow(null)), store, GuideLoadScheduler(context, schedule), offsets, toggle, db, runner)

        // Nine tokens: seven distinct links, one non-link and a repeat of guide1. The assertion
        // expects guide1 to guide5 kept and a dropped count of 3.
        val text = (1..7).joinToString(", ") { "http://guide$it.test/epg.xml" } + " notalink http://guide1.test/epg.xml"
        assertEquals(GuideDroppedState(3), guide.replaceGuideLinks(text))
        // Reads the raw column; because the encoder is toByteArray, String(bytes) gives back the
        // exact stored text.
        val stored = (DaoHolder(db).readById(1L) as SourceRecord).epgUrlEnc!!.let { String(it) }
        // Kept links are stored one per line in input order, with no trailing newline.
        assertEquals((1..5).joinToString("\n") { "http://guide$it.test/epg.xml" }, stored)
        // Input with no valid link gives GuideNoSourceState, not a dropped count, and the check
        // below shows it leaves the links for the next step to clear.
        assertEquals(GuideNoSourceState, guide.replaceGuideLinks("notalink"))
        // Empty input gives a dropped count of 0 and sets the stored links column to null, as the
        // next line checks.
        assertEquals(GuideDroppedState(0), guide.replaceGuideLinks(""))
        assertEquals(null, (DaoHolder(db).readById(1L) as SourceRecord).epgUrlEnc)
        // Cancels the DataStore scope's job so its IO work does not continue after the test.
        scope.coroutineContext[kotlinx.coroutines.Job]!!.cancel()
    }
}
