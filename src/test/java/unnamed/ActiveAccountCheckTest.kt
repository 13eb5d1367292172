package unnamed

import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's account check (J34) checks the source the user made active, with that source's own sealed credentials,
 * and stores the expiry it reads on that source's row only. The device key store is [AndroidKeyStoreStandIn].
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActiveAccountCheckTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val panel = MockWebServer()
    private lateinit var db: NorverioDatabase

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        panel.start()
        db = graph.databaseProvider.get() as NorverioDatabase
    }

    @After
    fun tearDown() {
        db.close()
        panel.shutdown()
        AndroidKeyStoreStandIn.remove()
    }

    private suspend fun save(id: Long, source: LabeledText) {
        val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
        val row = keys.resolveSources(source, false)
        val catalogueKey = DaoHolder(db).queryBytes() as ByteArray? ?: keys.deriveSessionKey()
        DatabaseCalls.execute(db, false, true, InsertSourceStatement(id, row.type, row.server, row.usernameEnc, row.passwordEnc,
            row.playlistUrlEnc, row.epgUrlEnc, catalogueKey, null, row.userAgentEnc))
    }

    private fun expiresAt(id: Long): Long? = runBlocking(Dispatchers.IO) { (DaoHolder(db).readById(id) as SourceRecord).expiresAt }

    @Test
    fun theActiveSourceIsCheckedAndItsExpiryStored() {
        panel.enqueue(MockResponse().setBody(
            "{\"user_info\":{\"auth\":1,\"status\":\"Active\",\"exp_date\":\"4000000000\",\"max_connections\":\"2\",\"active_cons\":\"0\"}}"))
        val outcome = runBlocking(Dispatchers.IO) {
            save(1, FailureValue("localhost:" + panel.port, "first", "pw1", null, null))
            save(2, FailureValue("localhost:" + panel.port, "second", "pw2", null, null))
            (graph.apiClient.get() as ApiClient).setActiveSourceId(2L)
            (graph.accountChecker.get() as DetailsRepository).refresh()
        }
        assertTrue(outcome is AccountActive)
        val path = panel.takeRequest().path!!
        assertTrue(path, path.contains("username=second") && path.contains("password=pw2"))
        assertEquals(4_000_000_000_000L, expiresAt(2))
        assertNull(expiresAt(1))
    }
}
