/*
 * Fills a database by raw SQL with one source, two film rows hd and sd that share version key v1,
 * and a saved position for each. It then asks PlaybackResolver for hd's page. The page has to
 * resume at sd's position, because that one is newer, and it has to list both versions.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.sqlite.SQLiteStatement
import app.norverio.core.data.db.NorverioDatabase
import java.nio.file.Files
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The film page reopens a film at its saved position: the newest unfinished position of
 * at least a minute stored under any of the film's versions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilmPageResumeTest {
    @Test
    fun filmPageResumesAtTheNewestPositionOfAnyVersion() {
        val fp = byteArrayOf(1, 2, 3)
        val db: NorverioDatabase = GuideQueriesTest.open("film-page-test.db")
        // Runs one statement, binding blob to its first placeholder only when one is given.
        fun sql(text: String, blob: ByteArray? = null) = Coroutines.performBlocking(db, false, true) { c: Any? ->
            (c as Database2).prepare(text).use { s: SQLiteStatement -> if (blob != null) s.bindBlob(1, blob); s.step() }
        }
        sql("INSERT INTO source (id, type, fp) VALUES (1, 'xtream', ?)", fp)
        // hd and sd share version_key v1 and take provider_order 1 and 2.
        for ((key, order) in listOf("hd" to 1, "sd" to 2)) sql(
            "INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, " +
                "version_key, row_hash, updated_at) VALUES (1, '$key', 'de', 'other', 'Film', 'film', 'film', $order, 'v1', 0, 0)",
        )
        sql("INSERT INTO play_position (source_fp, kind, `key`, position_ms, finished, updated_at) VALUES (?, 'film', 'hd', 120000, 0, 100)", fp)
        // sd's 90,000 ms at updated_at 200 is newer than hd's 120,000 at 100; both are past the
        // 60,000 ms minute, so the newer one wins over the larger.
        sql("INSERT INTO play_position (source_fp, kind, `key`, position_ms, finished, updated_at) VALUES (?, 'film', 'sd', 90000, 0, 200)", fp)
        val resolver = PlaybackResolver(
            db, SyncRepository(ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO + SupervisorJob())) {
                java.io.File(Files.createTempDirectory("film-page").toFile(), "settings.preferences_pb")
            }), db), ContentClient(DatabaseHandle(OkHttpClient()), 0), Clock.systemUTC(),
            kotlinx.coroutines.Dispatchers.IO, object : PlaybackCache {}, null,
        )
        // Loads the hd row; resolving from it must still find sd's position.
        val film = (runBlocking { db.vodEnrichDao.loadByKey(1, "hd") }) as Film

        val page = runBlocking { resolver.resolvePosition(film, null, false) }

        assertEquals(90_000L, page.resumeMs)
        // Versions come in provider_order: hd (1), then sd (2).
        assertEquals(listOf("hd", "sd"), page.versions.map { (it as SourceOption).key })
        db.close()
    }
}
