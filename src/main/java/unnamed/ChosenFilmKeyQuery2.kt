/*
 * Returns a page loader that picks one film key per card group from one source, limited to the
 * given country codes and categories, with adult films and the adult tab left out. When hideHidden
 * is set, films whose version key or prefixed tab key is listed in vod_hidden under the source
 * fingerprint are also dropped. In both branches the bind calls must follow the placeholder order
 * in the SQL text, so the two change together.
 */
package unnamed

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending

/** Pages of chosen film keys: per card group, the key of the film with the lowest
 * provider order (ties broken by key). */
internal fun FilmQueryRepository.chosenFilmKeyLoader(
    hideHidden: Boolean,
    sourceId: Long,
    tabKeyPrefix: String,
    countryCodes: List<String>,
    sourceFingerprint: ByteArray,
    categoryIds: List<String>,
    sortByRating: Boolean,
): suspend (Int, Int) -> List<String> = { limit, offset ->
    if (hideHidden) {
        val builder = StringBuilder()
        // Zero-padding the clamped order to 20 digits lets MIN compare it numerically and then by
        // key; substr from 22 drops the digits and colon, e.g. order 7 and key abc give
        // 00000000000000000007:abc, then abc. Negative orders count as 0.
        builder.append(
            "SELECT substr(MIN(printf('%020d', CASE WHEN f.provider_order < 0 THEN 0 ELSE f.provider_order END) || ':' || f.`key`), 22) AS chosen_key FROM film f WHERE f.source_id = ? AND f.country_code IN ("
        )
        // One placeholder per country code; an empty list leaves IN () and no row matches.
        appendPlaceholders(builder, countryCodes.size)
        builder.append(") AND f.is_adult = 0 AND f.tab_key <> 'adult' AND f.category_id IN (")
        appendPlaceholders(builder, categoryIds.size)
        // The same fingerprint serves both NOT EXISTS checks: this one on the film's version key,
        // the next on its tab.
        builder.append(") AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        builder.append("?")
        builder.append(
            " AND h.kind = 'film' AND h.`key` = f.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = "
        )
        builder.append("?")
        // The hidden tab entry's key is tabKeyPrefix, a colon and the film's tab key.
        builder.append(" AND h.kind = 'film_tab' AND h.`key` = (")
        builder.append("?")
        // With sortByRating true, unrated groups (max rating 0) sort last, then higher ratings
        // first, then newest added_at; e.g. max ratings 0, 75, 80 order as 80, 75, 0. With it
        // false all three terms are 0, leaving lowest raw provider order, then chosen key.
        builder.append(" || ':' || f.tab_key)) GROUP BY f.card_key ORDER BY CASE WHEN ")
        builder.append("?")
        builder.append(" THEN MAX(COALESCE(f.rating_x10, 0)) = 0 ELSE 0 END ASC, CASE WHEN ")
        builder.append("?")
        builder.append(" THEN -MAX(COALESCE(f.rating_x10, 0)) ELSE 0 END ASC, CASE WHEN ")
        builder.append("?")
        builder.append(
            " THEN -MAX(COALESCE(f.added_at, 0)) ELSE 0 END ASC, MIN(f.provider_order) ASC, chosen_key ASC LIMIT "
        )
        builder.append("?")
        builder.append(" OFFSET ")
        builder.append("?")
        val sql = builder.toString()
        // Runs the block on a read-only connection outside a transaction.
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                var index = 1
                statement.bindLong(index++, sourceId)
                for (code in countryCodes) statement.bindText(index++, code)
                for (categoryId in categoryIds) statement.bindText(index++, categoryId)
                statement.bindBlob(index++, sourceFingerprint)
                statement.bindBlob(index++, sourceFingerprint)
                statement.bindText(index++, tabKeyPrefix)
                // One flag fills all three ORDER BY CASE placeholders.
                repeat(3) { statement.bindBoolean(index++, sortByRating) }
                statement.bindLong(index++, limit.toLong())
                statement.bindLong(index, offset.toLong())
                val keys = ArrayList<String>()
                // Column 0 is chosen_key, one row per group, at most limit rows.
                while (statement.step()) keys.add(statement.getText(0))
                keys
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                statement.close()
            }
        }
    } else {
        val builder = StringBuilder()
        builder.append(
            "SELECT substr(MIN(printf('%020d', CASE WHEN f.provider_order < 0 THEN 0 ELSE f.provider_order END) || ':' || f.`key`), 22) AS chosen_key FROM film f WHERE f.source_id = ? AND f.country_code IN ("
        )
        appendPlaceholders(builder, countryCodes.size)
        builder.append(") AND f.is_adult = 0 AND f.tab_key <> 'adult' AND f.category_id IN (")
        appendPlaceholders(builder, categoryIds.size)
        // Without the hidden filters there are no fingerprint or prefix placeholders, so the binds
        // below skip them.
        builder.append(") GROUP BY f.card_key ORDER BY CASE WHEN ")
        builder.append("?")
        builder.append(" THEN MAX(COALESCE(f.rating_x10, 0)) = 0 ELSE 0 END ASC, CASE WHEN ")
        builder.append("?")
        builder.append(" THEN -MAX(COALESCE(f.rating_x10, 0)) ELSE 0 END ASC, CASE WHEN ")
        builder.append("?")
        builder.append(
            " THEN -MAX(COALESCE(f.added_at, 0)) ELSE 0 END ASC, MIN(f.provider_order) ASC, chosen_key ASC LIMIT "
        )
        builder.append("?")
        builder.append(" OFFSET ")
        builder.append("?")
        val sql = builder.toString()
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                var index = 1
                statement.bindLong(index++, sourceId)
                for (code in countryCodes) statement.bindText(index++, code)
                for (categoryId in categoryIds) statement.bindText(index++, categoryId)
                repeat(3) { statement.bindBoolean(index++, sortByRating) }
                statement.bindLong(index++, limit.toLong())
                statement.bindLong(index, offset.toLong())
                val keys = ArrayList<String>()
                while (statement.step()) keys.add(statement.getText(0))
                keys
            } finally {
                statement.close()
            }
        }
    }
}
