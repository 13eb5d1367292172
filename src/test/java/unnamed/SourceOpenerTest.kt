package unnamed

import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The catalogue refresh (J3) built by the app's graph opens the active source through the key store cipher. Robolectric
 * has no Android key store, so a source stored sealed can't be opened: the refresh reports it unreadable and reads nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SourceOpenerTest {
    @Test
    fun aSealedSourceIsNotReadWithoutItsKey() {
        val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
        val db = graph.databaseProvider.get() as NorverioDatabase
        // The stored layout (format byte 1, nonce, ciphertext and tag), sealed under a key this install doesn't hold.
        val sealed = ByteArray(45).also { it[0] = 1 }
        val importer = graph.evictorProvider.get() as ChannelImporter
        val outcome = runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, sealed, null, sealed, null, null))
            (graph.apiClient.get() as ApiClient).setActiveSourceId(1L)
            importer.refresh(null, importer.generation.incrementAndGet())
        }
        assertEquals(RefreshFailureReason.UNREADABLE_SOURCE, (outcome as RefreshFailure).reason)
        db.close()
    }
}
