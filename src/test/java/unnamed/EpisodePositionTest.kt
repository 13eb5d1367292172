package unnamed

import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An episode's stored position is found under another copy's key by its series, season and number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EpisodePositionTest {
    @Test
    fun anEpisodeResumesWhereAnotherCopyOfItWasLeft() = runBlocking {
        val db = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0)).databaseProvider.get() as NorverioDatabase
        val fp = byteArrayOf(1, 2, 3)
        // Left 5 minutes into episode 2 of season 1 through another source copy of the series ("x:21b").
        db.playPositionDao.upsert(PlayPositionEntity(fp, "episode", "x:202", "x:21b", 1, 2, 300_000L, 1_500_000L, false, 10L))
        // A later position of the same series' episode 3 is another episode.
        db.playPositionDao.upsert(PlayPositionEntity(fp, "episode", "x:203", "x:21b", 1, 3, 60_000L, 1_500_000L, false, 20L))

        val found = PlaybackPositionLoader(db, fp, listOf("x:21", "x:21b", "x:21"), listOf("x:102"), 1, 2).load()
        assertEquals(300_000L, found!!.positionMs)
        // Without the source's fingerprint nothing is matched.
        assertNull(PlaybackPositionLoader(db, null, listOf("x:21b"), listOf("x:202"), 1, 2).load())
        db.close()
    }
}
