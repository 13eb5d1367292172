/*
 * Writes a source, four films and one hidden version straight into a fresh database, then checks
 * that the film key loader for category c1 returns only the visible keys, in ascending provider
 * order.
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

/** A provider category's films come one key per card in provider order, hidden films left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilmCategoryListTest {
    @Test
    fun categoryListsVisibleCardsInProviderOrder() {
        // The same fingerprint goes on the source and on the hidden entry, which ties the hidden
        // entry to this source.
        val fp = byteArrayOf(1, 2, 3)
        val db: NorverioDatabase = GuideQueriesTest.open("film-category-test.db")
        fun sql(text: String, blob: ByteArray? = null) = Coroutines.performBlocking(db, false, true) { c: Any? ->
            (c as Database2).prepare(text).use { s: SQLiteStatement -> if (blob != null) s.bindBlob(1, blob); s.step() }
        }
        sql("INSERT INTO source (id, type, fp) VALUES (1, 'xtream', ?)", fp)
        for ((key, category, order) in listOf(Triple("k1", "c1", 3), Triple("k2", "c1", 1), Triple("k3", "c1", 2), Triple("k4", "c2", 0))) sql(
            "INSERT INTO film (source_id, `key`, category_id, country_code, tab_key, title, title_words, title_compact, " +
                "provider_order, version_key, card_key, row_hash, updated_at) " +
                "VALUES (1, '$key', '$category', 'de', 'other', '$key', '$key', '$key', $order, 'v$key', '$key', 0, 0)",
        )
        // vk3 is the version key of k3, so k3 is left out of the result.
        sql("INSERT INTO vod_hidden (source_fp, kind, `key`) VALUES (?, 'film', 'vk3')", fp)

        val page = db.vodEnrichDao.chosenFilmKeyLoader(true, 1, "films", listOf("de"), fp, listOf("c1"), false)
        val keys = runBlocking { page(10, 0) }

        // k4 is filed in c2 and k3 is hidden; of the rest, k2 (order 1) comes before k1 (order 3).
        assertEquals(listOf("k2", "k1"), keys)
        db.close()
    }
}
