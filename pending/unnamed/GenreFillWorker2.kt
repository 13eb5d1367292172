/*
 * Applies auto tabs to the film and series rows of one source, one page at a time. Each page has
 * its stored auto tab keys looked up, is mapped to items, is summarised in a LayoutHelper and is
 * written through logApplyChunk, which runs one transaction per page and logs its timing. After
 * the last page, per-country genre coverage is counted and country modes are upserted.
 * applyAutoTabs separately turns genre rows into per-row genre codes and writes them in one
 * transaction.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase

class GenreFillWorker2(
    val sourceRepo: GenreDao,
    val filmRepo: FilmQueryRepository,
    val tabRepo: SeriesDao,
    val database: NorverioDatabase,
    val logger: Invokable,
) {
    val clock: Supplier2 = NanoClock.DEFAULT
    val helper = TabKeyUpdater3(database)

    suspend fun logApplyChunk(
        sourceId: Long, table: String, chunk: Int, rows: Int, layout: LayoutHelper,
        trackSet: TrackSet?, applier: Invokable,
    ) {
        // The start time is taken before the transaction, so the logged ms includes the whole
        // write.
        val start = (clock.get() as Number).toLong()
        // These flags are read only after runInTransaction returns, so the log shows whatever
        // ApplyChunkBlock left in them.
        val tabHide = Flag()
        val hiddenBefore = Flag2()
        val hiddenAfter = Flag2()
        val strict = Flag()
        SyncRunnerHelper.runInTransaction(
            ApplyChunkBlock(
                trackSet, tabHide, hiddenBefore, applier, this, table,
                hiddenAfter, strict, sourceId, layout, null,
            ),
            database,
        )
        // clock is in nanoseconds
        val ms = (((clock.get() as Number).toLong() - start) / 1_000_000L).coerceAtLeast(0L)
        // Boolean flags are logged as 1 or 0, and the Flag2 values are logged as they are. For
        // example, 3_500_000 ns elapsed gives ms=3, and a clock that reads lower after the write
        // gives ms=0.
        logger.invoke(
            "genre-fill apply-chunk table=" + table +
                " chunk=" + chunk + " rows=" + rows +
                " tabHide=" + (if (tabHide.value) 1 else 0) +
                " hiddenBefore=" + hiddenBefore.value +
                " hiddenAfter=" + hiddenAfter.value +
                " strict=" + (if (strict.value) 1 else 0) +
                " ms=" + ms,
        )
    }

    suspend fun applyFilmAutoTabs(
        sourceId: Long,
        itemState: ItemState,
        isCancelled: Supplier2,
        progress: DispatchSuspendLambda?,
        onCountries: Invokable,
    ): ApplyReport {
        // With no progress callback there is no TrackSet. The sink codes 0 and 1 here match 2 and
        // 3 in the series path.
        val trackSet = progress?.let {
            TrackSet(ChunkSink(this, sourceId, null, 0), ChunkSink(this, sourceId, null, 1), it)
        }
        var total = 0
        val countries = HashSet<String>()
        var lastKey = ""
        // If the source is already cancelled, the page is empty and the loop and the country step
        // are skipped, so the report is (0, empty set).
        var page: List<FilmRow> = if (isCancelled.get() as Boolean) emptyList() else Coroutines.query(
            sourceRepo.db, true, false, PageQuery(sourceId, lastKey, 3),
        ) as List<FilmRow>
        var chunkIndex = 0
        while (page.isNotEmpty()) {
            // The first chunk is logged as chunk=1, and the import session keys are reloaded for
            // every page rather than once.
            chunkIndex++
            val sessionKeys = VodImportSession(database.openHelper().writableDatabase(), "film").use {
                it.load(sourceId)
            }
            // Only rows with an empty tabKey are looked up. If every row has one, loadAutoTabKeys
            // returns an empty map without querying.
            val missingTabKeys = ArrayList<String>()
            page.forEach { row ->
                if (row.tabKey.isEmpty()) missingTabKeys.add(row.key)
            }
            val autoTabKeys = loadAutoTabKeys(sourceId, "film", missingTabKeys)
            val items = ArrayList<SyncItem>(page.size)
            // autoTabKeys[row.key] is null for rows that were not looked up and for rows with no
            // stored auto_tab_key.
            page.forEach { row ->
                items += VodMapping.toFilmItem(
                    row,
                    itemState,
                    sessionKeys.contains(row.groupId),
                    autoTabKeys[row.key],
                )
            }
            val chunkCountries = HashSet<String>()
            page.mapTo(chunkCountries) { it.countryCode }
            // Each page's normalized countries are reported as soon as the page is read, before
            // its chunk is written.
            onCountries.invoke(VodMapping.normalizeCountries(chunkCountries))
            val layout = LayoutHelper(sessionKeys)
            // For a row whose group is in the session keys, the layout gets the tabKey of a second
            // item built with the session flag false. Its autoTabKey always comes from the item
            // that will actually be applied.
            page.forEachIndexed { index, row ->
                val item = if (row.groupId in sessionKeys) {
                    VodMapping.toFilmItem(row, itemState, false, autoTabKeys[row.key])
                } else {
                    items[index]
                }
                layout.add(
                    row.key, row.groupId, row.name, row.tabKey, item.tabKey, items[index].autoTabKey,
                )
            }
            val size = items.size
            // The trailing 0 marks the film path, and the series path passes 1.
            val applier = ChunkApplier(this, sourceId, items, null, 0)
            logApplyChunk(
                sourceId,
                "film",
                chunkIndex,
                size,
                layout,
                trackSet,
                applier,
            )
            total += items.size
            countries.addAll(chunkCountries)
            // lastKey is taken before the stop checks, and the next PageQuery receives it. If
            // pages hold 2000 rows, 4500 rows give chunks of 2000, 2000 and 500.
            lastKey = page.last().key
            // a short page is the last one
            if (page.size < 2000) break
            // Cancellation is checked only between pages, so a chunk that has started is always
            // written and counted.
            if (isCancelled.get() as Boolean) break
            page = Coroutines.query(
                sourceRepo.db, true, false, PageQuery(sourceId, lastKey, 3),
            ) as List<FilmRow>
        }
        // The country step uses the countries of every page written, including after a cancelled
        // run.
        if (countries.isNotEmpty()) {
            val normalized = VodMapping.normalizeCountries(countries)
            if (normalized.isNotEmpty()) {
                val expanded = LinkedHashSet<String>()
                // One normalized code can expand to several codes, and the LinkedHashSet removes
                // repeats while keeping order. Two codes produce "?,?", bound after sourceId.
                normalized.forEach { expanded += CountryCodes.expandSingle(it) }
                val codes = expanded.toList()
                // with_genre counts distinct non-adult cards with a genre: tab. base also counts
                // cards in collections, other or provider: tabs, so with_genre is never above base
                // for a country.
                val sql = "SELECT country_code, COUNT(DISTINCT CASE WHEN tab_key LIKE 'genre:%' THEN card_key END) " +
                    "AS with_genre, COUNT(DISTINCT CASE WHEN tab_key LIKE 'genre:%' OR tab_key IN ('collections', 'other') OR tab_key LIKE 'provider:%' THEN card_key END) " +
                    "AS base FROM film WHERE source_id = ? AND is_adult = 0 " +
                    "AND country_code IN (" + codes.joinToString(",") { "?" } + ") GROUP BY country_code"
                val rows = Coroutines.queryBlocking(
                    filmRepo.db, true, false, QueryTask(sql, sourceId, codes, 20),
                ) as List<FilmCountryCount>
                val tallies = ArrayList<CountryTally>(rows.size)
                rows.forEach { row ->
                    tallies.add(
                        CountryTally(
                            row.withGenre,
                            row.base,
                            row.countryCode,
                        ),
                    )
                }
                // The tallies are combined with the modes already stored for the normalized codes.
                val modes = buildWordFrequencies(
                    sourceId,
                    "film",
                    tallies,
                    filmRepo.loadCountryModes(
                        sourceId, "film", normalized.toList(),
                    ),
                )
                // Modes for expanded codes that are not themselves normalized codes are dropped
                // before the upsert.
                val matching = ArrayList<VodCountryMode>()
                modes.forEach { mode ->
                    if (mode.countryCode in normalized) matching.add(mode)
                }
                val keys = normalized.toList()
                Coroutines.queryBlocking(
                    filmRepo.db, false, true, CountryUpsertTask(filmRepo, sourceId, "film", keys, matching),
                )
            }
        }
        // total is the number of items applied, and countries holds the raw codes as read, not the
        // normalized ones.
        return ApplyReport(total, countries)
    }

    suspend fun applySeriesAutoTabs(
        sourceId: Long,
        itemState: ItemState,
        isCancelled: Supplier2,
        progress: DispatchSuspendLambda?,
        onCountries: Invokable,
    ): ApplyReport {
        // Series run the same pipeline as films, with PageQuery kind 9, sink codes 2 and 3 and the
        // series table.
        val trackSet = progress?.let {
            TrackSet(ChunkSink(this, sourceId, null, 2), ChunkSink(this, sourceId, null, 3), it)
        }
        var total = 0
        val countries = HashSet<String>()
        var lastKey = ""
        var page: List<SeriesRow> = if (isCancelled.get() as Boolean) emptyList() else Coroutines.query(
            sourceRepo.db, true, false, PageQuery(sourceId, lastKey, 9),
        ) as List<SeriesRow>
        var chunkIndex = 0
        while (page.isNotEmpty()) {
            chunkIndex++
            val sessionKeys = VodImportSession(database.openHelper().writableDatabase(), "series").use {
                it.load(sourceId)
            }
            val missingTabKeys = ArrayList<String>()
            page.forEach { row ->
                if (row.tabKey.isEmpty()) missingTabKeys.add(row.key)
            }
            val autoTabKeys = loadAutoTabKeys(sourceId, "series", missingTabKeys)
            val items = ArrayList<SeriesRecord>(page.size)
            page.forEach { row ->
                items += VodMapping.toSeriesRecord(
                    row,
                    itemState,
                    sessionKeys.contains(row.groupId),
                    autoTabKeys[row.key],
                )
            }
            val chunkCountries = HashSet<String>()
            page.mapTo(chunkCountries) { it.countryCode }
            onCountries.invoke(VodMapping.normalizeCountries(chunkCountries))
            val layout = LayoutHelper(sessionKeys)
            page.forEachIndexed { index, row ->
                val record = if (row.groupId in sessionKeys) {
                    VodMapping.toSeriesRecord(row, itemState, false, autoTabKeys[row.key])
                } else {
                    items[index]
                }
                layout.add(
                    row.key, row.groupId, row.name, row.tabKey, record.tabKey, items[index].autoTabKey,
                )
            }
            val size = items.size
            val applier = ChunkApplier(this, sourceId, items, null, 1)
            logApplyChunk(
                sourceId,
                "series",
                chunkIndex,
                size,
                layout,
                trackSet,
                applier,
            )
            total += items.size
            countries.addAll(chunkCountries)
            lastKey = page.last().key
            // a short page is the last one
            if (page.size < 2000) break
            if (isCancelled.get() as Boolean) break
            page = Coroutines.query(
                sourceRepo.db, true, false, PageQuery(sourceId, lastKey, 9),
            ) as List<SeriesRow>
        }
        if (countries.isNotEmpty()) {
            val normalized = VodMapping.normalizeCountries(countries)
            if (normalized.isNotEmpty()) {
                val expanded = LinkedHashSet<String>()
                normalized.forEach { expanded += CountryCodes.expandSingle(it) }
                val codes = expanded.toList()
                val sql = "SELECT country_code, COUNT(DISTINCT CASE WHEN tab_key LIKE 'genre:%' THEN card_key END) " +
                    "AS with_genre, COUNT(DISTINCT CASE WHEN tab_key LIKE 'genre:%' OR tab_key IN ('collections', 'other') OR tab_key LIKE 'provider:%' THEN card_key END) " +
                    "AS base FROM series WHERE source_id = ? AND is_adult = 0 " +
                    "AND country_code IN (" + codes.joinToString(",") { "?" } + ") GROUP BY country_code"
                // The coverage count runs on tabRepo.db, while mode loading and the upsert below
                // still go through filmRepo.
                val rows = Coroutines.queryBlocking(
                    tabRepo.db, true, false, QueryTask(sql, sourceId, codes, 11),
                ) as List<SeriesCountryCount>
                val tallies = ArrayList<CountryTally>(rows.size)
                rows.forEach { row ->
                    tallies.add(
                        CountryTally(
                            row.withGenre,
                            row.base,
                            row.countryCode,
                        ),
                    )
                }
                val modes = buildWordFrequencies(
                    sourceId, "series", tallies, filmRepo.loadCountryModes(
                        sourceId, "series", normalized.toList(),
                    ),
                )
                val matching = ArrayList<VodCountryMode>()
                modes.forEach { mode ->
                    if (mode.countryCode in normalized) matching.add(mode)
                }
                val keys = normalized.toList()
                Coroutines.queryBlocking(
                    filmRepo.db, false, true, CountryUpsertTask(filmRepo, sourceId, "series", keys, matching),
                )
            }
        }
        return ApplyReport(total, countries)
    }

    fun loadAutoTabKeys(
        sourceId: Long,
        table: String,
        keys: ArrayList<String>,
    ): Map<String, String?> {
        // An empty key list returns at once without opening the database.
        if (keys.isEmpty()) return emptyMap()
        val db = database.openHelper().writableDatabase()
        val map = HashMap<String, String?>(keys.size)
        // stays below SQLite's bind argument limit
        keys.chunked(499).forEach { chunk ->
            val placeholders = chunk.joinToString(",") { "?" }
            val args = (listOf<Any?>(sourceId) + chunk).toTypedArray()
            // The table name is concatenated into the SQL rather than bound, and the callers here
            // pass only "film" or "series". Rows with a null auto_tab_key are filtered out, so
            // their keys are absent from the map.
            db.query(
                "SELECT `key`, auto_tab_key FROM `" + table + "` WHERE source_id = ? " +
                    "AND auto_tab_key IS NOT NULL AND `key` IN (" + placeholders + ")",
                args,
            ).use { cursor ->
                while (cursor.moveToNext()) map[cursor.getString(0)] = cursor.getString(1)
            }
        }
        return map
    }

    suspend fun applyAutoTabs(sourceId: Long): Int {
        val rows = Coroutines.query(sourceRepo.db, true, false, SqlBatch(sourceId, 10)) as List<GenreRow>
        // With no genre rows, nothing is written and 0 is returned.
        if (rows.isEmpty()) return 0
        val entries = ArrayList<CountItem>()
        rows.forEach { row ->
            val table = row.table
            val genres = row.genres
            val isFilm = table == "film"
            // Rows from any table other than film or series are skipped.
            val kind = when {
                isFilm -> MediaKind.FILM
                table == "series" -> MediaKind.SERIES
                else -> return@forEach
            }
            // Series take a primary genre from the raw genre string, while films split it first
            // and pick a genre by kind. If no genre is found, the row is skipped.
            val genre = if (kind == MediaKind.SERIES) {
                GenreMapper.primaryGenre(genres)
            } else {
                GenreMapper.pickGenre(
                    GenreMapper.splitGenres(
                        genres,
                    ),
                    kind,
                )
            } ?: return@forEach
            entries.add(
                CountItem(
                    genre.code, row.id, row.table,
                ),
            )
        }
        if (entries.isEmpty()) return 0
        // All collected entries are written in one transaction, and its Int result is returned.
        return Coroutines.inTransaction(BatchRunner(sourceRepo, sourceId, entries, null, 1), sourceRepo.db)
    }
}
