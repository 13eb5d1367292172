package unnamed

import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's graph seals a source's credentials under its key store key when the source is saved, and opens them
 * again for the catalogue refresh; a source sealed under a key the install doesn't hold is reported unreadable.
 * The device key store is [AndroidKeyStoreStandIn] here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SourceOpenerTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private lateinit var db: NorverioDatabase

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        db = graph.databaseProvider.get() as NorverioDatabase
    }

    @After
    fun tearDown() {
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    /** Saves [source] as the next source the way the source form's write side seals it, under the install's catalogue key. */
    private suspend fun save(id: Long, source: LabeledText) {
        val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
        val row = keys.resolveSources(source, false)
        assertEquals(id, DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
            row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey))
    }

    private suspend fun refresh(sourceId: Long): RefreshOutcome? {
        (graph.apiClient.get() as ApiClient).setActiveSourceId(sourceId)
        val importer = graph.evictorProvider.get() as ChannelImporter
        return importer.refresh(null, importer.generation.incrementAndGet())
    }

    @Test
    fun aSavedSourceOpensToWhatWasTypedAndItsPlaylistIsImported() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1,One\nhttp://streams.invalid/1.ts\n#EXTINF:-1,Two\nhttp://streams.invalid/2.ts\n"))
        server.start()
        val account = FailureValue("panel.invalid", "me", "secret", "http://guide.invalid/epg.xml", "Agent/1")
        val outcome = runBlocking(Dispatchers.IO) {
            save(1, PlaylistSource(server.url("/list.m3u").toString(), null, null))
            save(2, account)
            val opener = graph.sourceOpener.get() as RequestCacheHolder
            assertEquals(account, opener.openSource(DaoHolder(db).readById(2) as SourceRecord))
            refresh(1)
        }
        assertEquals(RefreshSuccess(2), outcome)
        assertEquals("/list.m3u", server.takeRequest().path)
        server.shutdown()
    }

    @Test
    fun aSourceSealedUnderAKeyThisInstallDoesNotHoldIsNotRead() {
        // The stored layout (format byte 1, nonce, ciphertext and tag), sealed under a key this install doesn't hold.
        val sealed = ByteArray(45).also { it[0] = 1 }
        val outcome = runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, sealed, null, sealed, null, null))
            refresh(1)
        }
        assertEquals(RefreshFailureReason.UNREADABLE_SOURCE, (outcome as RefreshFailure).reason)
    }
}
