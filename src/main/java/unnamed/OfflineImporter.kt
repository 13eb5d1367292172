package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import java.io.IOException
import java.text.Normalizer
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The VOD catalogue import (J20): reads the active Xtream source's film categories and films and,
 * when asked, its series categories and series through [dispatcher], and files them into the
 * source's vod_category, film and series rows in one transaction.
 *
 * Imports run one at a time. Each kind's entries go through the first commit's [VodImportBatch]:
 * an entry whose provider fields are unchanged keeps its row (only a new provider order is
 * written), a changed one is rewritten, and, when the panel's whole list was read, rows whose key
 * the panel no longer lists are removed. The per-key state kept in other tables (positions, track
 * picks, overrides, hidden) is keyed by the same stable keys, so it stays with the surviving
 * entries. This class keeps the downloads, the run's outcome and the rows' columns (the first
 * commit's normaliser and its store, FilmSyncSession and GuideBatch, wait in pending/).
 */
class OfflineImporter(
    private val database: RoomDatabase,
    /** The Xtream client (StateMachineTask kind 15 reads it under this name). */
    @JvmField val dispatcher: ContentClient,
    /** The id of the active source, or null when there is none. */
    private val activeSourceId: suspend () -> Long?,
    /** The stored source row with its credentials decrypted ([FailureValue] for an Xtream account). */
    private val openSource: suspend (SourceRecord) -> LabeledText,
    /** The source's catalogue key, which seals the links it stores. */
    private val catalogueKey: suspend (SourceRecord) -> SealedValueCodec,
    private val now: () -> Long = System::currentTimeMillis,
) {
    private val lock = Mutex()

    private val sources = DaoHolder(database)

    /** The bundled Wikidata genre index, read at the first import that asks it about a TMDB id. */
    private val genres = lazy { WikidataGenreLoader.load() }

    /**
     * Imports the active source's films, and its series when [series] is set. [isStopped] is asked
     * between the downloads; a stopped run stores nothing and reports [RunOutcome.Failed].
     */
    suspend fun execute(token: CancelToken, isStopped: () -> Boolean, series: Boolean): RunOutcome = lock.withLock {
        val sourceId = activeSourceId() ?: return@withLock RunOutcome.Disconnected
        val record = sources.readById(sourceId) as SourceRecord? ?: return@withLock RunOutcome.Disconnected
        val account = openXtreamAccount(openSource, record) ?: return@withLock RunOutcome.NoCredentials
        val kinds = if (series) listOf(MediaKind.FILM, MediaKind.SERIES) else listOf(MediaKind.FILM)
        val catalogues = ArrayList<Catalogue>()
        for (kind in kinds) {
            if (isStopped() || token.isCancelled) return@withLock RunOutcome.Failed
            try {
                catalogues.add(read(account, kind, token))
            } catch (e: ErrorWithLocation) {
                return@withLock if (e.reason == ErrorKind.LOGIN_REJECTED) RunOutcome.NoCredentials else RunOutcome.Failed
            } catch (e: NetworkException) {
                return@withLock RunOutcome.Failed
            } catch (e: IOException) {
                return@withLock RunOutcome.Failed
            }
        }
        if (isStopped() || token.isCancelled) return@withLock RunOutcome.Failed
        val codec = catalogueKey(record)
        // A source switched or removed while the lists downloaded gets nothing of them.
        if (activeSourceId() != sourceId) return@withLock RunOutcome.Disconnected
        DatabaseCalls.execute(database, false, true, CatalogueWrite(sourceId, catalogues, codec, now(), genres))
        RunOutcome.Applied
    }

    /** One kind's categories and entries as the panel listed them, and whether its list was read to the end. */
    private class Catalogue(val kind: MediaKind, val categories: List<CategoryItem>) {
        val entries = ArrayList<Any>()
        var complete = false
    }

    private fun read(account: FailureValue, kind: MediaKind, token: CancelToken): Catalogue {
        @Suppress("UNCHECKED_CAST")
        val categories = ContentClient.fetchList(dispatcher, account, kind, token) as List<CategoryItem>
        val catalogue = Catalogue(kind, categories)
        val collect = object : Invokable {
            override fun invoke(p: Any?): Any? = catalogue.entries.add(p!!)
        }
        val result = if (kind == MediaKind.FILM) {
            ContentClient.fetchVodStreams(dispatcher, account, token, null, collect)
        } else {
            ContentClient.fetchSeriesStreams(dispatcher, account, token, null, collect)
        }
        catalogue.complete = result.outcome == ParseCompletion.COMPLETE
        return catalogue
    }

    /**
     * Writes the read catalogues in one transaction: each kind's categories are replaced, and its
     * entries go through a [VodImportBatch] that diffs them against the stored rows by key (an
     * entry whose provider fields are unchanged keeps its row) and writes its pages through a
     * [CatalogueStore].
     */
    private class CatalogueWrite(
        private val sourceId: Long,
        private val catalogues: List<Catalogue>,
        private val codec: SealedValueCodec,
        private val updatedAt: Long,
        private val genres: Lazy<WikidataGenres>,
    ) : (Any?) -> Any? {
        override fun invoke(connection: Any?): Any? {
            val db = connection as Database2
            for (catalogue in catalogues) {
                val kind = catalogue.kind
                SqlQueryTask2(sourceId, kind.key, 0).invoke(db)
                val categoryIds = HashSet<String>()
                val categories = HashMap<String, CategoryItem>()
                for (category in catalogue.categories) {
                    if (!categoryIds.add(category.id)) continue
                    categories[category.id] = category
                    DaoAdapter(3).insert(db, VodProviderRow(sourceId, kind.key, category.id, category.name,
                        countryOf(category.name), null, Categories.isAdultGroup(category.name), false, category.position, null, null))
                }
                val table = kind.key
                val stored = HashMap<String, ExistingRow>()
                db.prepare("SELECT `key`, row_hash, raw_hash, provider_order FROM `$table` WHERE source_id = ?").use { statement ->
                    statement.bindLong(1, sourceId)
                    while (statement.step()) {
                        stored[statement.getText(0)] = ExistingRow(statement.getLong(1),
                            if (statement.isNull(2)) null else statement.getLong(2), statement.getLong(3))
                    }
                }
                val store = CatalogueStore(db, sourceId, kind, stored.keys)
                val batch = VodImportBatch(stored, store, ExecutionTracker(null, null, 5), kind.tag, null)
                try {
                    for (entry in catalogue.entries) {
                        val row = if (kind == MediaKind.FILM) {
                            filmRow(entry as RawFilm, categories[entry.categoryId])
                        } else {
                            seriesRow(entry as RawSeries, categories[entry.categoryId])
                        }
                        if (batch.matchExisting(row.rawHash, row.providerOrder, row.key, row.adult)) continue
                        batch.addDiff(row, false)
                    }
                    batch.flush()
                    batch.pageSink.end()
                } catch (e: Throwable) {
                    batch.pageSink.abort()
                    throw e
                }
                // Only a list read to its end says which entries the panel dropped.
                if (catalogue.complete) {
                    for (key in stored.keys - batch.seenKeys) {
                        db.prepare("DELETE FROM `$table` WHERE source_id = ? AND `key` = ?").use { statement ->
                            statement.bindLong(1, sourceId)
                            statement.bindText(2, key as String)
                            statement.step()
                        }
                    }
                }
            }
            return null
        }

        /**
         * A film as its row stores it: adult when the panel flags it or its category is an adult group
         * (then in the adult tab), else under the genre its genre text names, else the one the bundled
         * Wikidata index gives for its TMDB id (with its origin), or in 'other'.
         */
        private fun filmRow(film: RawFilm, category: CategoryItem?): Row {
            val entry = film.tmdbId?.let { genres.value.indexOf(false, it) } ?: -1
            val title = film.name.trim()
            val key = film.streamId?.let { "x:$it" } ?: "h:" + java.lang.Long.toHexString(hash64(film.url))
            val adult = film.watched == true || category != null && Categories.isAdultGroup(category.name)
            val rawHash = hash64(film.streamId, film.name, film.categoryId, film.posterUrl, film.url, film.rating,
                film.seconds, film.containerExtension, film.watched, film.year, film.genre, film.tmdbId)
            return Row(MediaKind.FILM, key, film.categoryId, category?.name, title, film.year, film.rating, film.providerOrder,
                adult, film.genre, if (entry >= 0) genres.value.genreAt(false, entry) else null,
                if (entry >= 0) genres.value.originAt(false, entry) else null, rawHash,
                hash64(film.streamId, film.posterUrl, film.url, film.seconds, film.containerExtension)) { row, db, exists ->
                val film2 = Film(sourceId, key, film.categoryId, row.countryCode, row.tabKey, title, row.words,
                    row.words.replace(" ", ""), film.year, film.rating, film.seconds?.let { it * 1000 }, film.providerOrder,
                    adult, film.streamId, film.containerExtension, null, null, key,
                    film.posterUrl?.let { codec.seal(it, AddressKey.POSTER_URL) },
                    film.url?.let { codec.seal(it, AddressKey.FILM_URL) }, row.rowHash, updatedAt, rawHash, row.genre?.id,
                    row.genreFrom, row.titleKey, row.origin, key, "", 0, null)
                // A film row has no dependent rows: the changed one is written anew.
                if (exists) {
                    db.prepare("DELETE FROM film WHERE source_id = ? AND `key` = ?").use { statement ->
                        statement.bindLong(1, sourceId)
                        statement.bindText(2, key)
                        statement.step()
                    }
                }
                DaoAdapter(1).insert(db, film2)
            }
        }

        private fun seriesRow(series: RawSeries, category: CategoryItem?): Row {
            val title = series.name.trim()
            val key = "x:" + series.seriesId
            val adult = category != null && Categories.isAdultGroup(category.name)
            val rawHash = hash64(series.seriesId, series.name, series.categoryId, series.coverUrl, series.plot,
                series.year, series.rating, series.backdropUrl, series.director, series.cast, series.updatedAt, series.genre)
            return Row(MediaKind.SERIES, key, series.categoryId, category?.name, title, series.year, series.rating?.toInt(),
                series.providerOrder, adult, series.genre, null, null, rawHash, hash64(series.seriesId, series.coverUrl,
                    series.plot, series.backdropUrl, series.director, series.cast, series.updatedAt)) { row, db, exists ->
                val cover = series.coverUrl?.let { codec.seal(it, AddressKey.POSTER_URL) }
                val backdrop = series.backdropUrl?.let { codec.seal(it, AddressKey.BACKDROP_URL) }
                if (exists) {
                    // Updated in place, so the series' cached episodes and details (which cascade on delete) stay.
                    SeriesUpdateBinder(series.categoryId, row.countryCode, row.tabKey, title, row.words, row.words.replace(" ", ""),
                        series.year, series.rating?.toInt(), series.updatedAt, series.providerOrder, adult, series.seriesId, null,
                        null, key, series.plot, null, cover, backdrop, series.director, series.cast, row.rowHash, updatedAt, rawHash,
                        row.genre?.id, row.genreFrom, row.titleKey, null, key, "", 0, sourceId, key).invoke(db)
                } else {
                    RoomEntityInserter(25).insert(db, Series(sourceId, key, series.categoryId, row.countryCode, row.tabKey, title,
                        row.words, row.words.replace(" ", ""), series.year, series.rating?.toInt(), series.updatedAt,
                        series.providerOrder, adult, series.seriesId, null, null, key, series.plot, cover, backdrop, series.director,
                        series.cast, row.rowHash, updatedAt, rawHash, row.genre?.id, row.genreFrom, row.titleKey, null, key, "", 0,
                        null))
                }
            }
        }
    }

    /**
     * One film or series as the import diffs it ([MediaTrack] as [VodImportBatch] reads it): the tab is
     * 'adult' for an adult entry, else the one [GenreTagFactory] picks for the genre its genre text names
     * (genre_from 1: the panel's) or else the index's genre (genre_from 2), else 'other'; the title key, which the genre fill and `vod_enrich` go by,
     * is the hash of the title's search words.
     */
    private class Row(
        val kind: MediaKind,
        @JvmField val key: String,
        val categoryId: String?,
        categoryName: String?,
        @JvmField val title: String,
        val year: Int?,
        val rating: Int?,
        val providerOrder: Long,
        val adult: Boolean,
        genreText: String?,
        indexGenre: Genre?,
        val origin: String?,
        val rawHash: Long,
        /** The hash of the kind's own columns that the fields above leave out (links, ids, ...). */
        columns: Long,
        private val writer: (Row, Database2, Boolean) -> Unit,
    ) : MediaTrack {
        val words = titleWords(title)
        val titleKey = hash64(words)
        val countryCode = categoryName?.let { countryOf(it) } ?: ""
        private val textGenre = genreText?.let { GenreFiller.genreOf(it, kind) }
        val genre = if (adult) null else textGenre ?: indexGenre
        val genreFrom = if (genre == null) 0 else if (genre == textGenre) 1 else 2
        val tabKey = if (adult) "adult" else GenreTagFactory.createItem("other", WeakLevel.OTHER, kind, countryCode, year, origin, genre).tabKey
        val rowHash = hash64(key, categoryId, countryCode, tabKey, title, year, rating, genre, titleKey, adult, origin, columns)

        fun write(db: Database2, exists: Boolean) = writer(this, db, exists)

        override fun getKey(): String = key
        override fun getConfig(): WeakLevel = WeakLevel.STRONG
        override fun getTitle(): String? = origin
        override fun getArtist(): String = key
        override fun getDurationMs(): Long = 0L
        override fun getUri(): String = countryCode
        override fun getTrackNumber(): Int? = year
        override fun getBitrate(): Long? = null
        override fun getStartTimeMs(): Long = 0L
        override fun getOffsetMs(positionMs: Long): Long = positionMs
        override fun getSizeBytes(): Long = titleKey
        override fun isLive(): Boolean = adult
        override fun getMimeType(): String = tabKey
        override fun getCodec(): String = key
        override fun getRowId(): Long = rowHash
        override fun getVersion(): Long = providerOrder
        override fun getFingerprint(): Long = rawHash
    }

    /**
     * The source's film or series table as a [VodImportBatch] of [kind] writes it: rows are written
     * whole, refreshes set the hashes and order ([HashUpdateStatement]) and the tab a new genre files
     * the row under.
     */
    private class CatalogueStore(
        private val db: Database2,
        private val sourceId: Long,
        private val kind: MediaKind,
        private val storedKeys: Set<String>,
    ) : VodDataSource {
        private val table = kind.key

        override fun filterMatches(keys: List<*>): Map<*, *> {
            val found = HashMap<String, RowGroup>()
            for (chunk in keys.chunked(499)) {
                val sql = "SELECT t.`key`, t.version_key, t.tab_key, t.card_key, t.own_tab_key, t.own_weak, t.genre, t.genre_from, " +
                    "t.origin_cc, t.is_adult, e.year, t.title_key FROM `$table` t LEFT JOIN vod_enrich e ON e.source_id = t.source_id " +
                    "AND e.kind = ? AND e.title_key = t.title_key WHERE t.source_id = ? AND t.`key` IN (" +
                    chunk.joinToString(",") { "?" } + ")"
                db.prepare(sql).use { statement ->
                    statement.bindText(1, table)
                    statement.bindLong(2, sourceId)
                    chunk.forEachIndexed { i, key -> statement.bindText(i + 3, key as String) }
                    while (statement.step()) {
                        found[statement.getText(0)] = RowGroup(statement.getText(1), statement.getText(2), statement.getText(3),
                            statement.getText(4), statement.getLong(5).toInt(),
                            if (statement.isNull(6)) null else statement.getLong(6).toInt(), statement.getLong(7).toInt(),
                            if (statement.isNull(8)) null else statement.getText(8), statement.getLong(9) != 0L, false,
                            if (statement.isNull(10)) null else statement.getLong(10).toInt(),
                            if (statement.isNull(11)) 0L else statement.getLong(11))
                    }
                }
            }
            return found
        }

        override fun upsertRows(rows: List<*>) {
            for (row in rows) {
                val entry = row as Row
                entry.write(db, entry.key in storedKeys)
            }
        }

        override fun commitRows(refreshes: List<*>) {
            for (item in refreshes) {
                val refresh = item as RowRefresh
                HashUpdateStatement(refresh.rowHash, refresh.rawHash, refresh.providerOrder, sourceId, refresh.key,
                    (if (kind == MediaKind.FILM) 1 else 0).toByte()).invoke(db)
                val tab = refresh.fill?.tabKey ?: continue
                db.prepare("UPDATE `$table` SET tab_key = ? WHERE source_id = ? AND `key` = ?").use { statement ->
                    statement.bindText(1, tab)
                    statement.bindLong(2, sourceId)
                    statement.bindText(3, refresh.key)
                    statement.step()
                }
            }
        }
    }

    private companion object {
        /** The words a title is searched by: lower case, marks and punctuation dropped, single spaces. */
        fun titleWords(title: String): String =
            Normalizer.normalize(title, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").lowercase(Locale.ROOT)
                .replace(Regex("[^\\p{L}\\p{N}]+"), " ").trim()

        /**
         * The country a category's name starts with ("FR | Action", "[TR] Films"), as its two-letter
         * code, or '' when it names none.
         */
        fun countryOf(name: String): String {
            val code = Regex("^\\W*([A-Za-z]{2})(?:\\W|$)").find(name)?.groupValues?.get(1) ?: return ""
            return CountryCodes.normalizeCountryCode(code)?.takeIf { it in CountryCodes.COUNTRY_CODES } ?: ""
        }

        /** A 64-bit FNV-1a hash of the values' text forms, each ended by a separator. */
        fun hash64(vararg values: Any?): Long {
            var hash = -0x340d631b7bdddcdbL
            for (value in values) {
                for (c in (value?.toString() ?: "\u0000") + "\u0001") {
                    hash = (hash xor c.code.toLong()) * 0x100000001b3L
                }
            }
            return hash
        }
    }
}

/** The source's Xtream account, or null when it is no Xtream source or its credentials don't open. */
internal suspend fun openXtreamAccount(openSource: suspend (SourceRecord) -> LabeledText, record: SourceRecord): FailureValue? =
    try {
        openSource(record) as? FailureValue
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
