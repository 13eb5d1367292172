package unnamed

/**
 * One source's VOD import as its importers ([SeriesImporter]) share it, inside the import's
 * transaction: the stage timer ([pipeline]), the category [rules], the [store], the catalogue key
 * [codec] that seals the links it stores, the write time, and the bundled genre index. It turns an
 * entry into the row the import diffs ([normalise], [normaliseFilm]) and ends a kind's import ([summarize]).
 */
class CatalogSync(
    @JvmField val pipeline: ExecutionTracker,
    @JvmField val rules: ImportRules,
    @JvmField val store: CatalogStore,
    /** The source's name, as the import's plan and log give it. */
    @JvmField val label: String?,
    /** Where page writes pass one at a time, or null to write each page as it is flushed. */
    @JvmField val events: WriteGate?,
    private val codec: SealedValueCodec,
    private val updatedAt: Long,
    @JvmField val genres: Lazy<WikidataGenres>,
) {
    /** The row layout's version, in every row's hash: a new layout rewrites the stored rows. */
    @JvmField val hashOptions: Int = 1

    /** How many films a pass counts as newly arrived at most (the browse's recent rows hold 40: SqlQueryTask2 kind 7). */
    @JvmField val recentLimit: Supplier2<Long> = Supplier2 { 40L }

    /**
     * The series row of [entry] under its resolved [title] (null when the title is empty): adult when its
     * category's [rule] is hidden, its words normalised through [primaryCache] (the import's title words).
     * The key is set by the caller. Series have no index id, so [secondaryCache] is not asked.
     */
    fun normalise(sourceId: Long, entry: RawSeries, rule: CategoryRule, title: String, hash: Long, options: ProviderOptions?,
        normaliser: TitleNormaliser, primaryCache: Lazy<*>, stats: SyncStats, secondaryCache: Lazy<*>): CatalogueRow? {
        if (title.isEmpty()) return null
        @Suppress("UNCHECKED_CAST")
        val words = normaliser.words(title, primaryCache.value as MutableMap<String, String>)
        val adult = rule.hidden
        val rating = entry.rating?.toInt()
        val columns = EntryHasher.hash64(entry.seriesId, entry.coverUrl, entry.plot, entry.backdropUrl, entry.director, entry.cast,
            entry.updatedAt)
        return CatalogueRow(MediaKind.SERIES, "", entry.categoryId, rule.categoryName, title, entry.year, rating, entry.providerOrder,
            adult, entry.genre, null, null, hash, columns, words) { row, db, exists ->
            val cover = entry.coverUrl?.let { codec.seal(it, AddressKey.POSTER_URL) }
            val backdrop = entry.backdropUrl?.let { codec.seal(it, AddressKey.BACKDROP_URL) }
            val key = row.key
            val compact = words.replace(" ", "")
            if (exists) {
                // Updated in place, so the series' cached episodes and details (which cascade on delete) stay.
                SeriesUpdateBinder(entry.categoryId, row.countryCode, row.tabKey, title, words, compact, entry.year, rating,
                    entry.updatedAt, entry.providerOrder, adult, entry.seriesId, null, null, key, entry.plot, null, cover, backdrop,
                    entry.director, entry.cast, row.rowHash, updatedAt, hash, row.genre?.id, row.genreFrom, row.titleKey, null, key,
                    "", 0, sourceId, key).invoke(db)
            } else {
                RoomEntityInserter(25).insert(db, Series(sourceId, key, entry.categoryId, row.countryCode, row.tabKey, title, words,
                    compact, entry.year, rating, entry.updatedAt, entry.providerOrder, adult, entry.seriesId, null, null, key,
                    entry.plot, cover, backdrop, entry.director, entry.cast, row.rowHash, updatedAt, hash, row.genre?.id,
                    row.genreFrom, row.titleKey, null, key, "", 0, null))
            }
        }
    }

    /**
     * The film row of [film] under its resolved [title] (null when the title is empty), as [normalise] makes a
     * series': adult when its category's [rule] is hidden or the panel flags it; its genre from its genre text, else
     * the one the bundled Wikidata index ([secondaryCache]) gives for its TMDB id (with its origin); its words
     * normalised through [primaryCache]. The key is set by the caller.
     */
    fun normaliseFilm(sourceId: Long, film: RawFilm, rule: CategoryRule, title: String, hash: Long, primaryCache: Lazy<*>,
        secondaryCache: Lazy<*>): CatalogueRow? {
        if (title.isEmpty()) return null
        @Suppress("UNCHECKED_CAST")
        val words = (primaryCache.value as MutableMap<String, String>).getOrPut(title) { TitleNormaliser.words(title) }
        val index = secondaryCache.value as WikidataGenres
        val entry = film.tmdbId?.let { index.indexOf(false, it) } ?: -1
        val adult = rule.hidden || film.watched == true
        val columns = EntryHasher.hash64(film.streamId, film.posterUrl, film.url, film.seconds, film.containerExtension)
        return CatalogueRow(MediaKind.FILM, "", film.categoryId, rule.categoryName, title, film.year, film.rating,
            film.providerOrder, adult, film.genre, if (entry >= 0) index.genreAt(false, entry) else null,
            if (entry >= 0) index.originAt(false, entry) else null, hash, columns, words) { row, db, exists ->
            val key = row.key
            val stored = Film(sourceId, key, film.categoryId, row.countryCode, row.tabKey, title, words,
                words.replace(" ", ""), film.year, film.rating, film.seconds?.let { it * 1000 }, film.providerOrder,
                adult, film.streamId, film.containerExtension, null, null, key,
                film.posterUrl?.let { codec.seal(it, AddressKey.POSTER_URL) },
                film.url?.let { codec.seal(it, AddressKey.FILM_URL) }, row.rowHash, updatedAt, hash, row.genre?.id,
                row.genreFrom, row.titleKey, row.origin, key, "", 0, null)
            // A film row has no dependent rows: the changed one is written anew.
            if (exists) {
                db.prepare("DELETE FROM film WHERE source_id = ? AND `key` = ?").use { statement ->
                    statement.bindLong(1, sourceId)
                    statement.bindText(2, key)
                    statement.step()
                }
            }
            DaoAdapter(1).insert(db, stored)
        }
    }

    /**
     * Ends a kind's import after its last page: when [last] (the panel's list was read to its end, so it
     * says which entries the panel dropped), the stored rows whose key the list no longer gave are removed.
     */
    fun summarize(sourceId: Long, plan: SeriesImportPlan, collector: VodImportBatch, result: SyncResult2, note: String?,
        overrides: Set<*>, bundle: CacheBundle, fromCache: Boolean, last: Boolean): ImportSummary {
        val dropped = if (last) collector.existingRows.keys - collector.seenKeys else emptySet()
        store.removeRows(sourceId, MediaKind.SERIES, dropped.filterNot { it in overrides })
        // The recent-items count and its change are the film session's; a series import reports none.
        val report = collector.buildSummary(result.outcome, last, result.baseCount + result.genericErrors, 0, false,
            note ?: plan.title)
        return ImportSummary(report, collector.writtenRows.get(), collector.writtenLinks.get(), dropped.size, bundle)
    }
}
