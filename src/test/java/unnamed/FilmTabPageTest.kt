/*
 * Seeds one source and four drama films for Germany with rising ratings, hides one of them by its
 * version key, and checks the order the VOD DAO returns for the drama tab's page.
 */
package unnamed

import androidx.sqlite.SQLiteStatement
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A film tab's page ordered by rating: rated cards first, best rated first; hidden films left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilmTabPageTest {
    @Test
    fun ratedCardsComeFirstBestRatedFirst() {
        val fp = byteArrayOf(4, 5, 6)
        val db: NorverioDatabase = GuideQueriesTest.open("film-tab-page-test.db")
        fun sql(text: String, blob: ByteArray? = null) = Coroutines.performBlocking(db, false, true) { c: Any? ->
            (c as Database2).prepare(text).use { s: SQLiteStatement -> if (blob != null) s.bindBlob(1, blob); s.step() }
        }
        // The same fingerprint bytes go into the source row and, below, into the hidden row, which
        // ties the hidden entry to this source.
        sql("INSERT INTO source (id, type, fp) VALUES (1, 'xtream', ?)", fp)
        // Each triple is key, provider order and rating_x10; version_key is the key prefixed with
        // 'v', so kD's version key is 'vkD'.
        for ((key, order, rating) in listOf(Triple("kA", 0, 0), Triple("kB", 1, 50), Triple("kC", 2, 80), Triple("kD", 3, 90))) sql(
            "INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, " +
                "rating_x10, version_key, card_key, row_hash, updated_at) " +
                "VALUES (1, '$key', 'de', 'drama', '$key', '$key', '$key', $order, $rating, 'v$key', '$key', 0, 0)",
        )
        sql("INSERT INTO vod_hidden (source_fp, kind, `key`) VALUES (?, 'film', 'vkD')", fp)

        val keys = runBlocking { db.vodEnrichDao.chooseBestKeyForCard(1, "de", listOf("de"), fp, listOf("drama"), true, 10, 0) }

        // kD, rated 90, is missing because its version key is hidden; the others follow as 80, 50,
        // then kA at 0.
        assertEquals(listOf("kC", "kB", "kA"), keys)
        db.close()
    }
}
