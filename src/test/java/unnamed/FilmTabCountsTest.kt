/*
 * Writes by raw SQL one source, six films over three tabs and two hide rows, one for a film's
 * version and one for a whole tab. It then counts cards per tab for country de.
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

/** The film tab counts: cards per tab, adult films, hidden films and hidden tabs left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilmTabCountsTest {
    @Test
    fun countsVisibleCardsPerTab() {
        val fp = byteArrayOf(7, 8, 9)
        val db: NorverioDatabase = GuideQueriesTest.open("film-tab-counts-test.db")
        fun sql(text: String, blob: ByteArray? = null) = Coroutines.performBlocking(db, false, true) { c: Any? ->
            (c as Database2).prepare(text).use { s: SQLiteStatement -> if (blob != null) s.bindBlob(1, blob); s.step() }
        }
        sql("INSERT INTO source (id, type, fp) VALUES (1, 'xtream', ?)", fp)
        // Each tuple is key, card, tab and adult flag; version_key is v plus the key, so k3's is
        // vk3.
        for ((key, card, tab, adult) in listOf(
            listOf("k1", "c1", "drama", 0), listOf("k2", "c1", "drama", 0), listOf("k3", "c3", "drama", 0),
            listOf("k4", "c4", "comedy", 0), listOf("k5", "c5", "action", 1), listOf("k6", "c6", "action", 0),
        )) sql(
            "INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, " +
                "is_adult, version_key, card_key, row_hash, updated_at) " +
                "VALUES (1, '$key', 'de', '$tab', '$key', '$key', '$key', 0, $adult, 'v$key', '$card', 0, 0)",
        )
        // Hides k3 through its version key vk3.
        sql("INSERT INTO vod_hidden (source_fp, kind, `key`) VALUES (?, 'film', 'vk3')", fp)
        // Hides the comedy tab of country de, written as de:comedy.
        sql("INSERT INTO vod_hidden (source_fp, kind, `key`) VALUES (?, 'film_tab', 'de:comedy')", fp)

        val counts = runBlocking { db.vodEnrichDao.countCardsByTab(1, "de", listOf("de"), fp) }

        // drama: k1 and k2 share card c1 and count once, and k3 is hidden, so 1; action: k5 is
        // adult, so only k6 counts; comedy is left out.
        assertEquals(mapOf("drama" to 1, "action" to 1), counts.associate { it.tabKey to it.count })
        db.close()
    }
}
