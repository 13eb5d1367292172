/*
 * Checks the active source id that ApiClient keeps in a preferences DataStore. An id that is
 * written reaches SyncRepository's activeSource flow. Once reads start failing, the client still
 * answers with the last id it wrote, while the strict read throws. Store wraps the real DataStore
 * so that a test can turn reads into IOException failures without touching writes.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import java.io.IOException
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings store's active source (ApiClient), as SyncRepository hands it to the jobs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsStoreTest {
    /** The served preferences DataStore, whose reads fail with an IOException while [failing]. */
    private class Store(private val inner: DataStore<Preferences>) : DataStore<Preferences> {
        @Volatile var failing = false
        /**
         * The flag is checked at the start of each collection because the flow is cold, so a read
         * started after the flag is set fails before the inner data is asked for.
         */
        override val data: Flow<Preferences> = flow {
            if (failing) throw IOException("settings file unreadable")
            emitAll(inner.data)
        }
        /**
         * Writes always go straight to the inner store, even while failing is set.
         */
        override suspend fun updateData(transform: suspend (Preferences) -> Preferences) = inner.updateData(transform)
    }

    /**
     * Each test instance gets a fresh temporary directory for the settings file, and close removes
     * it.
     */
    private val dir = Files.createTempDirectory("settings").toFile()
    private val store = Store(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
        File(dir, "settings.preferences_pb")
    })
    private lateinit var db: androidx.room.RoomDatabase

    @Before
    fun open() {
        db = GuideQueriesTest.open("settings-test.db")
    }

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    @Test
    fun activeSourceWrittenThroughTheStoreReachesTheRepositorysFlow() = runBlocking {
        val client = ApiClient(store)
        val repository = SyncRepository(client, db)
        client.setActiveSourceId(7L)
        assertEquals(7L, repository.activeSource.first())
        client.setActiveSourceId(null)
        assertNull(repository.activeSource.first())
    }

    @Test
    fun failedReadFallsBackToTheLastKnownActiveSource() = runBlocking {
        val client = ApiClient(store)
        client.setActiveSourceId(12L)
        store.failing = true
        // 12 was written before the failure, so both the fallback call and the flow return it
        // instead of failing.
        assertEquals(12L, client.activeSourceIdOrLastKnown())
        assertEquals(12L, client.activeSourceIdFlow.first())
        // The strict read does not fall back, so the store's IOException reaches the caller.
        val strict = runCatching { client.readActiveSourceId() }
        assertEquals(IOException::class.java, strict.exceptionOrNull()?.javaClass)
        // A fresh client knows no id yet: the fallback is null, not an older value.
        assertNull(ApiClient(store).activeSourceIdOrLastKnown())
    }
}
