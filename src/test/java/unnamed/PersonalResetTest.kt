/*
 * Each test instance opens its own database and temporary directory. manager() inserts source 1, a
 * German News category holding channel ard, and four hidden rows: channel ard and countries fr and
 * it under the fp bytes, and channel zdf under the other bytes. It then builds a
 * PersonalSessionManager over a file-backed ApiClient with source 1 active, a test WorkManager,
 * and a ZapController whose only filled arguments are the player, scope, logger and clock.
 * hidden() lists one byte array's hidden rows as kind:key strings, and every test checks its
 * result through it.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import java.io.File
import java.nio.file.Files
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The phone's personal mode through PersonalSessionManager: its personal reset, its unhide and its hidden list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PersonalResetTest {
    private val fp = byteArrayOf(7, 8, 9)
    private val other = byteArrayOf(1, 2)
    private val dir = Files.createTempDirectory("personal").toFile()
    private val db: NorverioDatabase = GuideQueriesTest.open("personal-reset-test.db")

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    private suspend fun manager(): PersonalSessionManager {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            RoomEntityInserter(8.toByte()).insert(connection as Database2, CountryEntity(0, 1, "de", "Germany", false))
            RoomEntityInserter(2.toByte()).insert(connection, CategoryRow(1L, 1, "de", "news", "News", 0, false))
            RoomEntityInserter(3.toByte()).insert(connection,
                ChannelEntity(1, "ard", "de", 1, "ARD", 0, null, false, null, "ard", "ard", null, false, null, null, 0, null))
            // fp and other are different byte arrays on the hidden rows, so a reset or a list
            // scoped by one must leave the other's rows alone.
            db.hiddenDao.codec.insert(connection, HiddenEntity("channel", "ard", fp))
            db.hiddenDao.codec.insert(connection, HiddenEntity("country", "fr", fp))
            db.hiddenDao.codec.insert(connection, HiddenEntity("country", "it", fp))
            db.hiddenDao.codec.insert(connection, HiddenEntity("channel", "zdf", other))
            null
        })
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "settings.preferences_pb")
        })
        settings.setActiveSourceId(1L)
        val sources = SyncRepository(settings, db)
        // WorkManager.getInstance needs an initialised instance, so the test one is set up before
        // DatabaseMaintenance receives it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val maintenance = DatabaseMaintenance(db, SourceRepository(settings, db), WorkManager.getInstance(context),
            Dispatchers.IO, ChangeNotifier(), emptySet<Any>(), emptySet<Any>(), sources)
        val player = PlayerController(context, null, null, null, null, null)
        val zap = ZapController(null, null, null, null, player, null, CoroutineScope(Dispatchers.Unconfined), null, null,
            null, null, null, PlaybackLogger("test", { _, _ -> null }, { null }), null, null, null, null, null, null, null,
            null, null, null, Clock.systemUTC(), null, null)
        return PersonalSessionManager(context, db, Repository(Dispatchers.IO, settings, sources, db), maintenance, zap, Dispatchers.IO)
    }

    @Suppress("UNCHECKED_CAST")
    private fun hidden(fingerprint: ByteArray): List<String> =
        (Coroutines.performBlocking(db, true, false, SourceScopedDao(fingerprint, 7)) as List<HiddenEntity>)
            .map { it.kind + ":" + it.key }

    @Test
    fun personalResetClearsTheActiveSourcesHiddenEntriesAndKeepsTheCatalogue() = runBlocking {
        val manager = manager()

        manager.resetScope(ScopeKind.PERSONAL)

        // After the personal reset the fp list is empty and the row under other stays.
        // CatalogQuery still finds channel ard in source 1, so only hidden entries go.
        assertEquals(emptyList<String>(), hidden(fp))
        assertEquals(listOf("channel:zdf"), hidden(other))
        assertNotNull(Coroutines.performBlocking(db, true, false, CatalogQuery(1L, "ard", 4.toByte())))
    }

    @Test
    fun unhideShowsOneEntryOfAKindAgain() = runBlocking {
        val manager = manager()

        manager.unhideKind(FilterKind.COUNTRY, "fr")

        // Only country:fr is removed: channel:ard stays because it is of another kind, and
        // country:it stays although it is of the same kind.
        assertEquals(listOf("channel:ard", "country:it"), hidden(fp))
    }

    @Test
    fun hiddenListLabelsEachEntryAndLeavesOutAChannelThePlaylistNoLongerHas() = runBlocking {
        val manager = manager()
        // Adds a hidden channel named gone that has no channel row, which the list must leave out.
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            db.hiddenDao.codec.insert(connection as Database2, HiddenEntity("channel", "gone", fp))
            null
        })

        val list = manager.runInScope("en", false) as List<CategoryEntry>

        // Each entry reads key:label:region:available. Channel ard has no label, takes its
        // country's name Germany as region and is available. Countries fr and it come back
        // labelled France and Italy, with no region, and not available. gone is absent.
        assertEquals(listOf("ard:null:Germany:true", "fr:France:null:false", "it:Italy:null:false"),
            list.map { "${it.key}:${it.label}:${it.region}:${it.available}" })
    }
}
