/*
 * Builds SQLite text for a film catalogue and runs each statement on the Room database through
 * Coroutines.performSuspending or performBlocking: read-only and non-exclusive for every query,
 * and as exclusive writes for the two steps of retryUntilReady. Most counting methods come in two
 * forms. One also drops films hidden in vod_hidden for a source fingerprint; the Unfiltered one
 * skips those checks and takes no fingerprint. Each list argument becomes one '?' per element via
 * joinToString, so the task object that receives the SQL has to bind values in the same order the
 * placeholders appear. Many results come back untyped and are cast to the expected row list or
 * scalar.
 */
package unnamed

import androidx.room.RoomDatabase

class FilmQueryRepository(val database: RoomDatabase) {
    /**
     * All four adapters are created when the repository is constructed, in declaration order, and
     * only the first and last receive the repository itself.
     */
    val readDispatcher = DaoAdapter(this, 1)
    @JvmField val ioDispatcher = DaoAdapter(2)
    @JvmField val mainDispatcher = DaoAdapter(3)
    val backgroundDispatcher = DaoAdapter(this, 4)

    // Runs the two steps in separate write transactions, one after the other.
    suspend fun retryUntilReady(listener: FilmDetail, duration: Int) {
        // The second call starts only after the first has returned, and if the first throws, the
        // duration step never runs.
        Coroutines.performSuspending(
            database,
            isReadOnly = false,
            exclusive = true,
            FilmDetailInsert(this, listener)
        )
        Coroutines.performSuspending(
            database,
            isReadOnly = false,
            exclusive = true,
            DurationTask(duration, 2)
        )
    }

    /**
     * Rows are ordered by sort_order, with provider_id breaking ties. The placeholders run source
     * id, kind, then one per country code, so codes US and CA give IN (?,?).
     */
    suspend fun loadCategories(sourceId: Long, kind: String, countryCodes: List<String>): List<VodProviderRow> {
        val sql = buildString {
            append("SELECT * FROM vod_category WHERE source_id = ? AND kind = ? AND country_code IN (")
            append(countryCodes.joinToString(",") { "?" })
            append(") ORDER BY sort_order, provider_id")
        }
        return Coroutines.performSuspending(
            database,
            isReadOnly = true,
            exclusive = false,
            SqlQuery(sql, sourceId, kind, countryCodes, 1)
        ) as List<VodProviderRow>
    }

    suspend fun countRatedByCategory(
        sourceId: Long,
        countryCode: String,
        countryCodes: List<String>,
        sourceFp: ByteArray
    ): List<KeyRangeRecord> {
        // Counts cards per category and how many of them are rated. The inner query collapses
        // films into one row per category and card, with r set to 1 when any film of that card has
        // rating_x10 above 0. The outer query counts those rows and sums r. Example: category 5
        // holds card A, with films rated 0 and 70, and card B, with no rating; the result is count
        // 2, rated 1.
        val builder = StringHelpers.newBuilderWith("SELECT g.category_id, COUNT(*) AS count, SUM(g.r) AS rated FROM (")
        builder.append("SELECT f.category_id AS category_id, MAX(COALESCE(f.rating_x10, 0) > 0) AS r FROM film f")
        builder.append(" WHERE f.source_id = ?")
        builder.append(" AND f.country_code IN (")
        builder.append(countryCodes.joinToString(",") { "?" })
        builder.append(")")
        builder.append(" AND NOT f.is_adult")
        builder.append(" AND f.tab_key <> 'adult'")
        builder.append(" AND f.category_id IS NOT NULL")
        // A film is dropped when its version_key is hidden as kind 'film' for this fingerprint.
        builder.append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        builder.append("?")
        builder.append(" AND h.kind = 'film' AND h.`key` = f.version_key)")
        // A film is also dropped when kind 'film_tab' hides the key made of a bound prefix, ':'
        // and the tab key; prefix de and tab drama give de:drama. The placeholders therefore run
        // source id, each country code, the fingerprint twice, then the prefix.
        builder.append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        StringHelpers.appendFourAndGet(
            builder,
            "?",
            " AND h.kind = 'film_tab' AND h.`key` = (", "?", " || ':' || f.tab_key))"
        )
        // Grouping by card first means a card with several films in one category counts once
        // there.
        builder.append(" GROUP BY f.category_id, f.card_key) g")
        builder.append(" GROUP BY g.category_id")
        return Coroutines.performSuspending(
            database,
            isReadOnly = true,
            exclusive = false,
            SqlQueryTask(builder.toString(), sourceId, countryCodes, countryCodes.size, sourceFp, countryCode, 12)
        ) as List<KeyRangeRecord>
    }

    /**
     * Same per-category counts as countRatedByCategory but without vod_hidden checks, so only the
     * source id and country codes are passed.
     */
    suspend fun countRatedByCategoryAll(sourceId: Long, countryCodes: List<String>) = Coroutines.performSuspending(
        database,
        isReadOnly = true,
        exclusive = false,
        QueryTask(
            buildString {
                append("SELECT g.category_id, COUNT(*) AS count, SUM(g.r) AS rated FROM (")
                append("SELECT f.category_id AS category_id, MAX(COALESCE(f.rating_x10, 0) > 0) AS r FROM film f")
                append(" WHERE f.source_id = ?")
                append(" AND f.country_code IN (")
                append(countryCodes.joinToString(",") { "?" })
                append(")")
                append(" AND NOT f.is_adult")
                append(" AND f.tab_key <> 'adult'")
                append(" AND f.category_id IS NOT NULL")
                append(" GROUP BY f.category_id, f.card_key) g")
                append(" GROUP BY g.category_id")
            },
            sourceId,
            countryCodes,
            18
        )
    )

    /**
     * A plain function: it returns the query result directly rather than suspending.
     */
    fun listSourceItems(sourceId: Long, geoSourceFp: String) = Coroutines.performBlocking(
        database,
        isReadOnly = true,
        exclusive = false,
        CatalogQuery(sourceId, geoSourceFp, 27)
    ) as List<VodCountryMode>

    /**
     * Also non-suspending. Each list element, null or not, gets its own '?' in the IN list.
     */
    fun loadCountryModes(sourceId: Long, kind: String, countryCodes: List<String?>) = Coroutines.performBlocking(
        database,
        isReadOnly = true,
        exclusive = false,
        SqlQuery(
            buildString {
                append("SELECT * FROM vod_country_mode WHERE source_id = ? AND kind = ? AND country_code IN (")
                append(countryCodes.joinToString(",") { "?" })
                append(")")
            },
            sourceId,
            kind,
            countryCodes,
            2
        )
    ) as List<VodCountryMode>

    suspend fun loadByKey(sourceId: Long, key: String) = Coroutines.performSuspending(
        database,
        isReadOnly = true,
        exclusive = false,
        CatalogQuery(sourceId, key, this, 28)
    )

    suspend fun loadByFingerprint(sourceFp: ByteArray) = Coroutines.performSuspending(
        database,
        isReadOnly = true,
        exclusive = false,
        SourceScopedDao(sourceFp, 23)
    )

    /**
     * Both joins are LEFT and their conditions sit in ON rather than WHERE, so every matching film
     * comes back. Position columns are null unless an unfinished play_position for this
     * fingerprint has position_ms at least the bound minimum. detail_duration_s is null when no
     * film_detail row exists. The placeholders run fingerprint, minimum position, source id, then
     * one per key, each compared with f.`key`.
     */
    suspend fun loadContinueWatching(sourceId: Long, versionKeys: List<String>, sourceFp: ByteArray) = Coroutines.performSuspending(
        database,
        isReadOnly = true,
        exclusive = false,
        ReplaceBlock(
            buildString {
                append("SELECT f.source_id, f.`key`, f.version_key, f.country_code, f.tab_key, f.title, f.year, f.is_adult,")
                append(" p.position_ms, p.duration_ms, d.duration_s AS detail_duration_s")
                append(" FROM film f")
                append(" LEFT JOIN play_position p")
                append(" ON p.source_fp = ?")
                append(" AND p.kind = 'film'")
                append(" AND p.`key` = f.version_key")
                append(" AND p.finished = 0")
                append(" AND p.position_ms >= ?")
                append(" LEFT JOIN film_detail d ON d.source_id = f.source_id AND d.`key` = f.`key`")
                append(" WHERE f.source_id = ? AND f.`key` IN (")
                append(versionKeys.joinToString(",") { "?" })
                append(")")
            },
            sourceFp,
            sourceId,
            versionKeys,
            5
        )
    )

    suspend fun loadFilmByKey(sourceId: Long, key: String) = Coroutines.performSuspending(
        database,
        isReadOnly = true,
        exclusive = false,
        CatalogQuery(sourceId, key, this, 29)
    )

    /**
     * EXISTS yields 1 once a single non-adult film in the listed countries is found, and 0
     * otherwise, without counting them all. Hidden entries are not consulted here.
     */
    suspend fun hasVisibleFilms(sourceId: Long, countryCodes: List<String>) = Coroutines.performSuspending(
        database,
        isReadOnly = true,
        exclusive = false,
        DatabaseQuery2(
            buildString {
                append("SELECT EXISTS(SELECT 1 FROM film f WHERE f.source_id = ? AND f.country_code IN (")
                append(countryCodes.joinToString(",") { "?" })
                append(") AND NOT f.is_adult AND f.tab_key <> 'adult')")
            },
            sourceId,
            countryCodes,
            2
        )
    )

    suspend fun loadByKeyAndFingerprint(key: String, sourceFp: ByteArray) = Coroutines.performSuspending(
        database,
        isReadOnly = true,
        exclusive = false,
        ChannelQueryExecutor(sourceFp, key, 17)
    )

    /** Whether the film version [versionKey] is hidden for the source with this fingerprint. */
    suspend fun existsForSource(sourceFp: ByteArray, versionKey: String) = Coroutines.performSuspending(
        database,
        isReadOnly = true,
        exclusive = false,
        ChannelQueryExecutor(sourceFp, versionKey, 16)
    ) as Boolean

    /**
     * Counts distinct cards that have at least one visible, non-adult film in the given tabs, so a
     * card with films in two listed tabs counts once. Adult content is excluded only by is_adult,
     * without the tab_key <> 'adult' test used elsewhere. The placeholders run source id, country
     * codes, tab keys, the fingerprint twice, then the film_tab prefix.
     */
    suspend fun countCardsInTabs(
        sourceId: Long,
        countryCode: String,
        countryCodes: List<String>,
        tabKeys: List<String>,
        sourceFp: ByteArray
    ): Int {
        val builder = StringHelpers.newBuilderWith("SELECT COUNT(DISTINCT f.card_key) FROM film f")
        builder.append(" WHERE f.source_id = ?")
        builder.append(" AND f.country_code IN (")
        builder.append(countryCodes.joinToString(",") { "?" })
        builder.append(")")
        builder.append(" AND NOT f.is_adult")
        builder.append(" AND f.tab_key IN (")
        builder.append(tabKeys.joinToString(",") { "?" })
        builder.append(")")
        builder.append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        builder.append("?")
        builder.append(" AND h.kind = 'film' AND h.`key` = f.version_key)")
        builder.append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        StringHelpers.appendFourAndGet(
            builder,
            "?",
            " AND h.kind = 'film_tab' AND h.`key` = (", "?", " || ':' || f.tab_key))"
        )
        return Coroutines.performSuspending(
            database,
            isReadOnly = true,
            exclusive = false,
            CountDistinctQuery(
                builder.toString(),
                sourceId,
                countryCodes,
                countryCodes.size,
                tabKeys,
                tabKeys.size,
                sourceFp,
                countryCode,
                9
            )
        ) as Int
    }

    suspend fun chooseBestKeyForCard(
        sourceId: Long,
        countryCode: String,
        countryCodes: List<String>,
        sourceFp: ByteArray,
        tabKeys: List<String>,
        unwatchedFirst: Boolean,
        limit: Int,
        offset: Int
    ) = Coroutines.performSuspending(
        database,
        isReadOnly = true,
        exclusive = false,
        SqlQuery2(
            buildString {
                // Picks one film key per card. Each candidate is provider_order clamped to at
                // least 0, zero-padded to 20 digits, then ':' and the key, so the string MIN
                // equals the numeric minimum, with the key as tie-break. substr from position 22
                // drops the 20 digits and the colon. Example: order 7 with key b and order 3 with
                // key a give 00000000000000000003:a, which is returned as a.
                append(
                    "SELECT substr(MIN(printf('%020d', CASE WHEN f.provider_order < 0 THEN 0 ELSE f.provider_order END) || ':' || f.`key`), 22) AS chosen_key FROM film f"
                )
                append(" WHERE f.source_id = ?")
                append(" AND f.country_code IN (")
                append(countryCodes.joinToString(",") { "?" })
                append(")")
                append(" AND NOT f.is_adult")
                append(" AND f.tab_key IN (")
                append(tabKeys.joinToString(",") { "?" })
                append(")")
                append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
                append("?")
                append(" AND h.kind = 'film' AND h.`key` = f.version_key)")
                append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
                append("?")
                append(" AND h.kind = 'film_tab' AND h.`key` = (")
                append("?")
                append(" || ':' || f.tab_key))")
                // The WHERE clause matches countCardsInTabs, and grouping by card yields one row
                // per card that query counts.
                append(" GROUP BY f.card_key")

                // When its bound flag is true, the comparison gives 1 for cards whose best rating
                // is 0, so they sort after rated cards.
                append(" ORDER BY CASE WHEN ")
                append("?")
                append(" THEN MAX(COALESCE(f.rating_x10, 0)) = 0 ELSE 0 END ASC,")

                // When its flag is true, a higher best rating sorts first, because its negation is
                // smaller.
                append(" CASE WHEN ")
                append("?")
                append(" THEN -MAX(COALESCE(f.rating_x10, 0)) ELSE 0 END ASC,")

                // When its flag is true, the card with the latest added_at sorts first by the same
                // negation. A false flag makes each of these CASE expressions 0, which leaves the
                // order to the keys that follow.
                append(" CASE WHEN ")
                append("?")
                append(" THEN -MAX(COALESCE(f.added_at, 0)) ELSE 0 END ASC,")

                // Raw MIN(provider_order) is used here, negatives included, unlike in chosen_key;
                // it and chosen_key break the remaining ties before LIMIT and OFFSET take the
                // page.
                append(" MIN(f.provider_order) ASC, chosen_key ASC")
                append(" LIMIT ")
                append("?")
                append(" OFFSET ")
                append("?")
            },
            sourceId,
            countryCodes,
            countryCodes.size,
            tabKeys,
            tabKeys.size,
            sourceFp,
            countryCode,
            unwatchedFirst,
            limit,
            offset,
            5
        )
    )

    /**
     * Counts distinct adult film versions that are not hidden for the fingerprint.
     */
    suspend fun countAdultVersions(sourceId: Long, countryCodes: List<String>, sourceFp: ByteArray): Long {
        val builder = StringHelpers.newBuilderWith("SELECT COUNT(DISTINCT f.version_key) FROM film f")
        builder.append(" WHERE f.source_id = ?")
        builder.append(" AND f.is_adult = 1")
        // A bound 1 in this guard admits every country and makes the IN list irrelevant. The
        // placeholders run source id, flag, country codes, then the fingerprint three times.
        builder.append(" AND (? = 1 OR f.country_code IN (")
        builder.append(countryCodes.joinToString(",") { "?" })
        builder.append("))")
        builder.append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        builder.append("?")
        builder.append(" AND h.kind = 'film' AND h.`key` = f.version_key)")
        // Two more exclusions: the country's adult tab, hidden as 'film_tab' under country_code ||
        // ':adult' (for example de:adult), and the country itself, hidden as kind 'country' in
        // table hidden.
        builder.append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden ht WHERE ht.source_fp = ")
        builder.append("?")
        StringHelpers.appendFourAndGet(
            builder,
            " AND ht.kind = 'film_tab' AND ht.`key` = (f.country_code || ':adult'))",
            " AND NOT EXISTS (SELECT 1 FROM hidden hc WHERE hc.source_fp = ",
            "?",
            " AND hc.kind = 'country' AND hc.`key` = f.country_code)"
        )
        return Coroutines.performSuspending(
            database,
            isReadOnly = true,
            exclusive = false,
            HiddenFilterQuery(builder.toString(), sourceId, countryCodes, countryCodes.size, sourceFp, 3)
        ) as Long
    }

    /**
     * Same adult-version count without any hidden-entry checks. The country guard placeholder is
     * still present.
     */
    suspend fun countAdultVersionsUnfiltered(sourceId: Long, countryCodes: List<String>) = Coroutines.performSuspending(
        database,
        isReadOnly = true,
        exclusive = false,
        QueryTask(
            buildString {
                append("SELECT COUNT(DISTINCT f.version_key) FROM film f")
                append(" WHERE f.source_id = ?")
                append(" AND f.is_adult = 1")
                append(" AND (? = 1 OR f.country_code IN (")
                append(countryCodes.joinToString(",") { "?" })
                append("))")
            },
            sourceId,
            countryCodes,
            19
        )
    )

    /**
     * Counts distinct visible cards in the listed countries. Adult films are left out both by flag
     * and by the 'adult' tab, along with hidden versions and hidden tabs for the fingerprint. The
     * placeholders run source id, country codes, the fingerprint twice, then the film_tab prefix.
     */
    suspend fun countCards(
        sourceId: Long,
        countryCode: String,
        countryCodes: List<String>,
        sourceFp: ByteArray
    ): Int {
        val builder = StringHelpers.newBuilderWith("SELECT COUNT(DISTINCT f.card_key) FROM film f")
        builder.append(" WHERE f.source_id = ?")
        builder.append(" AND f.country_code IN (")
        builder.append(countryCodes.joinToString(",") { "?" })
        builder.append(")")
        builder.append(" AND NOT f.is_adult")
        builder.append(" AND f.tab_key <> 'adult'")
        builder.append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        builder.append("?")
        builder.append(" AND h.kind = 'film' AND h.`key` = f.version_key)")
        builder.append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        StringHelpers.appendFourAndGet(
            builder,
            "?",
            " AND h.kind = 'film_tab' AND h.`key` = (", "?", " || ':' || f.tab_key))"
        )
        return Coroutines.performSuspending(
            database,
            isReadOnly = true,
            exclusive = false,
            SqlQueryTask(builder.toString(), sourceId, countryCodes, countryCodes.size, sourceFp, countryCode, 11)
        ) as Int
    }

    /**
     * Same country and adult rules as countCards, with no vod_hidden checks.
     */
    suspend fun countCardsUnfiltered(sourceId: Long, countryCodes: List<String>) = Coroutines.performSuspending(
        database,
        isReadOnly = true,
        exclusive = false,
        QueryTask(
            buildString {
                append("SELECT COUNT(DISTINCT f.card_key) FROM film f")
                append(" WHERE f.source_id = ?")
                append(" AND f.country_code IN (")
                append(countryCodes.joinToString(",") { "?" })
                append(")")
                append(" AND NOT f.is_adult")
                append(" AND f.tab_key <> 'adult'")
            },
            sourceId,
            countryCodes,
            15
        )
    )

    /**
     * Returns one TabCount row per tab with its distinct card count. A card whose films sit in two
     * tabs is counted in both, so the rows can sum to more than countCards.
     */
    suspend fun countCardsByTab(
        sourceId: Long,
        countryCode: String,
        countryCodes: List<String>,
        sourceFp: ByteArray
    ): List<TabCount> {
        val builder = StringHelpers.newBuilderWith(
            "SELECT f.tab_key, COUNT(DISTINCT f.card_key) AS count FROM film f"
        )
        builder.append(" WHERE f.source_id = ?")
        builder.append(" AND f.country_code IN (")
        builder.append(countryCodes.joinToString(",") { "?" })
        builder.append(")")
        builder.append(" AND NOT f.is_adult")
        builder.append(" AND f.tab_key <> 'adult'")
        builder.append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        builder.append("?")
        builder.append(" AND h.kind = 'film' AND h.`key` = f.version_key)")
        builder.append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        StringHelpers.appendFourAndGet(
            builder,
            "?",
            " AND h.kind = 'film_tab' AND h.`key` = (", "?", " || ':' || f.tab_key))"
        )
        builder.append(" GROUP BY f.tab_key")
        return Coroutines.performSuspending(
            database,
            isReadOnly = true,
            exclusive = false,
            SqlQueryTask(builder.toString(), sourceId, countryCodes, countryCodes.size, sourceFp, countryCode, 15)
        ) as List<TabCount>
    }

    /**
     * Per-tab card counts with no hidden-entry checks.
     */
    suspend fun countCardsByTabUnfiltered(sourceId: Long, countryCodes: List<String>) = Coroutines.performSuspending(
        database,
        isReadOnly = true,
        exclusive = false,
        QueryTask(
            buildString {
                append("SELECT f.tab_key, COUNT(DISTINCT f.card_key) AS count FROM film f")
                append(" WHERE f.source_id = ?")
                append(" AND f.country_code IN (")
                append(countryCodes.joinToString(",") { "?" })
                append(")")
                append(" AND NOT f.is_adult")
                append(" AND f.tab_key <> 'adult'")
                append(" GROUP BY f.tab_key")
            },
            sourceId,
            countryCodes,
            17
        )
    )

    /**
     * Counts visible cards with at least one film outside the given tabs, so a card with films
     * both inside and outside the list is still counted. The placeholders run source id, country
     * codes, tab keys, the fingerprint twice, then the film_tab prefix.
     */
    suspend fun countCardsExcludingTabs(
        sourceId: Long,
        countryCode: String,
        countryCodes: List<String>,
        sourceFp: ByteArray,
        tabKeys: List<String>
    ): Int {
        val builder = StringHelpers.newBuilderWith("SELECT COUNT(DISTINCT f.card_key) FROM film f")
        builder.append(" WHERE f.source_id = ?")
        builder.append(" AND f.country_code IN (")
        builder.append(countryCodes.joinToString(",") { "?" })
        builder.append(")")
        builder.append(" AND NOT f.is_adult")
        builder.append(" AND f.tab_key <> 'adult'")
        builder.append(" AND f.tab_key NOT IN (")
        builder.append(tabKeys.joinToString(",") { "?" })
        builder.append(")")
        builder.append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        builder.append("?")
        builder.append(" AND h.kind = 'film' AND h.`key` = f.version_key)")
        builder.append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        StringHelpers.appendFourAndGet(
            builder,
            "?",
            " AND h.kind = 'film_tab' AND h.`key` = (", "?", " || ':' || f.tab_key))"
        )
        return Coroutines.performSuspending(
            database,
            isReadOnly = true,
            exclusive = false,
            CountDistinctQuery(
                builder.toString(),
                sourceId,
                countryCodes,
                countryCodes.size,
                tabKeys,
                tabKeys.size,
                sourceFp,
                countryCode,
                8
            )
        ) as Int
    }

    /**
     * Same filter as countCardsExcludingTabs without vod_hidden checks; only the source id,
     * country codes and tab keys are passed.
     */
    suspend fun countCardsExcludingTabsUnfiltered(sourceId: Long, countryCodes: List<String>, tabKeys: List<String>) =
        Coroutines.performSuspending(
            database,
            isReadOnly = true,
            exclusive = false,
            ExcludedTabsQuery(
                buildString {
                    append("SELECT COUNT(DISTINCT f.card_key) FROM film f")
                    append(" WHERE f.source_id = ?")
                    append(" AND f.country_code IN (")
                    append(countryCodes.joinToString(",") { "?" })
                    append(")")
                    append(" AND NOT f.is_adult")
                    append(" AND f.tab_key <> 'adult'")
                    append(" AND f.tab_key NOT IN (")
                    append(tabKeys.joinToString(",") { "?" })
                    append(")")
                },
                sourceId,
                countryCodes,
                countryCodes.size,
                tabKeys,
                2
            )
        )
}
