/*
 * Builds the episode player view model from the graph and points it at fingerprint 7, series x:21,
 * season 1, episode 2. It seeds two stored positions, e1 with a known length and e2 with none. It
 * then calls markWatched for each and polls the play-position table until the row is finished. e1
 * ends with its position at its 1,800,000 ms length, and e2 keeps its 90,000 ms position and its
 * series key.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An episode's watched mark through the graph's episode player view model ([EpisodeSync]): the episode is stored finished, at
 * the length its stored position knew when the player has none, and where it stood when no length is known at all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EpisodeWatchedTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val store = ViewModelStore()
    /**
     * Taken from the same graph as the view model, so these reads see the rows the view model
     * writes.
     */
    private val db = graph.databaseProvider.get() as NorverioDatabase
    /**
     * The same bytes are given to the view model's recents store, so its writes and the test's
     * reads use one key.
     */
    private val fp = byteArrayOf(7)

    @After
    fun tearDown() {
        store.clear()
        db.close()
    }

    /**
     * Sets the key, asks for the mark and polls for up to 5 seconds at 20 ms intervals. A row that
     * exists but is not yet finished keeps the loop going.
     */
    private fun markWatched(vm: EpisodePlayerViewModel, episodeKey: String): PlayPositionEntity {
        vm.episodeKey = episodeKey
        vm.markWatched()
        val deadline = System.currentTimeMillis() + 5_000L
        while (System.currentTimeMillis() < deadline) {
            val row = runBlocking(Dispatchers.IO) { db.playPositionDao.find(fp, "episode", episodeKey) }
            if (row?.finished == true) return row
            Thread.sleep(20L)
        }
        throw AssertionError("$episodeKey not marked watched")
    }

    @Test
    fun aWatchedEpisodeIsStoredFinishedAtItsKnownLength() {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                ViewModelComponent(graph, SavedStateHandle()).viewModel(modelClass.name) as T
        }
        val vm = ViewModelProvider.create(store, factory)[EpisodePlayerViewModel::class]
        // These fields are set directly, standing in for what a played episode would have filled
        // in before markWatched runs.
        vm.recentsStore.sourceFp = fp
        vm.seriesKey = "x:21"
        vm.season = 1
        vm.episodeNumber = 2
        runBlocking(Dispatchers.IO) {
            // e1 stands at 60,000 ms of a known 1,800,000 ms (30 minute) length.
            db.playPositionDao.upsert(PlayPositionEntity(fp, "episode", "e1", "x:21", 1, 1, 60_000L, 1_800_000L, false, 1L))
            // e2 has no length stored, so there is nothing to move its position to.
            db.playPositionDao.upsert(PlayPositionEntity(fp, "episode", "e2", "x:21", 1, 2, 90_000L, null, false, 1L))
        }

        val known = markWatched(vm, "e1")
        // The position is raised from 60,000 to the stored length, and the length is kept.
        assertEquals(1_800_000L, known.positionMs)
        assertEquals(1_800_000L, known.durationMs)
        val unknown = markWatched(vm, "e2")
        assertEquals(90_000L, unknown.positionMs)
        assertEquals("x:21", unknown.seriesKey)
        assertTrue(unknown.finished)
    }
}
