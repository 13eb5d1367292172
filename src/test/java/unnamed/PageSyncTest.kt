/*
 * Exercises PageSync against a real database and a file-backed preference store: the test inserts
 * source 1, makes it the active source, then stores picks and reads them back by channel key. Each
 * test instance gets its own temporary directory, and @After deletes it and closes the database.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.norverio.core.data.db.NorverioDatabase
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live channels' remembered picks (PageSync over live_track_pick): what is kept, merged and left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PageSyncTest {
    private val fp = byteArrayOf(7, 7)
    private val dir = Files.createTempDirectory("pagesync").toFile()
    private val db: NorverioDatabase = GuideQueriesTest.open("page-sync-test.db")
    /**
     * ApiClient wraps a DataStore file in the temporary directory; the active source id is set
     * through it before any pick is stored.
     */
    private val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
        dir.resolve("settings.preferences_pb")
    })
    private val picks = PageSync(db.streamDao, settings, SyncRepository(settings, db))

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    @Test
    fun aSubtitlePickKeepsTheChannelsAudioAndPicksWithNothingToKeepAreNotStored() = runBlocking {
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        settings.setActiveSourceId(1L)
        picks.storePage("zdf", AudioOverride("de", 2), false, 100L)
        // The subtitle pick at time 200 merges into the audio pick stored at 100, so the entry
        // keeps the audio override, takes subtitles off and carries the later time 200.
        picks.storePageFromBody("zdf", SubtitlesOff.INSTANCE, false, 200L)
        assertEquals(ChannelTrackPick(AudioOverride("de", 2), SubtitlesOff.INSTANCE, 200L), picks.readEntry("zdf"))
        // A language with no letters or digits, and any pick on an adult channel, are not stored.
        picks.storePage("ard", AudioOverride("()", 2), false, 300L)
        picks.storePageFromBody("xxx", SubtitleLanguage2("en"), true, 300L)
        assertNull(picks.readEntry("ard"))
        assertNull(picks.readEntry("xxx"))
    }
}
